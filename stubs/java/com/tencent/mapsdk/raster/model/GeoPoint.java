// Stand-in for the Tencent map SDK (no registry serves it): only the members the cloud generation calls; the map
// renders nothing (a blank view).
package com.tencent.mapsdk.raster.model;

/** A point in microdegrees. */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }
}
