package com.drabetro.cloud.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked picture (type 2) or video (type 4) and its file, handed between the pickers and editors. */
public class BrokeMediaIndex implements Parcelable {
    private String path;
    private int type;

    public BrokeMediaIndex() {
    }

    public BrokeMediaIndex(int type, String path) {
        this.type = type;
        this.path = path;
    }

    /**
     * Reads type, then path: the exact order writeToParcel writes them, or the fields get swapped
     * values.
     */
    protected BrokeMediaIndex(Parcel in) {
        type = in.readInt();
        path = in.readString();
    }

    /**
     * Parcelable needs a public static final field named CREATOR to rebuild instances.
     */
    public static final Creator<BrokeMediaIndex> CREATOR = new Creator<BrokeMediaIndex>() {
        @Override
        public BrokeMediaIndex createFromParcel(Parcel in) {
            return new BrokeMediaIndex(in);
        }

        @Override
        public BrokeMediaIndex[] newArray(int size) {
            return new BrokeMediaIndex[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor.
        dest.writeInt(type);
        dest.writeString(path);
    }
}
