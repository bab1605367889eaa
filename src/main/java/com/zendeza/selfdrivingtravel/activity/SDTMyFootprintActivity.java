/*
 * Shows the user's past drives on a Baidu map, with their avatar, nickname and a count-and-ranking
 * line. initData requests the footprint list for the stored userId. On a response code of 0,
 * drawMyFootprint turns each route's points into one asynchronous driving search. Each result that
 * comes back without error is drawn as an overlay, and the map zooms to it. The one
 * RoutePlanSearch is shared across the class: initUi creates it, initListener gives it its
 * listener, drawMyFootprint sends requests through it and onDestroy destroys it. So initUi must
 * run before the other two.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseMapActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyFootprintEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.BaseOnGetRoutePlanResultListener;
import com.zendeza.selfdrivingtravel.util.DrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.MyDrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTMyFootprintActivity extends BaseMapActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.my_footprint_mv)
    MapView mMapView;
    @BindView(R.id.my_footprint_content)
    TextView mContentTextView;
    @BindView(R.id.my_footprint_count)
    TextView mCountTextView;
    @BindView(R.id.my_footprint_head)
    SimpleDraweeView mIconSimpleDraweeView;

    /**
     * One search object serves every route, and all results reach the single listener set in
     * initListener. That listener does not know which route a result belongs to.
     */
    private RoutePlanSearch mRoutePlanSearch;
    /**
     * The map that every route overlay is drawn on, taken from mMapView in initUi.
     */
    private BaiduMap mBaidumap;

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmy_footprint);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("我的足迹");
        // Created here because initListener and drawMyFootprint both dereference it; calling
        // either before initUi would throw a NullPointerException.
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mBaidumap = mMapView.getMap();

        // The avatar URL comes from the stored "headUrl" preference.
        mIconSimpleDraweeView.setImageURI(mPreferences.getString("headUrl"));
    }

    @Override
    protected void initListener() {
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                super.onGetDrivingRouteResult(result);
                // A null result or any error code only shows a toast and draws nothing, so each
                // failed route gives its own toast.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("抱歉，未找到结果");
                } else {
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
                    // Each new result replaces the marker-click listener, so only the most
                    // recently drawn overlay handles marker taps.
                    mBaidumap.setOnMarkerClickListener(overlay);
                    // Only the first route line of a result is drawn; any other plans the search
                    // returns are ignored.
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    // Every result re-zooms the map, so with several routes the view ends on
                    // whichever result arrives last.
                    overlay.zoomToSpan();
                }
            }
        });
    }

    @Override
    protected void initData() {

        getFootprintList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search created in initUi, after the base class has run its own teardown.
        mRoutePlanSearch.destroy();
    }

    /**
     * 足迹列表
     */
    private void getFootprintList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        // Shown before the request and dismissed first thing in onResponse, on both the success
        // and the error branch.
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IUser.class)
                .getFootprintList(getParams(hashMap))
                .enqueue(new BaseActivity.BaseCallBack<SDTMyFootprintEntity>() {
                    @Override
                    public void onResponse(Call<SDTMyFootprintEntity> call, Response<SDTMyFootprintEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        SDTMyFootprintEntity entity = response.body();
                        // A respCode of 0 means success; any other value shows the server's
                        // respMsg and leaves the map and text unchanged.
                        if (entity.getRespCode() == 0) {
                            ArrayList<SDTMyFootprintEntity.Routes> routes = entity.getRoutes();
                            drawMyFootprint(routes);

                            mContentTextView.setText(entity.getNickname());
                            // StringUtil is given the full sentence, the cgcy value and a colour
                            // resource, and its formatted result fills the count view. For
                            // example, cgcy 12 and ranking 3 give the sentence with 12 and 3
                            // inserted.
                            StringUtil stringUtil = new StringUtil(SDTMyFootprintActivity.this,
                                    "超过车友：" + entity.getCgcy() + "位 | 名次：第"
                                            + entity.getRanking() + "名", entity.getCgcy(),
                                    R.color.colorPrimary);

                            mCountTextView.setText(stringUtil.formatText());

                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 绘制我的足迹
     */
    private void drawMyFootprint(ArrayList<SDTMyFootprintEntity.Routes> routes) {
        // Each route is handled on its own and issues at most one driving search.
        for (int i = 0; i < routes.size(); i++) {
            ArrayList<SDTMyFootprintEntity.Routes.Afters> afterses = routes.get(i).getAfters();
            // Both stay null until a point assigns them; the check after the loop relies on this.
            PlanNode startNode = null, endNode = null;
            ArrayList<PlanNode> node_passBy = new ArrayList<>();
            // The first point is the start, the last is the end, and the rest are waypoints. For
            // example, 4 points give start p0, passBy p1 and p2, and end p3. A route of fewer than
            // two points has no end and is not searched.
            for (int j = 0; j < afterses.size(); j++) {
                LatLng latLng = new LatLng(afterses.get(j).getLat(), afterses.get(j).getLng());
                if (j == 0) {
                    startNode = PlanNode.withLocation(latLng);
                } else if (j == afterses.size() - 1) {
                    endNode = PlanNode.withLocation(latLng);
                } else {
                    node_passBy.add(PlanNode.withLocation(latLng));
                }
            }
            // With exactly two points, the route searches from p0 to p1 with an empty waypoint
            // list; with zero or one point, it is skipped here.
            if (endNode == null) {
                continue;
            }

            // The call returns at once; the route is drawn later, when the listener set in
            // initListener receives the result.
            mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                    .from(startNode).passBy(node_passBy).to(endNode));
        }
    }

}
