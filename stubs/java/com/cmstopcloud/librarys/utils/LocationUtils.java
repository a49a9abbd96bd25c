// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
// The library kept the last fix of Tencent's location SDK, which is not in the tree: no fix comes, so there is none.
package com.cmstopcloud.librarys.utils;

import com.tencent.map.geolocation.TencentLocation;

public class LocationUtils {
    private static final LocationUtils instance = new LocationUtils();
    private TencentLocation location;

    public static LocationUtils getInstance() {
        return instance;
    }

    public TencentLocation getLocation() {
        return location;
    }
}
