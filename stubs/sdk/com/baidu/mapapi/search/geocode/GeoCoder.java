/*
 * Replacement of the Baidu geocoding service: a reverse geocode answers the address, city and
 * district of the nearest place of the place list, or "not found" when none is within 50 km.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Equal distances replace the nearest, so ties go to the later place; exactly 50 km still counts,
 * and true is returned even when nothing is found.
 */
public class GeoCoder {

    private static final double MAX_DISTANCE = 50000;

    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        PlaceList.Place nearest = null;
        double nearestDistance = MAX_DISTANCE;
        for (PlaceList.Place place : PlaceList.all()) {
            double distance = DistanceUtil.getDistance(option.mLocation, place.latLng());
            if (distance <= nearestDistance) {
                nearest = place;
                nearestDistance = distance;
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.mLocation = option.mLocation;
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.mAddress = nearest.address;
            result.mAddressDetail.city = nearest.city;
            result.mAddressDetail.district = nearest.district;
        }
        PlaceList.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
