/*
 * Wraps the private SharedPreferences file "sdt" with typed getters and setters. Each put uses
 * apply, so a get right after it already sees the new value while the disk write may still be
 * pending.
 */
package com.zendeza.selfdrivingtravel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the logged-in user's profile. A missing text reads as "", so that it
 * can go into a request.
 */
public class SDTPreferences {

    private SharedPreferences mSharedPreferences;

    public SDTPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences("sdt", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * A missing int reads as 0, so an unset value and a stored 0 look the same.
     */
    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in the file, the profile values included, not just one setting.
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
