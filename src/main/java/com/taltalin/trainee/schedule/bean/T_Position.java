/*
 * Parcelable wrapper around a single T_Coordinate, so that the coordinate can travel between
 * Android components inside a Parcel.
 */
package com.taltalin.trainee.schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class T_Position implements Parcelable {
    private T_Coordinate coordinate;

    public T_Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(T_Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public T_Position() {
    }

    /**
     * Reads the coordinate with T_Coordinate's class loader, matching the single writeParcelable
     * call in writeToParcel. A coordinate written as null comes back as null.
     */
    protected T_Position(Parcel in) {
        this.coordinate = in.readParcelable(T_Coordinate.class.getClassLoader());
    }

    /**
     * Android uses this Creator to rebuild one T_Position, or an array of them, from a Parcel.
     */
    public static final Creator<T_Position> CREATOR = new Creator<T_Position>() {
        @Override
        public T_Position createFromParcel(Parcel in) {
            return new T_Position(in);
        }

        @Override
        public T_Position[] newArray(int size) {
            return new T_Position[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.coordinate, flags);
    }
}
