/*
 * Holds a volume reading as a raw value, a maximum and a percentage, and parcels them as three
 * ints in the order value, max, percent.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;


import parcel.ParcelCreator;

import com.google.gson.annotations.SerializedName;

@Keep
public class Volume implements Parcelable {

    public static final Creator<Volume> CREATOR = new ParcelCreator(9);

    /**
     * Written to JSON as cur; when reading, Gson accepts either cur or value.
     */
    @SerializedName(value = "cur", alternate = "value")
    public volatile int value;
    public volatile int max = 0;
    /**
     * Each field is volatile on its own, so a reader can see a new value next to an old max or
     * percent.
     */
    public volatile int percent;

    public Volume() {
    }

    public Volume(Parcel in) {
        value = in.readInt();
        max = in.readInt();
        percent = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For value 7, max 15 and percent 46 this gives 7/15 46%.
        return new StringBuilder().append(value).append("/").append(max).append(" ").append(percent).append("%").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeInt(max);
        dest.writeInt(percent);
    }
}
