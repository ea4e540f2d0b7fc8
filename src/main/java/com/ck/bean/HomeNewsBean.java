/*
 * An article with a title, an introduction, a save time and a picture address; HomeBannerAdapter
 * loads informationImgApp as the banner image, wrapping around the list by position.
 */
package com.ck.bean;

/**
 * An article: a banner (informationType 1) or a news item (informationType 2).
 */
public class HomeNewsBean {
    private String id;
    private String title;
    private String introduction;
    private String saveTime;
    private String informationImgApp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getInformationImgApp() {
        return informationImgApp;
    }
}
