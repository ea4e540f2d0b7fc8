/*
 * A billing stand-in for the Alipay SDK's PayTask: no registry serves that SDK, so the build
 * compiles this class in its place. It never opens Alipay and never takes money. payV2 answers
 * as the SDK does when the user leaves the payment unpaid (resultStatus "6001"), unless a test
 * has set the next answer itself with setNextResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The answer of the next payV2 call, set only by a test; used once. */
    private static volatile Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the SDK (callers run it off the main thread) and returns the keys the SDK
     * returns: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer;
        synchronized (PayTask.class) {
            answer = nextResult;
            nextResult = null;
        }
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /** For tests only: the map (resultStatus, result, memo) that the next payV2 call returns. */
    public static void setNextResult(Map<String, String> result) {
        synchronized (PayTask.class) {
            nextResult = result == null ? null : new HashMap<>(result);
        }
    }
}
