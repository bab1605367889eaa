/*
 * Shows one self-drive route passed in by the caller: its name, cover image, HTML description, tag
 * chips, a Baidu map with each stop labelled and a driving route planned through the stops, and a
 * grid of route photos fetched from the server. initUi reads the route from the intent and creates
 * the route search and map handle. initListener attaches the search callback and the photo-click
 * handler, and initData starts the photo request and the driving search, so initUi has to run
 * before the other two. The photo list is state shared between the network callback and mAdapter.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseTextureMapActivity;
import com.zendeza.selfdrivingtravel.entity.SDTImageEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.BaseOnGetRoutePlanResultListener;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.DrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.MyDrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.widget.NoScrollGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTHomeDetailActivity extends BaseTextureMapActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.name)
    TextView mNameTextView;
    @BindView(R.id.home_detail_mv)
    TextureMapView mMapView;
    @BindView(R.id.gv)
    NoScrollGridView mTagGridView;
    @BindView(R.id.home_detail_content)
    TextView mContentTextView;
    @BindView(R.id.home_detail_ngv)
    NoScrollGridView mGridView;

    /**
     * Map handle taken from mMapView in initUi; the stop labels and the planned route overlay are
     * added to it.
     */
    private BaiduMap mBaiduMap;
    private RoutePlanSearch mRoutePlanSearch;
    /**
     * Route shown by this screen, read from the "data" intent extra in initUi and reused by the
     * map, the photo request and the next-step buttons.
     */
    private SDTMyRouteEntity.Routes mRoutes;

    /**
     * Both buttons do the same thing: the current route is wrapped as the only element of a new
     * SDTMyRouteEntity and passed under "route" to SDTRouteDetailActivity.
     */
    @OnClick({R.id.home_detail_next, R.id.home_detail_next1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_detail_next: {
                ArrayList<SDTMyRouteEntity.Routes> routes = new ArrayList<>();
                routes.add(mRoutes);
                SDTMyRouteEntity sdtMyRouteEntity = new SDTMyRouteEntity();
                sdtMyRouteEntity.setRoutes(routes);
                Bundle bundle = new Bundle();
                bundle.putSerializable("route", sdtMyRouteEntity);
                moveToActivity(SDTRouteDetailActivity.class, bundle);
                break;
            }
            case R.id.home_detail_next1: {
                ArrayList<SDTMyRouteEntity.Routes> routes = new ArrayList<>();
                routes.add(mRoutes);
                SDTMyRouteEntity sdtMyRouteEntity = new SDTMyRouteEntity();
                sdtMyRouteEntity.setRoutes(routes);
                Bundle bundle = new Bundle();
                bundle.putSerializable("route", sdtMyRouteEntity);
                moveToActivity(SDTRouteDetailActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected TextureMapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdthome_detail);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCollapsingToolbarLayout.setTitle("");
        // The starting intent must carry a Routes object under "data"; a missing extra leaves
        // mRoutes null and the next line throws.
        mRoutes = (SDTMyRouteEntity.Routes) getIntent().getSerializableExtra("data");
        mNameTextView.setText(mRoutes.getRname());
        // Created here rather than in initData because initListener registers its result callback
        // on this instance.
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mBaiduMap = mMapView.getMap();
        // Html.fromHtml renders the remarks markup as styled text instead of showing raw tags.
        mContentTextView.setText(Html.fromHtml(mRoutes.getRemarks()));
        mSimpleDraweeView.setImageURI(mRoutes.getImg());
        ArrayList<String> strings = new ArrayList<String>();
        // Tags are separated by the full-width comma, so "A，B，C" gives three chips; text without
        // one becomes a single chip, and String.split drops trailing empty pieces.
        String[] tags = mRoutes.getTagRemarks().split("，");
        for (String s : tags) {
            strings.add(s);
        }
        mTagCommonAdapter = new CommonAdapter<String>(this, R.layout.item_tag, strings) {
            @Override
            public void convert(CommonViewHolder holder, String item, int position) {
                TextView tagname = holder.getView(R.id.tagname);
                tagname.setText(item);
            }
        };
        mTagGridView.setAdapter(mTagCommonAdapter);
        // The photo adapter wraps mArrayList, which starts empty and is filled later by
        // getRouteBasicImgList, so the grid shows nothing until that response arrives.
        mAdapter = new CommonAdapter<SDTImageEntity.ImgListBean>(this, R.layout.item_home_detail, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTImageEntity.ImgListBean item, int position) {
                SimpleDraweeView sdv = holder.getView(R.id.sdv);
                sdv.setImageURI(item.getUrl());
            }
        };
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                // Only the first route line of a successful result is drawn; the overlay also
                // receives marker clicks, and zoomToSpan fits the camera to the whole route. A
                // null result or any error code gives a not-found toast instead.
                if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(drivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                } else {
                    showToast("抱歉，未找到结果");
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the same mArrayList the adapter shows, so the tapped photo's
                // URL is what gets passed to the big-image screen.
                bundle.putString("imageUrl", mAdapter.getItem(position).getUrl());
                moveToActivity(SDTBigImageActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The photo request and the route search below run independently; neither waits for the
        // other.
        getRouteBasicImgList();
        ArrayList<PlanNode> passBys = new ArrayList<PlanNode>();
        PlanNode startPlanNode = null;
        PlanNode endPlanNode = null;
        // Each stop gets a text label, then becomes the start (index 0), the end (last index) or a
        // pass-by point. With four stops, 0 is start, 1 and 2 are pass-bys and 3 is end. With a
        // single stop, index 0 is also the last, but the start branch continues first, so
        // endPlanNode stays null.
        for (int i = 0; i < mRoutes.getAfters().size(); i++) {
            LatLng latLng = new LatLng(mRoutes.getAfters().get(i).getLat(), mRoutes.getAfters().get(i).getLng());
            OverlayOptions overlayOptions = new TextOptions()
                    .position(latLng)
                    .bgColor(0xCC999999)//背景色(CC为透明度)
                    .fontColor(0xFFFFFFFF)//字体颜色
                    .fontSize(30)//字号
                    .text(mRoutes.getAfters().get(i).getAname());
            mBaiduMap.addOverlay(overlayOptions);
            if (i == 0) {
                startPlanNode = PlanNode.withLocation(latLng);
                continue;
            }
            if (i == mRoutes.getAfters().size() - 1) {
                endPlanNode = PlanNode.withLocation(latLng);
                continue;
            }
            passBys.add(PlanNode.withLocation(latLng));
        }
        // The result arrives asynchronously in the listener set in initListener.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startPlanNode).passBy(passBys).to(endPlanNode));
    }

    private void getRouteBasicImgList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request identifies the current user from preferences and the route by its id.
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("brId", mRoutes.getRid());
        hashMap.put("pageIndex", 1);
        // Page 1 with a page size of Integer.MAX_VALUE asks for every photo of the route in one
        // response.
        hashMap.put("pageSize", Integer.MAX_VALUE);
        SDTApplication.getRetrofitInstance().create(IRoute.class).getRouteBasicImgList(getParams(hashMap)).enqueue(new BaseActivity.BaseCallBack<SDTImageEntity>() {
            @Override
            public void onResponse(Call<SDTImageEntity> call, Response<SDTImageEntity> response) {
                super.onResponse(call, response);
                SDTImageEntity entity = response.body();
                // A response code of 0 means success: the photos are appended to the shared list
                // and the grid is redrawn; any other code toasts the server's message.
                if (entity.getRespCode() == 0) {
                    mArrayList.addAll(entity.getImgList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * Backing list for the photo grid, created at declaration so mAdapter can wrap it in initUi
     * before any photos arrive.
     */
    private ArrayList<SDTImageEntity.ImgListBean> mArrayList = new ArrayList<>();
    private CommonAdapter<SDTImageEntity.ImgListBean> mAdapter;
    private CommonAdapter<String> mTagCommonAdapter;
}
