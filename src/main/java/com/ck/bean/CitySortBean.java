/*
 * Pairs a city name with its sort letters; both are plain settable strings, so any ordering
 * depends on the caller filling sortLetters consistently.
 */
package com.ck.bean;

/**
 * A city name with the upper-case first letter of its pinyin, built in the app for the sorted city list.
 */
public class CitySortBean {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
