/*
 * Carries one listed car as parsed from a response: ids, names and prices are strings and
 * isActivity is an int flag. It exposes getters only, and adapters such as HomeDiscountAdapter
 * read the image, the names and both prices from it.
 */
package com.ck.bean;

/**
 * A car in a list. isActivity is 1 while the car is on offer at activityPrice; deposit is in 万.
 */
public class CarBean {
    private String id;
    private String brandName;
    private String carName;
    private String dayRent;
    private String activityPrice;
    private int isActivity;
    private String deposit;
    private String recommendImgApp;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarName() {
        return carName;
    }

    public String getDayRent() {
        return dayRent;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getRecommendImgApp() {
        return recommendImgApp;
    }
}
