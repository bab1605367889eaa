/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the real SDK is a native renderer that can't
 * run here. initialize() only keeps the application context for the other map stand-ins.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
