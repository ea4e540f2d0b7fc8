/*
 * Checks that the pay entry activity, started with a payment response, toasts the outcome for each
 * errCode and finishes at once. Each pass serialises a PayResp into a Bundle and sends it through
 * the SDK's MMessageActV2 channel to this app's own entry activity. The activity is then built
 * from the intent Robolectric recorded.
 */
package com.ck.car.wxapi;

import android.app.Application;
import android.os.Bundle;

import com.ck.util.wxpay.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Test
    public void aPayResponseShowsItsOutcomeAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Indexed by -code: 0 is success, -1 is failure with the code appended, and -2 is
        // cancelled.
        String[] shown = {"支付成功", "支付失败-1", "支付取消"};
        for (int code = 0; code > -3; code--) {
            // as WeChat answers, through the SDK's channel
            PayResp resp = new PayResp();
            resp.errCode = code;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            // The content takes the form of a send-response URI carrying the configured app id
            // from Constants.
            args.content = "weixin://sendresp?appid=" + Constants.appId;
            args.bundle = bundle;
            MMessageActV2.send(app, args);

            // isFinishing is read straight after setup, so the activity finishes while it is being
            // created, without any user step.
            boolean closed = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing();
            // The toast and the finished flag are joined so that one assertion reports both.
            assertEquals(shown[-code] + " true", ShadowToast.getTextOfLatestToast() + " " + closed);
        }
    }
}
