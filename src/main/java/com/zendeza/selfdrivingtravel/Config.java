/*
 * Static helpers for request fields: the installed version name, or an empty string when the
 * package lookup fails, the current time in milliseconds as a decimal string, and the fixed app
 * type.
 */
package com.zendeza.selfdrivingtravel;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The common request fields: app version, time stamp and app type.
 */
public class Config {

    // 1 = Android
    private static final String APP_TYPE = "1";

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getAppType() {
        return APP_TYPE;
    }
}
