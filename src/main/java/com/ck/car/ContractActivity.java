/*
 * Fixed rental-agreement page: onCreate binds the views and sets the title, and the back button
 * closes the page; all other content comes from the layout.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 租车协议
 */
public class ContractActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        title.setText("租车协议");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
