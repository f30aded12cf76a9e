/*
 * Stand-in for Huawei Mobile Services (HMS Core maps), written from the project's callers. It
 * stands for a device without HMS Core: maps are empty views that keep the markers, camera and
 * settings the code gives them.
 */
package com.huawei.hms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A fragment showing a MapView; getMapAsync hands over its HuaweiMap on the main thread. */
public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) mapView = new MapView(inflater.getContext());
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) mapView = new MapView(requireContext());
        mapView.getMapAsync(callback);
    }
}
