/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the asked point with its address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * When nothing is found, getAddress and both address-detail fields are null.
 */
public class ReverseGeoCodeResult extends SearchResult {

    LatLng mLocation;
    String mAddress;
    AddressComponent mAddressDetail = new AddressComponent();

    public LatLng getLocation() {
        return mLocation;
    }

    public String getAddress() {
        return mAddress;
    }

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }

    public static class AddressComponent {
        public String city;
        public String district;
    }
}
