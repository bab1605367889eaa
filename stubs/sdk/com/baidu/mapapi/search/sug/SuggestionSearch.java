/*
 * Replacement of the Baidu place-suggestion service: answers the places of the place list whose
 * name holds the keyword. A city that names places of the list keeps only those; any other city
 * (e.g. "中国") limits nothing.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.PlaceList;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The city limits only when some place's city contains it as a substring; a null city limits
 * nothing, while a null keyword throws from contains. Matches keep place-list order.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String city = option.mCity;
        boolean cityKnown = false;
        for (PlaceList.Place place : PlaceList.all()) {
            cityKnown |= city != null && place.city.contains(city);
        }
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.all()) {
            if (place.name.contains(option.mKeyword) && (!cityKnown || place.city.contains(city))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                info.pt = place.latLng();
                infos.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult();
        if (infos.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.mSuggestions = infos;
        }
        PlaceList.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
