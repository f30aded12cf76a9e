/*
 * Stand-in for Huawei Mobile Services (HMS Core maps), written from the project's callers. It
 * stands for a device without HMS Core: maps are empty views that keep the markers, camera and
 * settings the code gives them.
 */
package com.huawei.hms.maps;

/** The map's controls; only kept. */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = true;

    UiSettings() {
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
