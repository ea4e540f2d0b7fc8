/*
 * Read-only detail page for one hosting record. The parcelable under "data" is copied field by
 * field into seven text views once, in initView, after the views are bound.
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

import com.ck.bean.CarHelpListBean;

/**
 * 描述：托管详情. Shows the CarHelpListBean that CarHelpListActivity puts under "data".
 */
public class CarHelpDetailActivity2 extends BaseActivity {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_help_detail2);
        // ButterKnife.bind must come before initView, because initView writes into the bound
        // views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("托管详情");
        // The extra is read without a null check, so every caller must put a CarHelpListBean under
        // "data".
        CarHelpListBean data = getIntent().getParcelableExtra("data");
        tvName.setText(data.getUserName());
        tvPhone.setText(data.getPhone());
        tvCarNo.setText(data.getCarNo());
        tvCarBrand.setText(data.getCarBrand());
        tvCarModel.setText(data.getCarModel());
        tvPrice.setText(data.getPrice());
        tvRemark.setText(data.getRemark());
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
