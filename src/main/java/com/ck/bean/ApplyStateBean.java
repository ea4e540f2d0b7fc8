/*
 * Holds an application's type and review status as parsed from a response; only the status is
 * readable.
 */
package com.ck.bean;

/**
 * The user's latest application of one type. applyStatus: 0 none, 1 in review, 2 passed, 3 refused.
 */
public class ApplyStateBean {
    private String applyType;
    private int applyStatus;

    public int getApplyStatus() {
        return applyStatus;
    }
}
