/*
 * Copies two entries out of the payment result map once, at construction.
 */
package com.ck.util.alipay;

import java.util.Map;

/**
 * The Alipay SDK's payV2 result map, read by its keys resultStatus and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // Map.get returns null for a missing key, so either getter may return null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
