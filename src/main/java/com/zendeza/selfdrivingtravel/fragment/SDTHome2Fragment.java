/*
 * Builds a home screen that pairs a Baidu map following the device location with three grids:
 * recommended routes, a four-item hot-destination list, and a longer destination list. initUi
 * wires the map, the location client and three adapters over lists the fragment owns. initData
 * then starts location and fires three asynchronous requests whose callbacks fill those lists and
 * refresh their grids. Each destination request chains a second weather request built from the
 * list it just filled, and the results are written back into the same items by position. Clicks
 * open route detail, route planning or a scenic screen, passing item fields in a Bundle.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTHomeDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRoutePlanActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.entity.SDTWeatherEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IDestination;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.widget.NoScrollGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * initData and onDestroyView both use the LocationClient created in initUi, so initUi must have
 * run before either of them.
 */
public class SDTHome2Fragment extends BaseFragment {

    @BindView(R.id.home2_gv)
    NoScrollGridView mRecommendGridView;
    @BindView(R.id.home2_gv2)
    NoScrollGridView mHotGridView;
    /**
     * Outer scroll container; the map's touch handler switches its touch interception on and off
     * so that the map can be dragged inside it.
     */
    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.home2_mdd_gv)
    NoScrollGridView mMddGridView;

    /**
     * Looked up in initUi from the child fragment manager; its MapView supplies mBaiduMap.
     */
    SupportMapFragment mSupportMapFragment;
    private BaiduMap mBaiduMap;
    LocationClient mLocationClient;

    private CommonAdapter<SDTMyRouteEntity.Routes> mRecommendAdapter;
    /**
     * Backing list shared with mRecommendAdapter; the response callback appends to it and then
     * notifies the adapter.
     */
    private ArrayList<SDTMyRouteEntity.Routes> mRecommendArrayList = new ArrayList<>();

    private CommonAdapter<SDTHotDestinationEntity.Dests> mHotAdapter;
    private ArrayList<SDTHotDestinationEntity.Dests> mHotArrayList = new ArrayList<>();
    /**
     * mHotArrayList holds a first page of four hot destinations. mMddArrayList holds a twelve-item
     * page with its first four entries dropped. Items in both lists are later mutated in place by
     * the weather callbacks.
     */
    private ArrayList<SDTHotDestinationEntity.Dests> mMddArrayList = new ArrayList<>();

    private CommonAdapter<SDTHotDestinationEntity.Dests> mMddAdapter;

    /**
     * Single handler for both bound click targets, dispatching on the clicked view's id.
     */
    @OnClick({R.id.map_location, R.id.home2_zdyxl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_location:
                // Recenters on the coordinates stored in preferences under "latitude" and
                // "longitude"; both strings must parse as doubles, or parseDouble throws
                // NumberFormatException.
                LatLng ll = new LatLng(Double.parseDouble(mPreferences.getString("latitude")), Double
                        .parseDouble(mPreferences.getString("longitude")));
                MapStatus.Builder builder = new MapStatus.Builder();
                // Reuses the current zoom, so only the map centre moves.
                builder.target(ll).zoom(mBaiduMap.getMapStatus().zoom);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                break;
            case R.id.home2_zdyxl:
                moveToActivity(SDTRoutePlanActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdthome2;
    }

    @Override
    protected void initUi() {

        // Resets the page to its top while the UI is being set up.
        mScrollView.smoothScrollTo(0,0);
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.home2_map);
        MapView mapView = mSupportMapFragment.getMapView();
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // The map's first child receives the raw touches. During a gesture the scroll view is told
        // not to intercept, so drags pan the map instead of scrolling the page, and ACTION_UP
        // hands interception back. Returning false leaves the event to the map's own handling.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mLocationClient = new LocationClient(getContext());
        LocationClientOption mLocationClientOption = new LocationClientOption();
        // Requests fixes in bd09ll coordinates, the system the Baidu map is given here, with
        // address data and GPS enabled.
        mLocationClientOption.setCoorType("bd09ll");
        mLocationClientOption.setIsNeedAddress(true);
        mLocationClientOption.setOpenGps(true);
        mLocationClient.setLocOption(mLocationClientOption);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // Every fix moves the location marker; the direction is fixed at 100 rather than
                // taken from the fix.
                MyLocationData locData = new MyLocationData.Builder().direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                // Only the first fix recenters the map, so later fixes do not pull the view back
                // while the user pans. isFirstLoc is only ever set to false after that.
                if (isFirstLoc) {
                    LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(mBaiduMap.getMapStatus().zoom);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    isFirstLoc = false;
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });

        // Recommended-route cells show the item's image, rname and tag remarks.
        mRecommendAdapter = new CommonAdapter<SDTMyRouteEntity.Routes>(getContext(), R.layout.item_home2_djjx, mRecommendArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTMyRouteEntity.Routes item, int position) {
                SimpleDraweeView djjx_icon = holder.getView(R.id.djjx_icon);
                TextView djjx_name = holder.getView(R.id.djjx_name);
                TextView djjx_remarks = holder.getView(R.id.djjx_remarks);

                djjx_icon.setImageURI(item.getImg());
                djjx_name.setText(item.getRname());
                djjx_remarks.setText(item.getTagRemarks());
            }
        };
        mRecommendGridView.setAdapter(mRecommendAdapter);

        mHotAdapter = new CommonAdapter<SDTHotDestinationEntity.Dests>(getContext(), R.layout.item_home2_rmmdd, mHotArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTHotDestinationEntity.Dests item, int position) {
                SimpleDraweeView rmmdd_icon = holder.getView(R.id.rmmdd_icon);
                TextView rmmdd_name = holder.getView(R.id.rmmdd_name);
                TextView rmmdd_tq = holder.getView(R.id.rmmdd_tq);
                // Photos may be a comma-separated list, and only the first entry is shown; for
                // example "a.jpg,b.jpg" shows "a.jpg". A null or empty value leaves the image
                // unset.
                if (!TextUtils.isEmpty(item.getPhotos())) {
                    if (item.getPhotos().contains(",")) {
                        rmmdd_icon.setImageURI(item.getPhotos().substring(0, item.getPhotos().indexOf(",")));
                    } else {
                        rmmdd_icon.setImageURI(item.getPhotos());
                    }

                }

                rmmdd_name.setText(item.getDname());
                // Displays tq and wd as "tq/wd℃". Until getWeathers updates the item, these values
                // come straight from the destination list response.
                rmmdd_tq.setText(item.getTq() + "/" + item.getWd() + "℃");
            }
        };
        mHotGridView.setAdapter(mHotAdapter);

        // This grid shows only names. The weather that getMddWeathers writes into these items
        // reaches SDTScenicActivity through the click bundle.
        mMddAdapter = new CommonAdapter<SDTHotDestinationEntity.Dests>(getContext(), R.layout.item_mdd_rv, mMddArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTHotDestinationEntity.Dests item, int position) {
                TextView name_tv = holder.getView(R.id.name_tv);
                name_tv.setText(item.getDname());
            }
        };
        mMddGridView.setAdapter(mMddAdapter);
    }

    @Override
    protected void initListener() {
        mRecommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                // Passes the whole route item under "data"; putSerializable requires Routes to be
                // Serializable.
                mBundle.putSerializable("data", mRecommendAdapter.getItem(position));
                moveToActivity(SDTHomeDetailActivity.class, mBundle);
            }
        });

        mHotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The bundle copies the item's weather fields as they are at click time, so a
                // click before the weather response arrives passes the earlier values.
                SDTHotDestinationEntity.Dests dests = mHotAdapter.getItem(position);

                Bundle mBundle = new Bundle();
                mBundle.putString("title", dests.getDname());
                mBundle.putString("destId", dests.getDestId());
                mBundle.putString("photos", dests.getPhotos());
                mBundle.putDouble("lat", dests.getLat());
                mBundle.putDouble("lng", dests.getLng());
                mBundle.putString("tq", dests.getTq());
                mBundle.putString("wd", dests.getWd());
                moveToActivity(SDTScenicActivity.class, mBundle);
            }
        });

        mMddGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same bundle keys as the hot grid, so SDTScenicActivity reads both
                // sources alike.
                SDTHotDestinationEntity.Dests dests = mMddAdapter.getItem(position);
                Bundle mBundle = new Bundle();

                mBundle.putString("title", dests.getDname());
                mBundle.putString("destId", dests.getDestId());
                mBundle.putString("photos", dests.getPhotos());
                mBundle.putDouble("lat", dests.getLat());
                mBundle.putDouble("lng", dests.getLng());
                mBundle.putString("tq", dests.getTq());
                mBundle.putString("wd", dests.getWd());
                moveToActivity(SDTScenicActivity.class, mBundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Location updates begin here. The three requests are enqueued together and may complete
        // in any order; each callback touches only its own list.
        mLocationClient.start();
        getRecommendList();
        getDestList();
        getMddList();
    }

    @Override
    public void onDestroyView() {
        // The client made in initUi for this view stops with it.
        mLocationClient.stop();
        super.onDestroyView();
    }

    /**
     * True until the first location fix has recentered the map.
     */
    private boolean isFirstLoc = true;

    /**
     * Requests weather for the current mHotArrayList, one coordinate pair per item in list order.
     * The response is matched back by position, so weather entry i belongs to mHotArrayList item i.
     * The response may not hold more entries than the list.
     */
    private void getWeathers() {
        // Builds one {lng, lat} object per item in list order. For example, two items produce a
        // two-element array whose positions match list indexes 0 and 1.
        JsonArray jsonArray = new JsonArray();
        for (SDTHotDestinationEntity.Dests mDests : mHotArrayList) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lng", mDests.getLng());
            jsonObject.addProperty("lat", mDests.getLat());

            jsonArray.add(jsonObject);
        }

        HashMap<String, Object> mHashMap = new HashMap<>();
        // The whole array goes under the single key "jsonString" and is passed through getParams
        // with the other request parameters.
        mHashMap.put("jsonString", jsonArray);
        SDTApplication.getRetrofitInstance().create(ICommon.class).getWeathers(getParams(mHashMap))
            .enqueue(new BaseCallBack<SDTWeatherEntity>() {
                @Override
                public void onResponse(Call<SDTWeatherEntity> call, Response<SDTWeatherEntity> response) {
                    super.onResponse(call, response);
                    SDTWeatherEntity mEntity = response.body();
                    // A respCode of 0 is treated as success; any other code shows respMsg and
                    // leaves the items unchanged.
                    if (mEntity.getRespCode() == 0) {
                        for (int i = 0; i < mEntity.getWeathers().size(); i++) {
                            try {
                                // Each entry's json field is itself a JSON string whose "data"
                                // object supplies qw, stored as wd, and tq. An entry that fails to
                                // parse or lacks a key is caught and skipped, its item keeps its
                                // earlier values, and the loop moves on to the next index.
                                JSONObject jsonObject = new JSONObject(mEntity.getWeathers().get(i).getJson());
                                JSONObject data = jsonObject.getJSONObject("data");
                                mHotArrayList.get(i).setWd(data.getString("qw"));
                                mHotArrayList.get(i).setTq(data.getString("tq"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A single refresh after all entries are applied.
                        mHotAdapter.notifyDataSetChanged();
                    } else {
                        showToast(mEntity.getRespMsg());
                    }
                }
            });
    }

    /**
     * Asks for page 1 with pageSize Integer.MAX_VALUE, so every recommended route arrives in one
     * response.
     */
    private void getRecommendList() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("userId", mPreferences.getString("userId"));
        mHashMap.put("pageIndex", 1);
        mHashMap.put("pageSize", Integer.MAX_VALUE);
        SDTApplication.getRetrofitInstance().create(IRoute.class).getRecommendList(getParams(mHashMap))
            .enqueue(new BaseCallBack<SDTMyRouteEntity>() {
                @Override
                public void onResponse(Call<SDTMyRouteEntity> call, Response<SDTMyRouteEntity> response) {
                    super.onResponse(call, response);
                    SDTMyRouteEntity mRouteEntity = response.body();
                    if (mRouteEntity.getRespCode() == 0) {
                        // Appends to the list rather than replacing it.
                        mRecommendArrayList.addAll(mRouteEntity.getRoutes());
                        mRecommendAdapter.notifyDataSetChanged();
                    } else {
                        showToast(mRouteEntity.getRespMsg());
                    }
                }
            });
    }

    /**
     * Fetches the first page of four destinations with levelCode "hot" for the stored userId.
     */
    private void getDestList() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("userId", mPreferences.getString("userId"));
        mHashMap.put("levelCode", "hot");
        mHashMap.put("pageIndex", 1);
        mHashMap.put("pageSize", 4);
        SDTApplication.getRetrofitInstance().create(IDestination.class).getDestList(getParams(mHashMap))
            .enqueue(new BaseCallBack<SDTHotDestinationEntity>() {
                @Override
                public void onResponse(Call<SDTHotDestinationEntity> call, Response<SDTHotDestinationEntity> response) {
                    super.onResponse(call, response);
                    SDTHotDestinationEntity mEntity = response.body();
                    if (mEntity.getRespCode() == 0) {
                        mHotArrayList.addAll(mEntity.getDests());
                        mHotAdapter.notifyDataSetChanged();
                        // Weather is fetched only after the list is filled, because the request is
                        // built from mHotArrayList's contents.
                        getWeathers();
                    } else {
                        showToast(mEntity.getRespMsg());
                    }
                }
            });
    }

    /**
     * Runs the same "hot" query as getDestList, but with a page size of 12.
     */
    private void getMddList() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("userId", mPreferences.getString("userId"));
        mHashMap.put("levelCode", "hot");
        mHashMap.put("pageIndex", 1);
        mHashMap.put("pageSize", 12);
        SDTApplication.getRetrofitInstance().create(IDestination.class).getDestList(getParams(mHashMap))
            .enqueue(new BaseCallBack<SDTHotDestinationEntity>() {
                @Override
                public void onResponse(Call<SDTHotDestinationEntity> call, Response<SDTHotDestinationEntity> response) {
                    super.onResponse(call, response);
                    SDTHotDestinationEntity mEntity = response.body();
                    if (mEntity.getRespCode() == 0) {
                        // Only a response with more than four items is used. Its first four
                        // entries, the positions the four-item page of the same query also covers,
                        // are removed. For example, 12 items leave 8 in the grid, while a response
                        // of exactly 4 adds nothing and skips the weather call.
                        if (!mEntity.getDests().isEmpty() && mEntity.getDests().size() > 4) {
                            mMddArrayList.addAll(mEntity.getDests());
                            mMddArrayList.remove(0);
                            mMddArrayList.remove(0);
                            mMddArrayList.remove(0);
                            mMddArrayList.remove(0);
                            mMddAdapter.notifyDataSetChanged();
                            // Called after the removals, so the request covers only the items left
                            // in the grid.
                            getMddWeathers();
                        }
                    } else {
                        showToast(mEntity.getRespMsg());
                    }
                }
            });
    }

    /**
     * Same as getWeathers but for mMddArrayList. The coordinates are taken after the removals, so
     * response index i matches mMddArrayList item i.
     */
    private void getMddWeathers() {
        // Builds one {lng, lat} object per remaining item, in the same order as mMddArrayList.
        JsonArray jsonArray = new JsonArray();
        for (SDTHotDestinationEntity.Dests mDests : mMddArrayList) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lng", mDests.getLng());
            jsonObject.addProperty("lat", mDests.getLat());

            jsonArray.add(jsonObject);
        }

        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("jsonString", jsonArray);
        SDTApplication.getRetrofitInstance().create(ICommon.class).getWeathers(getParams(mHashMap))
            .enqueue(new BaseCallBack<SDTWeatherEntity>() {
                @Override
                public void onResponse(Call<SDTWeatherEntity> call, Response<SDTWeatherEntity> response) {
                    super.onResponse(call, response);
                    SDTWeatherEntity mEntity = response.body();
                    // The non-zero case shows respMsg and leaves the items unchanged.
                    if (mEntity.getRespCode() == 0) {
                        for (int i = 0; i < mEntity.getWeathers().size(); i++) {
                            try {
                                // Same parsing as getWeathers. Entries that throw JSONException
                                // are skipped, and the loop continues with the next index.
                                JSONObject jsonObject = new JSONObject(mEntity.getWeathers().get(i).getJson());
                                JSONObject data = jsonObject.getJSONObject("data");
                                mMddArrayList.get(i).setWd(data.getString("qw"));
                                mMddArrayList.get(i).setTq(data.getString("tq"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Refreshes the grid once, after every entry has been applied.
                        mMddAdapter.notifyDataSetChanged();
                    } else {
                        showToast(mEntity.getRespMsg());
                    }
                }
            });
    }
}
