/*
 * onCreate sets the static instance and opens the "user" preferences file, so getInstance and
 * every getter and setter work only after the application has been created. setLoginBean writes
 * the whole user at login and the single setters change one key afterwards. Getters return "" (or
 * 0 for userTypeId) for a key never written.
 */
package com.ck.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ck.bean.LoginBean;

/**
 * Keeps the logged-in user in SharedPreferences. A user counts as logged in while a user name is
 * stored.
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, which runs before any activity or service of the app starts; null
     * before that.
     */
    private static MyApplication instance;
    private SharedPreferences sp;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("user", MODE_PRIVATE);
    }

    public boolean isLogin() {
        // Only the user name decides: after setUserName("") the user counts as logged out even
        // though the other keys remain.
        return !TextUtils.isEmpty(getUserName());
    }

    /**
     * Stores every field of the user as the server sent it.
     */
    public void setLoginBean(LoginBean bean) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getters called right after already see the new user. pwd is not among these keys; setPwd
        // writes it separately.
        sp.edit()
                .putString("userId", bean.getId())
                .putString("userName", bean.getUserName())
                .putString("phone", bean.getPhone())
                .putString("nickName", bean.getNickName())
                .putString("headImg", bean.getHeadImg())
                .putString("sex", bean.getSex())
                .putString("signature", bean.getSignature())
                .putInt("userTypeId", bean.getUserTypeId())
                .apply();
    }

    public String getUserLoginId() {
        return sp.getString("userId", "");
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public void setUserName(String userName) {
        sp.edit().putString("userName", userName).apply();
    }

    public String getHeadImg() {
        return sp.getString("headImg", "");
    }

    public void setHeadImg(String headImg) {
        sp.edit().putString("headImg", headImg).apply();
    }

    /**
     * "1" male, "2" female.
     */
    public String getGender() {
        return sp.getString("sex", "");
    }

    public void setGender(String gender) {
        sp.edit().putString("sex", gender).apply();
    }

    /**
     * The password typed at login.
     */
    public String getPwd() {
        return sp.getString("pwd", "");
    }

    public void setPwd(String pwd) {
        sp.edit().putString("pwd", pwd).apply();
    }

    public String getNickName() {
        return sp.getString("nickName", "");
    }

    public void setNickName(String nickName) {
        sp.edit().putString("nickName", nickName).apply();
    }

    public String getSignature() {
        return sp.getString("signature", "");
    }

    public void setSignature(String signature) {
        sp.edit().putString("signature", signature).apply();
    }

    public int getUserTypeId() {
        // 0 when no user has been stored.
        return sp.getInt("userTypeId", 0);
    }
}
