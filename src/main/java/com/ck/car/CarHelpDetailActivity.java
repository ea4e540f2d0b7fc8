/*
 * Shows the outcome of a reviewed application, choosing the picture, text and button label from
 * the "status" and "isVip" extras, and treating any status other than 3 as passed. On the submit
 * button, a refused application reopens the matching form; "type" is passed on only for membership
 * applications. The page closes in every case.
 */
package com.ck.car;

import android.content.Intent;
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
 * 描述：申请结果。Extras: status (2 passed, 3 refused), isVip (a membership application rather
 * than a no-deposit one) and type (the level VipApplyActivity applies for, 2 to 5).
 */
public class CarHelpDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * These are read once in initView and used by the click handler, so initView must run before
     * any click.
     */
    private int status;
    private boolean isVip;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_help_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // When extras are missing, the page falls back to status 2 (passed), a non-membership
        // application, and type 2.
        status = getIntent().getIntExtra("status", 2);
        isVip = getIntent().getBooleanExtra("isVip", false);
        type = getIntent().getIntExtra("type", 2);

        String applyName = isVip ? "会员申请" : "免押金申请";
        title.setText(applyName);
        // Example: status 3 with isVip true shows the refused image, the text "您的会员申请未通过审核" and
        // the button label "重新申请".
        if (status == 3) {
            image.setImageResource(R.mipmap.apply_refused);
            name.setText("您的" + applyName + "未通过审核");
            tvSubmit.setText("重新申请");
        } else {
            image.setImageResource(R.mipmap.apply_passed);
            name.setText("您的" + applyName + "已通过审核");
            tvSubmit.setText("确定");
        }
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                // Refused: apply again in the form the application came from. Passed: just close.
                if (status == 3) {
                    Intent intent;
                    if (isVip) {
                        intent = new Intent(this, VipApplyActivity.class);
                        intent.putExtra("type", type);
                    } else {
                        intent = new Intent(this, NoSecMoneyActivity.class);
                    }
                    startActivity(intent);
                }
                // This runs for both outcomes, so after a refusal the new form replaces this page
                // in the back stack instead of sitting above it.
                finish();
                break;
        }
    }
}
