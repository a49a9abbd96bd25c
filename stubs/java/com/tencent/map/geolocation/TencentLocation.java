// Stand-in for the Tencent location SDK's TencentLocation (no registry serves it): only the members the cloud
// generation calls.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();

    String getStreetNo();

    double getLatitude();

    double getLongitude();
}
