/*
 * Shows the app name and the installed version name under a fixed title; the back button closes
 * the screen.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 关于我们：应用名称和版本
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        title.setText("关于我们");
        tvAppName.setText(R.string.app_name);
        // getPackageInfo throws NameNotFoundException when the package cannot be found; the
        // exception is only logged, and the version view keeps its layout text.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本" + versionName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
