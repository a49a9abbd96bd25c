/*
 * Wraps one discovered device together with how it was found (searchType), a bit-set of link types
 * and an online/offline state string. searchType decides which concrete device class is rebuilt
 * from JSON or a Parcel. Every link-type check answers true only for searchType 1. Getters pass
 * through to the wrapped device and fall back to an empty string, false or a no-op when none is
 * held. The JSON and Parcel round trips each write and read fields in a fixed order.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanvenex.projection.api.entity.DlnaDeviceInfo;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import app.common.DeviceInfo2;

import app.dlna.AppUtils;

import org.json.JSONObject;

import java.io.Serializable;

import org.json.JSONException;

import parcel.CreatorFactory;

/**
 * 封装设备信息实体类。
 * 主要包含：设备信息，设备在局域网或者广域网的状态
 */
@Keep
public class DeviceWrapper implements Parcelable, Serializable {

    private static final String TAG = "DeviceWrapper";

    /**
     * The concrete class follows mSearchType: DeviceInfo for 1, DlnaDeviceInfo for 2. It stays
     * null when no device was given or the type is neither.
     */
    private DeviceInfo2 mDeviceInfo;

    /**
     * isOnLine compares this with "online". A wrapper built from JSON with no "state" key gets an
     * empty string from optString, so it reads as offline.
     */
    private String mState = "online";

    /**
     * Bit flags tested below: 1 LAN, 2 near-WAN, 4 WAN, 8 bound. For example, 9 means LAN plus
     * bound.
     */
    private int mLinkType;

    /**
     * 1: {@link DeviceInfo} 设备, 2: {@link DlnaDeviceInfo} 设备
     */
    private int mSearchType;

    public DeviceWrapper() {
    }

    /**
     * The link type is stored through setLinkType, the same setter later callers use.
     */
    public DeviceWrapper(int searchType, int linkType, DeviceInfo2 deviceInfo) {
        mSearchType = searchType;
        mDeviceInfo = deviceInfo;
        setLinkType(linkType);
    }

    public DeviceWrapper(JSONObject json) {
        if (json != null) {
            // The "isBind" key written by toJSONObject is not read back here; it is always
            // recomputed from linkType.
            mLinkType = json.optInt("linkType");
            // optInt gives 0 for a missing key, so such JSON leaves mDeviceInfo null and makes
            // every link-type check false.
            mSearchType = json.optInt("searchType");
            mState = json.optString("state");
            JSONObject deviceInfoJsonObject = json.optJSONObject("deviceInfo");
            if (deviceInfoJsonObject != null) {
                if (mSearchType == 1) {
                    mDeviceInfo = new DeviceInfo(deviceInfoJsonObject);
                } else if (mSearchType == 2) {
                    mDeviceInfo = new DlnaDeviceInfo(deviceInfoJsonObject);
                }
            }
        }
    }

    /**
     * Reads in the order writeToParcel writes: searchType, linkType, state, and then a device only
     * for searchType 1 or 2.
     */
    public DeviceWrapper(Parcel in) {
        mSearchType = in.readInt();
        mLinkType = in.readInt();
        mState = in.readString();
        if (mSearchType == 1) {
            mDeviceInfo = (DeviceInfo2) in.readParcelable(DeviceInfo.class.getClassLoader());
        } else if (mSearchType == 2) {
            mDeviceInfo = (DeviceInfo2) in.readParcelable(DlnaDeviceInfo.class.getClassLoader());
        }
    }

    public static final Creator<DeviceWrapper> CREATOR = new CreatorFactory(6);

    public int getSearchType() {
        return mSearchType;
    }

    public int getLinkType() {
        return mLinkType;
    }

    public void setLinkType(int linkType) {
        mLinkType = linkType;
    }

    public String getName() {
        // An absent device yields an empty string here and in the other string getters, instead of
        // a NullPointerException.
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getName();
    }

