/*
 * Holds the logged-in user's profile as parsed, exposing every field through a getter. sex is a
 * string code and userTypeId an int, so a check on sex must compare strings while userTypeId is
 * compared as a number; the id is a string.
 */
package com.ck.bean;

/**
 * The logged-in user. sex: "1" male, "2" female; userTypeId: 1 normal .. 5 black gold.
 */
public class LoginBean {
    private String id;
    private String userName;
    private String phone;
    private String nickName;
    private String headImg;
    private String sex;
    private String signature;
    private int userTypeId;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserTypeId() {
        return userTypeId;
    }
}
