package com.ck.car.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ck.util.wxpay.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives the result callback the WeChat SDK delivers after a payment request. It is built from
 * Constants.appId, which must match the id the payment was started with.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.appId);
		api.handleIntent(getIntent(),this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The activity may be reused, so each new intent is handed to the same api created in
		// onCreate.
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
	    // Only payment responses are handled. Any other type leaves the activity open.
	    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK shows success and ERR_USER_CANCEL shows cancelled. Any other code shows
            // failure with the code appended, e.g. -1 gives the failure text then -1.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功",Toast.LENGTH_LONG).show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付取消",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "支付失败" + resp.errCode,Toast.LENGTH_LONG).show();
            }
            // Closes the activity once the result has been shown.
            finish();
        }
	}
}
