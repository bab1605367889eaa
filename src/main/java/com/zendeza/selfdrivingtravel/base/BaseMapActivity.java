/*
 * Base for activities that show a MapView. It registers a receiver for the "permission check
 * error" and "network error" broadcasts before the base setup runs, and forwards resume, pause and
 * destroy to the view returned by getMapView. It unregisters the receiver on destroy.
 * moveMapCenter animates the map to a new center while keeping the current zoom, using either a
 * given point or the position saved in preferences.
 */
package com.zendeza.selfdrivingtravel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

public abstract class BaseMapActivity extends BaseActivity {


    private SDKReceiver mReceiver;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
        // Registering before super.onCreate means the receiver is active before bindView and the
        // init hooks run.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMapView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMapView().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getMapView must still return the view here, after the base onDestroy. The receiver
        // registered in onCreate is released in the same call.
        getMapView().onDestroy();
        unregisterReceiver(mReceiver);
    }

    protected abstract MapView getMapView();

    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action picks the toast: a network error or a key verification failure. Any other
            // action is ignored.
            switch (intent.getAction()) {
                case "network error":
                    showToast("网络连接错误");
                    break;
                case "permission check error":
                    showToast("key验证失败");
                    break;
                default:
                    break;
            }
        }
    }

    protected void moveMapCenter(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng)
                .zoom(getMapView().getMap().getMapStatus().zoom);
        getMapView().getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    protected void moveMapCenter() {
        LatLng latLng = new LatLng(
                Double.parseDouble(mPreferences.getString("latitude")),
                Double.parseDouble(mPreferences.getString("longitude"))
        );
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng)
                .zoom(getMapView().getMap().getMapStatus().zoom);
        getMapView().getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

}
