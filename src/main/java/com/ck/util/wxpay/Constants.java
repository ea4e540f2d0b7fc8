/*
 * Holds the WeChat open platform app id as one public constant.
 */
package com.ck.util.wxpay;

public class Constants {
    /**
     * The WeChat open platform app id (a placeholder: the real id is not known here).
     */
    public static final String appId = "wx0000000000000000";
}
