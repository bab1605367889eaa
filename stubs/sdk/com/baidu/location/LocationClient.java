/*
 * Stand-in for the Baidu location SDK's LocationClient (the device's positioning). start() delivers
 * one fix to the registered listeners, later on the main looper. The fix is the system property
 * sdt.location, "lat,lng,address,city" (the address without commas), by default a point by West
 * Lake in Hangzhou. The district is read from the address: the part after the city up to 区/县/市.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationClient {

    private static final String DEFAULT_FIX = "30.2592,120.1488,浙江省杭州市西湖区北山街,杭州市";

    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        String[] fix = System.getProperty("sdt.location", DEFAULT_FIX).split(",", 4);
        final BDLocation location = new BDLocation();
        location.mLatitude = Double.parseDouble(fix[0].trim());
        location.mLongitude = Double.parseDouble(fix[1].trim());
        if (mOption.mIsNeedAddress) {
            location.mAddrStr = fix[2];
            location.mCity = fix[3];
            Matcher district = Pattern.compile(Pattern.quote(fix[3]) + "(.+?[区县市])").matcher(fix[2]);
            location.mDistrict = district.find() ? district.group(1) : null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    if (mStarted) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
