// Stand-in for the Tencent map SDK (no registry serves it): only the members the cloud generation calls; the map
// renders nothing (a blank view).
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;

/** The map's camera: zoom level and centre. */
public class MapController {
    private int zoom = 10;
    private GeoPoint center;

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
    }

    /**
     * Jumps at once here; the SDK animates the move.
     */
    public void animateTo(GeoPoint point) {
        this.center = point;
    }

    public GeoPoint getMapCenter() {
        return center;
    }
}
