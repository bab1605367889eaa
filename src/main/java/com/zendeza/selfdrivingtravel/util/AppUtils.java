/*
 * Static lookups that turn short code strings into a weather icon resource or a user-type index.
 */
package com.zendeza.selfdrivingtravel.util;

import com.zendeza.selfdrivingtravel.R;

public class AppUtils {
    /**
     * Unrecognised codes and null fall back to the sunny icon, so the result is always one of
     * these mipmap ids.
     */
    public static int getWeatherIcon(String numtq) {
        int resId = R.mipmap.sunny;
        if (numtq != null) {
            switch (numtq) {
                case "00":
                    resId = R.mipmap.sunny;
                    break;
                case "01":
                    resId = R.mipmap.cloudy;
                    break;
                case "02":
                    resId = R.mipmap.overcast;
                    break;
                case "07":
                    resId = R.mipmap.light_rain;
                    break;
            }
        }
        return resId;
    }

    public static int getUserTypePosition(String imId) {
        int position = 0;
        // Takes the text before the first underscore, e.g. "leader_42" gives "leader" and position
        // 1; unknown prefixes give 0, and an id with no underscore makes indexOf return -1 so
        // substring throws.
        String userType = imId.substring(0, imId.indexOf("_"));
        switch (userType) {
            case "user":
                position = 0;
                break;
            case "leader":
                position = 1;
                break;
            case "tourguide":
                position = 2;
                break;
        }
        return position;
    }
}
