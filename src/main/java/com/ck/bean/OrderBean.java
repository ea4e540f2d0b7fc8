/*
 * Describes one rental order: the car it is for, its picture, the use and return times, the amount
 * paid, and the renter's name and phone. orderStatus is a string, so status checks must compare
 * string codes such as "0" rather than numbers. Every field has a getter except carId.
 */
package com.ck.bean;

/**
 * An order. orderStatus: "0" unpaid, "1" booked, "2" in use, "3" returned.
 */
public class OrderBean {
    private String id;
    private String orderSn;
    private String carId;
    private String brandName;
    private String carName;
    private String ordCarImgApp;
    private String orderStatus;
    private String useCarTime;
    private String stillCarTime;
    private String payPrice;
    private String userName;
    private String phone;

    public String getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarName() {
        return carName;
    }

    public String getOrdCarImgApp() {
        return ordCarImgApp;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getUseCarTime() {
        return useCarTime;
    }

    public String getStillCarTime() {
        return stillCarTime;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
