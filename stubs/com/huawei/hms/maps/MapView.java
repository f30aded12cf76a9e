/*
 * Stand-in for Huawei Mobile Services (HMS Core maps), written from the project's callers. It
 * stands for a device without HMS Core: maps are empty views that keep the markers, camera and
 * settings the code gives them.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view holding one HuaweiMap, which getMapAsync hands over on the main thread. */
public class MapView extends FrameLayout {
    private final HuaweiMap map = new HuaweiMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A tap on the view taps the map where its camera looks (not HMS API: the run command's click step). */
    @Override
    public boolean performClick() {
        super.performClick();
        map.performMapClick(map.getCameraPosition().target);
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The view's lifecycle calls: an empty map holds nothing to start, stop, save or release. */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.onMapReady(map);
        } else {
            new Handler(main).post(() -> callback.onMapReady(map));
        }
    }
}
