/*
 * Stand-in for the Baidu location SDK's BDLocation: one position fix, with its address when asked.
 */
package com.baidu.location;

public class BDLocation {

    double mLatitude;
    double mLongitude;
    String mAddrStr;
    String mCity;
    String mDistrict;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    /** The stand-in device does not move, so it has no heading. */
    public float getDirection() {
        return 0;
    }
}
