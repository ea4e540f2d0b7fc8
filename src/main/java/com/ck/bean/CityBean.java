/*
 * A city with its id, name and province id, passed between screens as a Parcelable. writeToParcel
 * and the Parcel constructor handle id, name and provinceId in the same order, and changing one
 * without the other shifts the fields. SetCityAdapter shows only the name.
 */
package com.ck.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityBean implements Parcelable {
    private String id;
    private String name;
    private String provinceId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.provinceId);
    }

    public CityBean() {
    }

    protected CityBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.provinceId = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
