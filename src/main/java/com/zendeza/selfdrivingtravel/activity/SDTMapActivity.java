/*
 * Lets the user pick a place on a Baidu map and hands its address and coordinates back to the
 * calling screen. initUi builds the map, the two search objects, the suggestion popup and a
 * started location client, and initListener hooks them up, so it depends on initUi having run
 * first. Each location fix moves the location dot, and the first fix after a start or a press of
 * the locate button also recenters the map and fills the city and address views. Tapping a map POI
 * or a suggestion sends an asynchronous reverse geocode, whose result places one marker, recenters
 * the map and rewrites the text. mLat and mLng are shared by location fixes and POI taps, and the
 * OK button returns them with the address text.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;

import java.util.ArrayList;

/**
 * 地图页面
 */

public class SDTMapActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener,OnGetSuggestionResultListener, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.map_mv)
    TextureMapView mTextureMapView;
    @BindView(R.id.map_addr)
    TextView mAddrTextView;
    @BindView(R.id.map_city)
    TextView mCityTextView;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmap);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SDTMapActivity.this.finish();
            }
        });
        // The adapter is backed by mPopArrayList, so onGetSuggestionResult refreshes the popup by
        // changing that list in place and then calling notifyDataSetChanged.
        mBaiduMap = mTextureMapView.getMap();
        mSuggestionSearch = SuggestionSearch.newInstance();
        mGeoCoderSearch = GeoCoder.newInstance();
        mPopAdapter = new CommonAdapter<SuggestionResult.SuggestionInfo>(this, R.layout.item_map_suggestion,mPopArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SuggestionResult.SuggestionInfo item, int position) {
                TextView tvKey=holder.getView(R.id.item_map_key);
                TextView tvRegion=holder.getView(R.id.item_map_region);
                tvKey.setText(item.key);
                // The region text is written only when the city is non-empty; for example, city
                // "A" and district "B" show "A-B". Otherwise the region view is left as it is.
                if( ! TextUtils.isEmpty(item.city))
                    tvRegion.setText(item.city+"-"+item.district);
            }

        };
        // The my-location layer is turned on so that the data passed to setMyLocationData in
        // onReceiveLocation is drawn on the map.
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start() so that the first fix reaches
        // onReceiveLocation.
        mLocationClient.registerLocationListener(this);
        initLocationOption();
        mLocationClient.start();

        //建议地点显示界面
        mListPopupWindow = new ListPopupWindow(this);
        mListPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        // The popup fills the width and has a fixed height of 600 pixels, whatever the number of
        // suggestions.
        mListPopupWindow.setHeight(600);
        mListPopupWindow.setAdapter(mPopAdapter);
    }

    @Override
    protected void initListener() {
        mListPopupWindow.setOnItemClickListener(this);
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        mGeoCoderSearch.setOnGetGeoCodeResultListener(this);

        // Plain map taps do nothing; only POI taps select a place.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // The coordinates are stored at once from the tapped POI. The address and city
                // text change only later, when onGetReverseGeoCodeResult receives the geocode
                // result.
                mGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mapPoi.getPosition()));
                mLat = mapPoi.getPosition().latitude;
                mLng = mapPoi.getPosition().longitude;
                return true;
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.toolbar_back,R.id.map_location,R.id.map_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.map_location:
                // Restarts the client that initUi started. Resetting isFirstLoc lets the next fix
                // recenter the map and refill the address text.
                if(mLocationClient.isStarted()) {
                    isFirstLoc = true;
                    mLocationClient.stop();
                    mLocationClient.start();
                }
                break;
            // Sends back the trimmed address text with mLat and mLng under the keys "addr", "lat"
            // and "lng". If no fix or POI tap has set them yet, both doubles are still 0.0.
            case R.id.map_ok:
                Intent intent = new Intent();
                intent.putExtra("addr", mAddrTextView.getText().toString().trim());
                intent.putExtra("lat", mLat);
                intent.putExtra("lng", mLng);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTextureMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTextureMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, the map view and both search objects together with the
        // activity.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        mTextureMapView.onDestroy();
        mGeoCoderSearch.destroy();
        mSuggestionSearch.destroy();
    }

    private void initLocationOption() {
        LocationClientOption option=new LocationClientOption();
        // Coordinates come back in the bd09ll type used by the map. Asking for the address fills
        // getCity, getDistrict and getAddrStr, which onReceiveLocation reads.
        option.setCoorType("bd09ll");//设置坐标类型
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    private BaiduMap mBaiduMap;
    /**
     * This flag is true at creation and again after the locate button is pressed, and it is
     * cleared by the first fix that follows. Later fixes therefore move only the dot, not the map
     * center or the text.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private LocationClient mLocationClient;
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Every fix, not only the first, updates the location dot.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);

        if (isFirstLoc) {
            LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
            moveMapCenter(ll);
            isFirstLoc = false;
            if(! TextUtils.isEmpty(location.getCity()))
                mCityTextView.setText(location.getCity()+"-"+location.getDistrict());
            mAddrTextView.setText(location.getAddrStr());
            // setCityText overwrites both views with "city-district" and the address string,
            // whether or not the city was empty.
            setCityText(location.getCity()+"-"+location.getDistrict(),location.getAddrStr());
        }
        // Every fix overwrites mLat and mLng, so the OK button returns the coordinates of
        // whichever fix or POI tap came last.
        mLat = location.getLatitude();
        mLng = location.getLongitude();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 经纬度解析地址回调
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未能找到结果");
            return;
        }
        // Clearing all overlays before adding a marker keeps at most one marker on the map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(
                result.getLocation()).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)));
        moveMapCenter(result.getLocation());
        setCityText(result.getAddressDetail().city+"-"+result.getAddressDetail().district,result.getAddress());
    }

    private void moveMapCenter(LatLng ll){
        MapStatus.Builder builder = new MapStatus.Builder();
        // Only the center changes: the zoom is copied from the current map status, and the move is
        // animated.
        builder.target(ll).zoom(mBaiduMap.getMapStatus().zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void setCityText(String city,String addrs){
        mCityTextView.setText(city);
        mAddrTextView.setText(addrs);
    }

    private double mLat, mLng;
    private SuggestionSearch mSuggestionSearch;
    private GeoCoder mGeoCoderSearch;
    private ListPopupWindow mListPopupWindow;
    private CommonAdapter<SuggestionResult.SuggestionInfo> mPopAdapter;
    private ArrayList<SuggestionResult.SuggestionInfo> mPopArrayList = new ArrayList<>();
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        //建议地址回调
        if ( ! mListPopupWindow.isShowing())
            mListPopupWindow.show();
        // Each suggestion result replaces the whole list rather than adding to it.
        mPopArrayList.clear();
        mPopArrayList.addAll(res.getAllSuggestions());
        mPopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListPopupWindow.dismiss();
        // The chosen suggestion's point goes through the same reverse-geocode path as a POI tap,
        // so the marker, map center and text are updated in onGetReverseGeoCodeResult.
        SuggestionResult.SuggestionInfo info = mPopAdapter.getItem(position);
        mGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(info.pt));
    }


}
