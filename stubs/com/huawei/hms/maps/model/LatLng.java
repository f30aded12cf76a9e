/*
 * Stand-in for Huawei Mobile Services (HMS Core maps), written from the project's callers. It
 * stands for a device without HMS Core: maps are empty views that keep the markers, camera and
 * settings the code gives them.
 */
package com.huawei.hms.maps.model;

/** A point on the map, in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).latitude == latitude
                && ((LatLng) other).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
