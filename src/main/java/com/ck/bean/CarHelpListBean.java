/*
 * Carries one car-help record and can travel between components as a Parcelable. writeToParcel
 * writes the nine strings and then auditStatus, and the Parcel constructor reads them back in
 * exactly that order. Any field that is added, removed or reordered must change both methods in
 * step, or every later field is read from the wrong slot.
 */
package com.ck.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car-help (trusteeship) record. auditStatus 0..3 picks its badge.
 */
public class CarHelpListBean implements Parcelable {
    private String id;
    private String userName;
    private String phone;
    private String carNo;
    private String carBrand;
    private String carModel;
    private String price;
    private String remark;
    private String issueTime;
    private int auditStatus;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Nothing written here is a file descriptor, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.carNo);
        dest.writeString(this.carBrand);
        dest.writeString(this.carModel);
        dest.writeString(this.price);
        dest.writeString(this.remark);
        dest.writeString(this.issueTime);
        dest.writeInt(this.auditStatus);
    }

    /**
     * The public no-argument constructor leaves every string null and auditStatus 0.
     */
    public CarHelpListBean() {
    }

    protected CarHelpListBean(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.carNo = in.readString();
        this.carBrand = in.readString();
        this.carModel = in.readString();
        this.price = in.readString();
        this.remark = in.readString();
        this.issueTime = in.readString();
        this.auditStatus = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CarHelpListBean> CREATOR = new Creator<CarHelpListBean>() {
        @Override
        public CarHelpListBean createFromParcel(Parcel source) {
            return new CarHelpListBean(source);
        }

        @Override
        public CarHelpListBean[] newArray(int size) {
            return new CarHelpListBean[size];
        }
    };
}
