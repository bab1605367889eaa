/*
 * Writes error-level log lines, and String.valueOf turns a null message into the text "null".
 */
package com.zendeza.selfdrivingtravel.util;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
