/*
 * Stand-in for the Baidu navigation SDK's BaiduNaviManager (a native guidance engine): init always
 * succeeds, and launchNavigator hands over to the app's guide screen for any route of two or more
 * points. The callbacks come later on the main looper, as the engine's would.
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener listener, Object ttsCallback, Object ttsHandler,
                     Object ttsStateListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthResult(0, "");
                listener.initStart();
                listener.initSuccess();
            }
        });
    }

    public boolean launchNavigator(Activity activity, final List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nodes.size() >= 2) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
