/*
 * A billing stand-in for the Alipay SDK's PayTask: no registry serves that SDK, so the build
 * compiles this class in its place. It never opens Alipay and never takes money. payV2 answers
 * as the SDK does when the user leaves the payment unpaid (resultStatus "6001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns the keys the SDK returns: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Ignores both arguments, which the SDK's payV2 uses to run the payment.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
