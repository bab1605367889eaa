package com.zendeza.selfdrivingtravel;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs no native code: SoLoader, which Fresco.initialize calls, gets no native
 * library folder on the JVM. This shadow lets the real SDTApplication start unchanged.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
