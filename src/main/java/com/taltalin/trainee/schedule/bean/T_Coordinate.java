/*
 * Latitude and longitude pair held as doubles that can be passed through a Parcel. writeToParcel
 * writes lat then lng, and the Parcel constructor reads them back in that order.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 坐标 {lat, lng}
 */
public class T_Coordinate implements Parcelable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public T_Coordinate() {
    }

    /**
     * The order matters here: both values are doubles, so swapping these reads would exchange
     * latitude and longitude with no error to reveal it.
     */
    protected T_Coordinate(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<T_Coordinate> CREATOR = new Creator<T_Coordinate>() {
        @Override
        public T_Coordinate createFromParcel(Parcel in) {
            return new T_Coordinate(in);
        }

        @Override
        public T_Coordinate[] newArray(int size) {
            return new T_Coordinate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }
}
