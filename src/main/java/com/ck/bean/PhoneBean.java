/*
 * A label-and-value pair for a phone entry, read only through its two getters.
 */
package com.ck.bean;

/**
 * A service or contact number: paramsName is its label, paramsValue the number.
 */
public class PhoneBean {
    private String paramsName;
    private String paramsValue;

    public String getParamsName() {
        return paramsName;
    }

    public String getParamsValue() {
        return paramsValue;
    }
}
