/*
 * Wraps a discovered UpnpDevice as a DeviceInfo2 entry, keyed by its udn, that can be saved to
 * JSON, parcelled and serialized. Besides the device data, it carries a selection timestamp and an
 * HLS failure counter. An instance can come from a live device, from saved fields, from the JSON
 * made by toJSONObject, or from a Parcel. Only the device constructor and setDevice build the
 * uppercase match names, and only the device and JSON constructors set mDevice. Getters fall back
 * to an empty string when no device is attached.
 */
package com.lanvenex.projection.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.common.DeviceInfo2;

import app.dlna.AppUtils;

import java.io.Serializable;

import org.json.JSONObject;

import org.json.JSONException;

import upnp.UpnpDevice;

@Keep
public class DlnaDeviceInfo implements DeviceInfo2, Parcelable, Serializable {
    private static final String TAG = "DlnaDeviceInfo";
    /**
     * The log tag includes the instance hash code, so log lines from different instances can be
     * told apart. A parcelled copy keeps the sender's tag.
     */
    private final String mTAG;

    /**
     * 选中时间，取消选中时置0
     */
    private long mSelectedTime;
    private int mHlsFailTimes;
    /**
     * 用来做唯一标识的
     */
    public final String udn;
    /**
     * 由型号名、型号编号、厂商组合出的匹配名称（大写）
     */
    private String[] mInternalDeviceNames;
    private UpnpDevice mDevice;

    /**
     * device must be non-null, since makeUdn calls getUdn on it.
     */
    public DlnaDeviceInfo(UpnpDevice device) {
        this.mTAG = TAG + "[" + this.hashCode() + "]";
        this.mDevice = device;
        this.udn = makeUdn(this.mDevice);
        makeInternalDeviceName();
    }

    /**
     * mDevice stays null here. Device getters return empty strings, and getInternalDeviceNames
     * returns null, until setDevice supplies a device with the same udn.
     */
    public DlnaDeviceInfo(String udn, long selectedTime, int timeout, int hlsFailTime) {
        this.mTAG = TAG + "[" + this.hashCode() + "]";
        this.udn = udn;
        this.mSelectedTime = selectedTime;
        this.mHlsFailTimes = hlsFailTime;
    }

