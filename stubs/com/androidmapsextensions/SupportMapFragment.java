/*
 * Stand-in for android-maps-extensions' map fragment: its view is an empty frame, and it hands its
 * GoogleMap to the callback on the main thread once that view exists.
 */
package com.androidmapsextensions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private OnMapReadyCallback pendingCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty frame stands for the map, which the library would draw in this view.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handOver();
    }

    public void getExtendedMapAsync(OnMapReadyCallback callback) {
        pendingCallback = callback;
        if (getView() != null) {
            handOver();
        }
    }

    public GoogleMap getExtendedMap() {
        return map;
    }

    private void handOver() {
        final OnMapReadyCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }
}
