/*
 * Carries one car's detail as read by CarDetailActivity: the names and prices fill the header,
 * isActivity chooses between activityPrice and dayRent, isCollect seeds the collect button, and
 * imgList feeds the picture pager. The spec strings (fuel, engine, speed and the rest) are exposed
 * only through getters, and the whole object is handed to the spec tab. imgList may be null, and
 * the activity checks for that before copying it.
 */
package com.ck.bean;

import java.util.List;

/**
 * One car with its specs and pictures. isCollect is 1 when the asking user collected it.
 */
public class CarDetailBean {
    private String id;
    private String brandName;
    private String carName;
    private String dayRent;
    private String activityPrice;
    private int isActivity;
    private String deposit;
    private String recommendImgApp;
    private String fuel;
    private String acceleration;
    private String engine;
    private String openType;
    private String speed;
    private String chair;
    private String horsepower;
    private String displacement;
    private String gearPosition;
    private int isCollect;
    private List<ImgListBean> imgList;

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

    public String getFuel() {
        return fuel;
    }

    public String getAcceleration() {
        return acceleration;
    }

    public String getEngine() {
        return engine;
    }

    public String getOpenType() {
        return openType;
    }

    public String getSpeed() {
        return speed;
    }

    public String getChair() {
        return chair;
    }

    public String getHorsepower() {
        return horsepower;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getGearPosition() {
        return gearPosition;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * One picture of the car; only its address is kept.
     */
    public static class ImgListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
