/*
 * Stand-in for the Baidu map SDK's SupportMapFragment: a support Fragment whose view is a MapView
 * stand-in.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private MapView mMapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new MapView(getActivity());
        return mMapView;
    }

    public MapView getMapView() {
        return mMapView;
    }
}
