/*
 * Describes a device: JSON form, identifiers, network address, model and app details, supported
 * features, and setters for name and UUID.
 */
package app.common;

import org.json.JSONObject;

public interface DeviceInfo2 {
    JSONObject toJSONObject();

    String getUUID();

    String getQua();

    boolean isSupportUrl();

    boolean isSupportBind();

    boolean isSupportWan();

    String getName();

    String getId();

    String getGuid();

    String getIp();

    int getPort();

    String getModelName();

    String getModelNumber();

    String getModelDes();

    String getAppVersion();

    String getManuFacture();

    void setName(String name);

    void setUUID(String uuid);
}
