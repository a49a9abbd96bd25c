package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One clarity (definition) of a video: its shown name and the value the TV plays it by.
 */
@Keep
public class ClarityInfo implements Parcelable {

    public static final Creator<ClarityInfo> CREATOR = new Creator<ClarityInfo>() {
        @Override
        public ClarityInfo createFromParcel(Parcel in) {
            return new ClarityInfo(in);
        }

        @Override
        public ClarityInfo[] newArray(int size) {
            return new ClarityInfo[size];
        }
    };

    public String name;
    public String value;

    public ClarityInfo() {
    }

    public ClarityInfo(Parcel in) {
        // Fields are read in the order writeToParcel writes them, so the two must change together.
        name = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