    public String getIp() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getIp();
    }

    public String getModelName() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getModelName();
    }

    public String getModelDescription() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getModelDes();
    }

    public String getId() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasLinkTypeLan() {
        // linkType 5 (LAN plus WAN) gives true with searchType 1, but the same value gives false
        // with searchType 2.
        return mSearchType == 1 && ((mLinkType & 1) == 1);
    }

    public boolean hasLinkTypeNearWan() {
        return mSearchType == 1 && ((mLinkType & 2) == 2);
    }

    public boolean hasLinkTypeWan() {
        return mSearchType == 1 && ((mLinkType & 4) == 4);
    }

    public boolean isBind() {
        return mSearchType == 1 && ((mLinkType & 8) == 8);
    }

    /**
     * 私有盟设备
     */
    public boolean isPrivateVuBindDevice() {
        // linkType 12 (WAN plus bound, no LAN) gives true. linkType 9 gives false because the LAN
        // bit is set.
        return !hasLinkTypeLan() && isBind();
    }

    /**
     * 只能公网投屏设备
     */
    public boolean isPrivateWanDevice() {
        // linkType 4 gives true. linkType 12 gives false because bound devices fall under
        // isPrivateVuBindDevice instead.
        return !hasLinkTypeLan() && !isBind() && hasLinkTypeWan();
    }

    public boolean isQQLiveTV() {
        // Same condition that gates all the link-type checks above.
        return mSearchType == 1;
    }

    public boolean isOnLine() {
        return TextUtils.equals("online", mState);
    }

    public String getGuid() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getGuid();
    }

    /**
     * 获取设备唯一识别ID
     */
    public String getUUID() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getUUID();
    }

    public void setUUID(String uuid) {
        // Setters silently do nothing when no device is held.
        if (mDeviceInfo == null) {
            return;
        }
        mDeviceInfo.setUUID(uuid);
    }

    public String getQua() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getQua();
    }

    public String getManufacturer() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getManuFacture();
    }

    public boolean isLan() {
        // True when bit 1 or bit 2 is set, so a near-WAN device counts as local. Always false for
        // any searchType other than 1.
        return hasLinkTypeLan() || hasLinkTypeNearWan();
    }

    public boolean isSupportUrl() {
        if (mDeviceInfo == null) {
            return false;
        }
        return mDeviceInfo.isSupportUrl();
    }

    public DeviceInfo2 getDevice() {
        return mDeviceInfo;
    }

    public String getAppVersion() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.getAppVersion();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSearchType);
        dest.writeInt(mLinkType);
        dest.writeString(mState);
        // A missing device, or one of any other class, is written as null when searchType is 1
        // or 2, so the reading side always finds the parcelable it expects.
        if (mDeviceInfo instanceof DeviceInfo) {
            dest.writeParcelable((DeviceInfo) mDeviceInfo, flags);
        } else if (mDeviceInfo instanceof DlnaDeviceInfo) {
            dest.writeParcelable((DlnaDeviceInfo) mDeviceInfo, flags);
        } else if (mSearchType == 1 || mSearchType == 2) {
            dest.writeParcelable(null, flags);
        }
    }

    public boolean isCanSwitchToWan() {
        // A WAN-only device (see isPrivateWanDevice) already casts over WAN, so the switch is
        // refused before the device's own WAN support flag is consulted.
        if (isPrivateWanDevice()) {
            AppUtils.logInfo(TAG, "this is wan mode,do't switch");
            return false;
        }

        if (mDeviceInfo != null) {
            return mDeviceInfo.isSupportWan();
        }
        AppUtils.logError(TAG, "device is null");
        return false;
    }

    public void setName(String name) {
        if (mDeviceInfo == null) {
            return;
        }
        mDeviceInfo.setName(name);
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            if (mDeviceInfo != null) {
                // putOpt skips null values, so a missing device or a null state simply leaves that
                // key out of the JSON.
                json.putOpt("deviceInfo", mDeviceInfo.toJSONObject());
            }
            json.putOpt("linkType", mLinkType);
            json.putOpt("searchType", mSearchType);
            json.putOpt("state", mState);
            // Written for JSON readers only; the JSON constructor ignores it.
            json.putOpt("isBind", isBind());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // The text form is exactly the JSON built by toJSONObject.
        return toJSONObject().toString();
    }

    public void setState(String state) {
        this.mState = state;
    }

    public String getState() {
        return mState;
    }

    public boolean isSupportBind() {
        if (mDeviceInfo == null) {
            return false;
        }
        return mDeviceInfo.isSupportBind();
    }

}
