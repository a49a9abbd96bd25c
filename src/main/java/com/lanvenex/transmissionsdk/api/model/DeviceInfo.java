/*
 * A record of a discovered device that can be rebuilt from JSON in two layouts. The constructor
 * reads the keys that toJSONObject writes. createByTvConnectMsg reads a connect message that uses
 * ip, i_business, i_type and i_v. Businesses are kept in a concurrent map keyed by type. The
 * isSupport checks use the projection business version and fall back to the app version decoded
 * from qua. updateDeviceFromLan merges in fresh data from another instance, and writeToParcel
 * flattens all fields in a fixed order.
 */
package com.lanvenex.transmissionsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import parcel.SwitchingParcelCreator;

import app.common.DeviceInfo2;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import org.json.JSONException;

import util.AppVersionUtils;

@Keep
public class DeviceInfo implements DeviceInfo2, Parcelable, Serializable {
    public static final Parcelable.Creator<DeviceInfo> CREATOR = new SwitchingParcelCreator(3);
    private static final String SUPPORT_BIND_LIMIT_APP_VERSION = "9.8.0";
    private static final String SUPPORT_URL_LIMIT_APP_VERSION = "5.6.0";
    public static final int SOURCE_CONNECT_LAST = 2;
    public static final int SOURCE_SCAN_CODE = 0;
    public static final int SOURCE_USER_SELECT = 1;
    /**
     * Keyed by Business.type, so a later business of the same type replaces an earlier one.
     * ConcurrentHashMap rejects a null key, so a Business with a null type cannot be stored.
     */
    public final ConcurrentHashMap<String, Business> businesses;
    public String extraInfo;
    public String guid;
    public String ipAddr;
    public boolean isInstallApp;
    public int isTrust;
    public String name;
    public int port;
    public String qua;
    public String si;
    public int source;
    public int type;
    public String uuid;
    public int ver;

