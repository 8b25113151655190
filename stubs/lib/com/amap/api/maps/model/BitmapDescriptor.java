// Stand-in for AMap's BitmapDescriptor (map stand-in): names a drawable resource.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
