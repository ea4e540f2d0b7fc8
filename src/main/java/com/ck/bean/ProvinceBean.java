/*
 * A province with an id and a name, passed between screens as a Parcelable. writeToParcel writes
 * id then name, and the Parcel constructor reads them in that order. The public no-argument
 * constructor leaves both null, and CREATOR is the field Android uses to rebuild it.
 */
package com.ck.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceBean implements Parcelable {
    private String id;
    private String name;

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
    }

    public ProvinceBean() {
    }

    protected ProvinceBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
