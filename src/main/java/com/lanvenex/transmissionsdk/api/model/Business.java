/*
 * Describes one business a device supports: a type string, such as cast or projection, and a
 * version number. It can be written as JSON or to a Parcel.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import parcel.SwitchingParcelCreator;

import java.io.Serializable;

import org.json.JSONObject;

import org.json.JSONException;

@Keep
public class Business implements Parcelable, Serializable {
    public static final Parcelable.Creator<Business> CREATOR = new SwitchingParcelCreator(2);
    public static final String TYPE_CAST = "cast";
    public static final String TYPE_CONTROL = "control";
    public static final String TYPE_INTERNAL = "internal";
    public static final String TYPE_PROJECTION = "projection";
    public static final String TYPE_VOICE = "voice";
    /**
     * DeviceInfo.isSupportWan compares a cast business version against VERSION_CAST_SUPPORT_WAN;
     * it needs a version strictly greater than 20.
     */
    public static final int VERSION_CAST_SET_VOLUME_VALUE = 20;
    public static final int VERSION_CAST_SUPPORT_WAN = 20;
    public static final int VERSION_PROJECTION_SUPPORT_WAN = 1;
    public String type;
    public int version;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * putOpt skips a null value, so a null type leaves the type key out. The version is always
     * written.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("type", this.type);
            json.putOpt("version", this.version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Writes type and then version. The side that reads the Parcel must read them in that order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeInt(this.version);
    }
}
