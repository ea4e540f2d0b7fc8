/*
 * One message with a title, content and save time; the id is kept but has no getter.
 */
package com.ck.bean;

public class MessageBean {
    private String id;
    private String title;
    private String content;
    private String saveTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSaveTime() {
        return saveTime;
    }
}
