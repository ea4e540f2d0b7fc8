/*
 * Fixed "under review" page: it sets the title, picture and message in onCreate and offers only a
 * way back, reading no extras and making no request.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 描述：申请审核中
 */
public class CarHelpDetailIngActivity extends BaseActivity {

    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_help_detail_ing);
        ButterKnife.bind(this);
        // These three writes come after ButterKnife.bind, which fills the fields they use.
        title.setText("申请详情");
        image.setImageResource(R.mipmap.apply_in_review);
        name.setText("您的申请正在审核中，请耐心等待");
    }

    @OnClick({R.id.back, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes the page and returns to whatever opened it.
            case R.id.back:
                finish();
                break;
            // Title is bound for clicks but has no action.
            case R.id.title:
                break;
        }
    }
}
