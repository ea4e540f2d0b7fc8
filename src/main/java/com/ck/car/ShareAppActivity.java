/*
 * Shows a share screen whose button sends the app name, a share text and a download address
 * through the system share chooser.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 分享应用：以文字和下载链接发出分享
 */
public class ShareAppActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        ButterKnife.bind(this);
        title.setText("分享");
    }

    @OnClick({R.id.back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
                // ACTION_SEND with plain text reaches any app that accepts shared text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The text and the address are joined by one space into a single body.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text) + " " + getString(R.string.share_app_url));
                // The chooser is always shown, even if the user has set a default app for sharing.
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}
