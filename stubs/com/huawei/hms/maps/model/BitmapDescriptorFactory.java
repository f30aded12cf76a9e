/*
 * Stand-in for Huawei Mobile Services (HMS Core maps), written from the project's callers. It
 * stands for a device without HMS Core: maps are empty views that keep the markers, camera and
 * settings the code gives them.
 */
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }
}
