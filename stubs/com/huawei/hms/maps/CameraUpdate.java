/*
 * Stand-in for Huawei Mobile Services (HMS Core maps), written from the project's callers. It
 * stands for a device without HMS Core: maps are empty views that keep the markers, camera and
 * settings the code gives them.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

/** A camera move, made by CameraUpdateFactory and applied by HuaweiMap. */
public final class CameraUpdate {
    interface Move {
        CameraPosition from(CameraPosition current);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition applyTo(CameraPosition current) {
        return move.from(current);
    }
}
