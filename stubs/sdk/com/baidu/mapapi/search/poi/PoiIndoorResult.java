/*
 * Stand-in for the Baidu search SDK's PoiIndoorResult (named by the listener; no search answers it).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