    /**
     * Fields get their defaults first, so a null jsonObject gives the same state as the
     * no-argument constructor. optString yields "" for a missing key and optInt yields 0, except
     * port, which becomes -1 when absent. If a businesses element is not an object, getJSONObject
     * throws; the catch keeps the fields and businesses already read.
     */
    public DeviceInfo(JSONObject jsonObject) {
        this.businesses = new ConcurrentHashMap();
        this.ipAddr = "";
        this.port = 0;
        this.name = "";
        this.guid = "";
        this.uuid = "";
        this.qua = "";
        this.ver = 0;
        this.si = "";
        this.source = -1;
        this.type = 0;
        this.isInstallApp = false;
        this.extraInfo = "";
        this.isTrust = 0;
        if (jsonObject != null) {
            try {
                this.ipAddr = jsonObject.optString("ipAddr");
                this.port = jsonObject.optInt("port", -1);
                this.name = jsonObject.optString("name");
                this.guid = jsonObject.optString("guid");
                this.uuid = jsonObject.optString("uuid");
                this.qua = jsonObject.optString("qua");
                this.type = jsonObject.optInt("type");
                this.ver = jsonObject.optInt("ver");
                this.si = jsonObject.optString("si");
                this.isInstallApp = jsonObject.optBoolean("isInstallApp");
                this.extraInfo = jsonObject.optString("extraInfo");
                this.isTrust = jsonObject.optInt("isTrust");
                JSONArray businessArray = jsonObject.optJSONArray("businesses");
                if (businessArray != null) {
                    for (int i = 0; i < businessArray.length(); i++) {
                        JSONObject businessJson = businessArray.getJSONObject(i);
                        Business business = new Business();
                        business.type = businessJson.optString("type");
                        business.version = businessJson.optInt("version");
                        this.businesses.put(business.type, business);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null or empty message. Malformed JSON returns a device with only default
     * values, because parsing fails before any field is set. This layout carries no isInstallApp
     * or source, so source stays -1.
     */
    public static DeviceInfo createByTvConnectMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            deviceInfo.ipAddr = jsonObject.optString("ip");
            deviceInfo.port = jsonObject.optInt("port", -1);
            deviceInfo.name = jsonObject.optString("name");
            deviceInfo.guid = jsonObject.optString("guid");
            deviceInfo.uuid = jsonObject.optString("uuid");
            deviceInfo.qua = jsonObject.optString("qua");
            deviceInfo.type = jsonObject.optInt("type");
            deviceInfo.ver = jsonObject.optInt("ver");
            deviceInfo.si = jsonObject.optString("si");
            deviceInfo.extraInfo = jsonObject.optString("extraInfo");
            deviceInfo.isTrust = jsonObject.optInt("isTrust");
            // Connect messages list businesses under i_business, with i_type and i_v per entry,
            // instead of the type and version keys used by the constructor.
            JSONArray businessArray = jsonObject.optJSONArray("i_business");
            if (businessArray != null) {
                for (int i = 0; i < businessArray.length(); i++) {
                    JSONObject businessJson = businessArray.getJSONObject(i);
                    Business business = new Business();
                    business.type = businessJson.optString("i_type");
                    business.version = businessJson.optInt("i_v");
                    deviceInfo.businesses.put(business.type, business);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * A null business is ignored. An existing entry of the same type is replaced.
     */
    public void addBusiness(Business business) {
        if (business != null) {
            this.businesses.put(business.type, business);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two devices match when port and ipAddr are both equal. Otherwise they match only on a shared
     * non-empty guid. Example: ports 8080 and 9000 with guid "g1" on both are equal, while an
     * empty guid never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        if (this.port != deviceInfo.port || !TextUtils.equals(this.ipAddr, deviceInfo.ipAddr)) {
            return !TextUtils.isEmpty(this.guid) && TextUtils.equals(this.guid, deviceInfo.guid);
        }
        return true;
    }

    /**
     * qua is URL-decoded as UTF-8 and its parsed parameters are searched for VN. An empty qua or a
     * decoding failure gives "".
     */
    @Override // app.common.DeviceInfo2
    public String getAppVersion() {
        if (TextUtils.isEmpty(this.qua)) {
            return "";
        }
        try {
            return AppVersionUtils.parseParams(URLDecoder.decode(this.qua, "UTF-8")).get("VN");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the live map itself, so a caller's changes affect this device.
     */
    public ConcurrentHashMap<String, Business> getBusiness() {
        return this.businesses;
    }

    @Override // app.common.DeviceInfo2
    public String getGuid() {
        return this.guid;
    }

    /**
     * Prefers guid, then "ipAddr:port", then name. Example: an empty guid, ipAddr "host" and port
     * 9000 give "host:9000".
     */
    @Override // app.common.DeviceInfo2
    public String getId() {
        if (!TextUtils.isEmpty(this.guid)) {
            return this.guid;
        }
        return !TextUtils.isEmpty(this.ipAddr) ? this.ipAddr + ":" + this.port : this.name;
    }

    @Override // app.common.DeviceInfo2
    public String getIp() {
        return this.ipAddr;
    }

    @Override // app.common.DeviceInfo2
    public String getManuFacture() {
        return "";
    }

    public String getManufacturerURL() {
        return "";
    }

    @Override // app.common.DeviceInfo2
    public String getModelDes() {
        return "";
    }

    @Override // app.common.DeviceInfo2
    public String getModelName() {
        return "";
    }

    @Override // app.common.DeviceInfo2
    public String getModelNumber() {
        return "";
    }

    @Override // app.common.DeviceInfo2
    public String getName() {
        return this.name;
    }

    @Override // app.common.DeviceInfo2
    public int getPort() {
        return this.port;
    }

    /**
     * Returns 0 when no projection business is present.
     */
    public int getProjectionVersion() {
        Business business;
        ConcurrentHashMap<String, Business> businessMap = this.businesses;
        if (businessMap == null || (business = businessMap.get(Business.TYPE_PROJECTION)) == null) {
            return 0;
        }
        return business.version;
    }

    @Override // app.common.DeviceInfo2
    public String getQua() {
        return this.qua;
    }

    @Override // app.common.DeviceInfo2
    public String getUUID() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        // equals matches on either port and IP or guid, so no single field hashes consistently;
        // a constant keeps equal devices in the same bucket.
        return 0;
    }

    /**
     * A projection version of 4 or more is enough. Otherwise the answer comes from
     * AppVersionUtils.checkMinVersion with the decoded app version and 9.8.0.
     */
    @Override // app.common.DeviceInfo2
    public boolean isSupportBind() {
        if (getProjectionVersion() >= 4) {
            return true;
        }
        return AppVersionUtils.checkMinVersion(getAppVersion(), SUPPORT_BIND_LIMIT_APP_VERSION);
    }

    /**
     * Same pattern as isSupportBind, with projection version 3 and app version 5.6.0.
     */
    @Override // app.common.DeviceInfo2
    public boolean isSupportUrl() {
        if (getProjectionVersion() >= 3) {
            return true;
        }
        return AppVersionUtils.checkMinVersion(getAppVersion(), SUPPORT_URL_LIMIT_APP_VERSION);
    }

    /**
     * A device without a cast business counts as supporting WAN. With one, version 20 gives false
     * and 21 gives true.
     */
    @Override // app.common.DeviceInfo2
    public boolean isSupportWan() {
        Business business = this.businesses.get(Business.TYPE_CAST);
        if (business != null) {
            return business.version > Business.VERSION_CAST_SUPPORT_WAN;
        }
        return true;
    }

    /**
     * Only an isTrust value of exactly 1 counts.
     */
    public boolean isVue() {
        return this.isTrust == 1;
    }

    @Override // app.common.DeviceInfo2
    public void setName(String name) {
        this.name = name;
    }

    @Override // app.common.DeviceInfo2
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The constructor reads these same keys back, except source. The businesses array is written
     * only when the map is non-empty.
     */
    @Override // app.common.DeviceInfo2
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", this.name);
            json.putOpt("ipAddr", this.ipAddr);
            json.putOpt("port", this.port);
            json.putOpt("guid", this.guid);
            json.putOpt("uuid", this.uuid);
            json.putOpt("qua", this.qua);
            json.putOpt("type", this.type);
            json.putOpt("ver", this.ver);
            json.putOpt("si", this.si);
            json.putOpt("isInstallApp", this.isInstallApp);
            json.putOpt("source", this.source);
            json.putOpt("extraInfo", this.extraInfo);
            json.putOpt("isTrust", this.isTrust);
            ConcurrentHashMap<String, Business> businessMap = this.businesses;
            if (businessMap != null && businessMap.size() > 0) {
                JSONArray businessArray = new JSONArray();
                for (String type : this.businesses.keySet()) {
                    Business business = this.businesses.get(type);
                    if (business != null) {
                        businessArray.put(business.toJSONObject());
                    }
                }
                json.putOpt("businesses", businessArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A compact form that drops empty strings and zero port or ver. It never includes type,
     * isInstallApp, source, extraInfo or isTrust.
     */
    public String toSimpleString() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(this.name)) {
                json.putOpt("name", this.name);
            }
            if (!TextUtils.isEmpty(this.ipAddr)) {
                json.putOpt("ipAddr", this.ipAddr);
            }
            if (this.port != 0) {
                json.putOpt("port", this.port);
            }
            if (!TextUtils.isEmpty(this.guid)) {
                json.putOpt("guid", this.guid);
            }
            if (!TextUtils.isEmpty(this.uuid)) {
                json.putOpt("uuid", this.uuid);
            }
            if (!TextUtils.isEmpty(this.qua)) {
                json.putOpt("qua", this.qua);
            }
            if (this.ver != 0) {
                json.putOpt("ver", this.ver);
            }
            if (!TextUtils.isEmpty(this.si)) {
                json.putOpt("si", this.si);
            }
            ConcurrentHashMap<String, Business> businessMap = this.businesses;
            if (businessMap != null && businessMap.size() > 0) {
                JSONArray businessArray = new JSONArray();
                for (String type : this.businesses.keySet()) {
                    Business business = this.businesses.get(type);
                    if (business != null) {
                        businessArray.put(business.toJSONObject());
                    }
                }
                json.putOpt("businesses", businessArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * Copies only meaningful incoming values. Non-empty strings overwrite, port and ver overwrite
     * only when positive, and type and source come along only with a non-empty name. Merging a
     * device with itself does nothing.
     */
    public void updateDeviceFromLan(DeviceInfo deviceInfo) {
        if (this != deviceInfo) {
            if (!TextUtils.isEmpty(deviceInfo.ipAddr)) {
                this.ipAddr = deviceInfo.ipAddr;
            }
            if (!TextUtils.isEmpty(deviceInfo.name)) {
                this.name = deviceInfo.name;
                this.type = deviceInfo.type;
                this.source = deviceInfo.source;
            }
            int port = deviceInfo.port;
            if (port > 0) {
                this.port = port;
            }
            if (!TextUtils.isEmpty(deviceInfo.guid)) {
                this.guid = deviceInfo.guid;
            }
            if (!TextUtils.isEmpty(deviceInfo.uuid)) {
                this.uuid = deviceInfo.uuid;
            }
            if (!TextUtils.isEmpty(deviceInfo.qua)) {
                this.qua = deviceInfo.qua;
            }
            if (!TextUtils.isEmpty(this.extraInfo)) {
                this.extraInfo = deviceInfo.extraInfo;
            }
            if (deviceInfo.ver > 0) {
                this.ver = deviceInfo.ver;
            }
            // si and extraInfo are overwritten unconditionally, even with empty values.
            this.si = deviceInfo.si;
            this.extraInfo = deviceInfo.extraInfo;
            ConcurrentHashMap<String, Business> businessMap = deviceInfo.businesses;
            // Incoming businesses replace the whole set only when non-empty, so types missing from
            // the incoming map are dropped. An empty incoming map keeps the current ones.
            if (businessMap != null && businessMap.size() > 0) {
                this.businesses.clear();
                this.businesses.putAll(deviceInfo.businesses);
            }
        }
    }

    /**
     * The reading creator must follow this exact layout. It includes a count of businesses
     * followed by type and Parcelable pairs, and extraInfo written again after those pairs.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.ipAddr);
        parcel.writeInt(this.port);
        parcel.writeString(this.name);
        parcel.writeString(this.guid);
        parcel.writeString(this.uuid);
        parcel.writeString(this.qua);
        parcel.writeInt(this.type);
        parcel.writeInt(this.source);
        parcel.writeInt(this.ver);
        parcel.writeString(this.si);
        // The boolean is stored as a byte, 1 or 0.
        parcel.writeByte(this.isInstallApp ? (byte) 1 : 0);
        parcel.writeString(this.extraInfo);
        parcel.writeInt(this.isTrust);
        parcel.writeInt(this.businesses.size());
        for (String type : this.businesses.keySet()) {
            parcel.writeString(type);
            parcel.writeParcelable(this.businesses.get(type), 0);
        }
        parcel.writeString(this.extraInfo);
    }

    /**
     * Same defaults as the JSON constructor before parsing: port 0 and source -1.
     */
    public DeviceInfo() {
        this.businesses = new ConcurrentHashMap<>();
        this.ipAddr = "";
        this.port = 0;
        this.name = "";
        this.guid = "";
        this.uuid = "";
        this.qua = "";
        this.ver = 0;
        this.si = "";
        this.source = -1;
        this.type = 0;
        this.isInstallApp = false;
        this.extraInfo = "";
        this.isTrust = 0;
    }
}