    /**
     * Reads the keys written by toJSONObject back into an empty UpnpDevice. Missing keys become
     * empty strings through optString, and a missing selectedTime becomes 0. The JSON location
     * value, which toJSONObject fills from getIp, goes into the address info location. Internal
     * match names are not built here.
     */
    public DlnaDeviceInfo(JSONObject jsonObject) {
        this.mTAG = TAG + "[" + this.hashCode() + "]";
        mSelectedTime = jsonObject.optLong("selectedTime");
        udn = jsonObject.optString("udn");
        mDevice = new UpnpDevice(null,null);
        mDevice.properties.put("friendlyName",jsonObject.optString("name"));
        mDevice.properties.put("deviceType",jsonObject.optString("deviceType"));
        mDevice.getAddressInfo().location=jsonObject.optString("location");
        mDevice.properties.put("manufacturer",jsonObject.optString("manufacture"));
        mDevice.properties.put("modelName",jsonObject.optString("model"));
        mDevice.properties.put("manufacturerURL",jsonObject.optString("manufactureURL"));
        mDevice.properties.put("modelDescription",jsonObject.optString("modelDescription"));
        mDevice.properties.put("modelNumber",jsonObject.optString("modelNumber"));
        mDevice.properties.put("modelURL",jsonObject.optString("modelURL"));
        mDevice.getAddressInfo().ipv4=jsonObject.optString("IPv4");
        mDevice.getAddressInfo().ipv6=jsonObject.optString("IPv6");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. mDevice is not in the parcel,
     * so the copy has no device.
     */
    public DlnaDeviceInfo(Parcel in) {
        this.mTAG = in.readString();
        this.mSelectedTime = in.readLong();
        this.mHlsFailTimes = in.readInt();
        this.udn = in.readString();
        this.mInternalDeviceNames = in.createStringArray();
    }

    public static final Parcelable.Creator<DlnaDeviceInfo> CREATOR = new DeviceInfoFactory(4);


    /**
     * Builds seven uppercase match keys from model name, model number and manufacturer, with *
     * standing for a dropped part. For example, X1, 200 and acme give X1_200_ACME, X1_200_*,
     * X1_*_ACME, *_200_ACME, X1_*_*, *_*_ACME and *_200_*. A null part is concatenated as NULL.
     */
    private void makeInternalDeviceName() {
        if (null == this.mDevice) {
            return;
        }
        mInternalDeviceNames = new String[7];
        mInternalDeviceNames[0] = mDevice.getModelName() + "_" + mDevice.getModelNumber() + "_" + mDevice.getManufacturer();
        mInternalDeviceNames[1] = mDevice.getModelName() + "_" + mDevice.getModelNumber() + "_*";
        mInternalDeviceNames[2] = mDevice.getModelName() + "_*_" + mDevice.getManufacturer();
        mInternalDeviceNames[3] = "*_" + mDevice.getModelNumber() + "_" + mDevice.getManufacturer();
        mInternalDeviceNames[4] = mDevice.getModelName() + "_*_*";
        mInternalDeviceNames[5] = "*_*_" + mDevice.getManufacturer();
        mInternalDeviceNames[6] = "*_" + mDevice.getModelNumber() + "_*";
        for (int i = 0;i < mInternalDeviceNames.length; i++) {
            mInternalDeviceNames[i] = mInternalDeviceNames[i].toUpperCase();
        }
    }

    public long getSelectedTime() {
        return this.mSelectedTime;
    }

    public void setSelectedTime(long selectedTime) {
        this.mSelectedTime = selectedTime;
    }


    public int getHlsFailTimes() {
        return this.mHlsFailTimes;
    }

    @Override
    public String getId() {
        return this.udn;
    }


    @Override
    public String getModelName() {
        return null != mDevice ? mDevice.getModelName() : "";
    }

    @Override
    public String getModelNumber() {
        return null != mDevice ? mDevice.getModelNumber() : "";
    }

    @Override
    public String getManuFacture() {
        return null != mDevice ? mDevice.getManufacturer() : "";
    }

    public String[] getInternalDeviceNames() {
        return mInternalDeviceNames;
    }

    @Override
    public String getIp() {
        return null != mDevice ? mDevice.getIp() : "";
    }

    /**
     * Returns 4004 whenever a device is attached, and 0 otherwise.
     */
    @Override
    public int getPort() {
        if (null != mDevice) {
            mDevice.getAddressInfo();
            return 4004;
        }
        return 0;
    }

    @Override
    public boolean isSupportBind() {
        return false;
    }

    public boolean isVue() {
        return false;
    }
   @Override
    public String getUUID() {
        return udn;
    }

    public int getProjectionVersion() {
        return 0;
    }

    @Override
    public boolean isSupportUrl() {
        return true;
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getQua() {
        return "";
    }

    /**
     * Same value as getId and getUUID: the udn.
     */
    @Override
    public String getGuid() {
        return getId();
    }

    @Override
    public boolean isSupportWan() {
        return false;
    }

    @Override
    public void setUUID(String uuid) {

    }

    /**
     * The udn is read straight from the device, which is what setDevice compares against this
     * instance's udn.
     */
    public static String makeUdn(UpnpDevice device) {
        return  device.getUdn();
    }

    public String getDeviceFriendlyName() {
        return mDevice != null ? mDevice.getFriendlyName() : "";
    }

    public String getManufacturerURL() {
        return mDevice != null ? mDevice.properties.get("manufacturerURL") : "";
    }

    @Override
    public String getModelDes() {
        return mDevice != null ? mDevice.properties.get("modelDescription") : "";
    }

    public UpnpDevice getDevice() {
        return mDevice;
    }

    @Override
    public String getName() {
        return getDeviceFriendlyName();
    }

    @Override
    public void setName(String name){
       if(mDevice != null){
           mDevice.properties.put("friendlyName", name);
       }
    }

    /**
     * Accepts only a non-null device whose udn matches this one, so the udn fixed at construction
     * never changes. A matching device also rebuilds the match names.
     */
    public void setDevice(UpnpDevice device) {
        if (null == device) {
            return;
        }
        if (!makeUdn(device).equals(udn)) {
            return;
        }
        this.mDevice = device;
        makeInternalDeviceName();
    }

    /**
     * true stamps the current wall-clock milliseconds; false resets the value to 0, which marks
     * the device as not selected.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            //更新本地选择时间;
            mSelectedTime = System.currentTimeMillis();
        } else {
            if (0 != mSelectedTime) {
                mSelectedTime = 0;
            }
        }
    }

    public void increaseHlsFailTimes() {
        this.mHlsFailTimes += 1;
    }

    public void resetHlsFailTimes() {
        if (0 != this.mHlsFailTimes) {
            this.mHlsFailTimes  = 0;
        }
    }

    /**
     * Without a device, only selectedTime, udn and an empty name are written. putOpt skips null
     * values, so descriptionFile and any null property are left out of the result rather than
     * written as null.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("selectedTime", mSelectedTime);
            jsonObject.putOpt("udn", udn);
            jsonObject.putOpt("name", getDeviceFriendlyName());
            UpnpDevice device = getDevice();
            if (null == device) {
                AppUtils.logWarn(mTAG, "device is null");
                return jsonObject;
            }
            device.getAddressInfo();
            jsonObject.putOpt("descriptionFile", null);
            device.getAddressInfo();
            jsonObject.putOpt("descriptionFilePath", "");
            jsonObject.putOpt("deviceType", device.getDeviceType());
            jsonObject.putOpt("location", device.getIp());
            jsonObject.putOpt("manufacture", device.getManufacturer());
            jsonObject.putOpt("model", device.getModelName());
            //计算有效时间
            long elapsedTime = (System.currentTimeMillis() - (null != device.getTimeRecord() ? device.getTimeRecord().timeMillis : 0)) / 1000;
            // elapsedTime is seconds since the device's time record: a record 12,500 ms old gives
            // 12 by integer division. With no record the base is 0, which gives seconds since the
            // epoch.
            jsonObject.putOpt("elapsedTime", elapsedTime);
            jsonObject.putOpt("manufactureURL", device.properties.get("manufacturerURL"));
            jsonObject.putOpt("modelDescription", device.properties.get("modelDescription"));
            jsonObject.putOpt("modelNumber", device.getModelNumber());
            jsonObject.putOpt("modelURL", device.properties.get("modelURL"));
            jsonObject.putOpt("IPv4", device.getAddressInfo().ipv4);
            jsonObject.putOpt("IPv6", device.getAddressInfo().ipv6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order. The device itself is not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTAG);
        dest.writeLong(this.mSelectedTime);
        dest.writeInt(this.mHlsFailTimes);
        dest.writeString(this.udn);
        dest.writeStringArray(this.mInternalDeviceNames);
    }
}
