// Stand-in for the Tencent map SDK (no registry serves it): only the members the cloud generation calls; the map
// renders nothing (a blank view).
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
