/*
 * Replacement of the Baidu POI search service: a nearby search answers, nearest first, the places
 * of the place list whose category is the keyword (or whose name holds it) within the radius.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Category must equal the keyword exactly while a name need only contain it, and a null keyword
 * throws from contains. Places at equal distances keep list order, as the sort is stable.
 */
public class PoiSearch {

    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        final List<PoiInfo> pois = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.all()) {
            if ((place.category.equals(option.mKeyword) || place.name.contains(option.mKeyword))
                    && DistanceUtil.getDistance(option.mLocation, place.latLng()) <= option.mRadius) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.location = place.latLng();
                pois.add(info);
            }
        }
        Collections.sort(pois, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(option.mLocation, a.location),
                        DistanceUtil.getDistance(option.mLocation, b.location));
            }
        });
        final PoiResult result = new PoiResult();
        if (pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.mPois = pois;
        }
        PlaceList.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
