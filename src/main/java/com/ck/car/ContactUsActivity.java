/*
 * Reuses the customer-service phone list and only changes the title, which is set after
 * super.onCreate because the field is bound there.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 联系我们：客服中心的号码列表（点击拨号），只换标题
 */
public class ContactUsActivity extends CustomerServiceActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("联系我们");
    }
}
