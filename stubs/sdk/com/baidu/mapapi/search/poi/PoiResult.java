/*
 * Stand-in for the Baidu search SDK's PoiResult: the places a POI search found (null if none).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> mPois;

    public List<PoiInfo> getAllPoi() {
        return mPois;
    }
}
