/*
 * Holds the start and end of the discount period, both as strings with getters only.
 */
package com.ck.bean;

/**
 * The discount period sent beside the discount cars.
 */
public class DisCountParams {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
