/*
 * Loads the logged-in user's messages once, when the screen opens, and lists them as inflated rows
 * inside a plain LinearLayout. getMsgList shows the loading dialog, sends the user id, and gets
 * one response. A status of "0" rebuilds the rows from the response data. Any other status shows
 * the server's message, and a failed request shows the generic try-later text. Every path ends by
 * closing the dialog.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.bean.MessageBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 消息中心
 */
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        title.setText("消息中心");
        getMsgList();
    }

    private void getMsgList() {
        // Closed in onCompleted or onError, one of which ends every request.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        // The callbacks touch views and show toasts directly, so they rely on HttpMethods
        // delivering results on the main thread.
        Subscriber<HttpResult.MsgResponse> subscriber = new Subscriber<HttpResult.MsgResponse>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(MessageListActivity.this, getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.MsgResponse msgResponse) {
                // "0" is the only status treated as success. Any other status leaves the existing
                // rows as they are.
                if ("0".equals(msgResponse.status)) {
                    // Clears old rows first, so repeated responses never leave duplicates in the
                    // list.
                    listLayout.removeAllViews();
                    for (MessageBean bean : msgResponse.data) {
                        // Inflated without attaching, so the row takes listLayout's layout params
                        // and is then added once by addView.
                        View row = LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_message, listLayout, false);
                        ((TextView) row.findViewById(R.id.tv_msg_title)).setText(bean.getTitle());
                        ((TextView) row.findViewById(R.id.tv_msg_content)).setText(bean.getContent());
                        ((TextView) row.findViewById(R.id.tv_msg_time)).setText(bean.getSaveTime());
                        listLayout.addView(row);
                    }
                } else {
                    // Shows the server's own message for a non-"0" status, for longer than the
                    // network-error toast.
                    Toast.makeText(MessageListActivity.this, msgResponse.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getMsgList(subscriber, params);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
