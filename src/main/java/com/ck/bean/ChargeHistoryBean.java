/*
 * One recharge entry: the amount and the time it was saved, both kept as strings.
 */
package com.ck.bean;

public class ChargeHistoryBean {
    private String rechargePrice;
    private String saveTime;

    public String getRechargePrice() {
        return rechargePrice;
    }

    public String getSaveTime() {
        return saveTime;
    }
}
