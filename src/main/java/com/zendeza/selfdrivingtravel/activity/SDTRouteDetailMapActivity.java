/*
 * Shows a saved trip's alternative routes on a Baidu map and submits the selected one with per-leg
 * timings and a map snapshot. On load, requestRoute runs one driving search per route. Each result
 * listener appends an item and starts the next search, until the horizontal list is filled and the
 * chosen route is drawn. Tapping an item changes mPosition and redraws both maps. Confirm starts a
 * second chain: searchDistance measures each leg between consecutive stops of the selected route,
 * then snapshotScope captures the second MapView, uploadRoutePic stores the image after fetching
 * an upload token, and putRoute posts the route JSON. mPosition, mRoutePlanEntities and the search
 * indices are shared fields that carry state from one callback to the next.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.base.BaseMapActivity;
import com.zendeza.selfdrivingtravel.entity.RouteDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.entity.SDTQiniuEntity;
import com.zendeza.selfdrivingtravel.entity.SDTRoutePlanEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.BaseOnGetRoutePlanResultListener;
import com.zendeza.selfdrivingtravel.util.DrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.MyDrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.StringUtil;
import com.zendeza.selfdrivingtravel.util.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SDTRouteDetailMapActivity extends BaseMapActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    // 地图
    @BindView(R.id.route_detail_map_mv)
    MapView mMapView;

    // 用于截图
    @BindView(R.id.route_detail_mv)
    MapView mSnapshotMapView;

    @BindView(R.id.route_detail_rv)
    RecyclerView mRecyclerView;

    /**
     * The trip passed in as the "route" extra. Its getRoutes() list supplies the stops of each
     * route, indexed in step with the adapter items once every route search has succeeded.
     */
    private SDTMyRouteEntity mMyRouteEntity;
    /**
     * Route results collected by the first search chain; they are handed to the adapter only after
     * the last route answers.
     */
    private ArrayList<RouteDetailEntity> mArrayList = new ArrayList<>();
    /**
     * Index of the selected route, used both into the adapter and into mMyRouteEntity.getRoutes().
     * It is set from the "pos" extra when loading ends and from list taps.
     */
    private int mPosition = 0;

    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtroute_detail_map);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("线路规划");

        // Two separate search instances let each keep its own result listener: one for whole
        // routes, one for single legs of the selected route.
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mDistanceRoutePlanSearch = RoutePlanSearch.newInstance();
        mBaiduMap = mMapView.getMap();

        mMyRouteEntity = (SDTMyRouteEntity) getIntent().getSerializableExtra("route");

        mAdapter = new BaseQuickAdapter<RouteDetailEntity, BaseViewHolder>(R.layout.item_route_detail_map) {
            @Override
            protected void convert(BaseViewHolder helper, RouteDetailEntity item) {
                LinearLayout ll = helper.getView(R.id.ll);
                TextView name = helper.getView(R.id.name);
                TextView jl = helper.getView(R.id.jl);
                TextView time = helper.getView(R.id.time);
                // Tapping redraws both maps for this row and moves the highlight: every item is
                // set back to white, this one to colorPrimary, and the whole list is rebound.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured when the row is
                        // bound, so it matches the row's current place in the list.
                        mPosition = helper.getAdapterPosition();
                        setMap();
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setBjColor(R.color.white);
                        }
                        item.setBjColor(R.color.colorPrimary);
                        notifyDataSetChanged();
                    }
                });

                // bjColor holds a color resource id, not a color value, so it is resolved through
                // getResources here.
                ll.setBackgroundColor(getResources().getColor(item.getBjColor()));
                if (TextUtils.isEmpty(item.getName())) {
                    name.setText("默认线路");
                } else {
                    name.setText(item.getName());
                }
                // Only the first route line of each result is shown. The distance is in metres and
                // integer division drops the remainder, so 12345 m shows as 12 公里.
                jl.setText((item.getDrivingRouteResult().getRouteLines().get(0).getDistance()) / 1000 + "公里");
                time.setText(TimeUtil.secToTime(item.getDrivingRouteResult().getRouteLines().get(0).getDuration()));
            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setMap() {
        // Clearing first removes the previous route and the stop labels before the selected route
        // is drawn.
        mBaiduMap.clear();
        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
        overlay.removeFromMap();
        // The overlay is registered as the marker click listener so taps on its markers reach it.
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(mAdapter.getItem(mPosition).getDrivingRouteResult().getRouteLines().get(0));
        overlay.addToMap();
        overlay.zoomToSpan();

        // The second MapView gets the same drawing. It is the one captured by snapshotScope, so
        // what is drawn here is what gets uploaded.
        mSnapshotMapView.getMap().clear();
        DrivingRouteOverlay snapshotOverlay = new MyDrivingRouteOverlay(mSnapshotMapView.getMap());
        mSnapshotMapView.getMap().setOnMarkerClickListener(snapshotOverlay);
        snapshotOverlay.setData(mAdapter.getItem(mPosition).getDrivingRouteResult().getRouteLines().get(0));
        snapshotOverlay.addToMap();
        snapshotOverlay.zoomToSpan();

        // Each stop of the selected route gets a grey text label, added to both maps with the same
        // options object.
        for (int i = 0; i < mMyRouteEntity.getRoutes().get(mPosition).getAfters().size(); i++) {
            LatLng point = new LatLng(mMyRouteEntity.getRoutes().get(mPosition).getAfters().get(i).getLat(),
                    mMyRouteEntity.getRoutes().get(mPosition).getAfters().get(i).getLng());
            OverlayOptions option = new TextOptions().position(point)
                    .bgColor(0xCC999999)
                    .fontColor(Color.WHITE)
                    .fontSize(30)
                    .text(mMyRouteEntity.getRoutes().get(mPosition).getAfters().get(i).getAname());
            mBaiduMap.addOverlay(option);
            mSnapshotMapView.getMap().addOverlay(option);
        }
    }

    private RoutePlanSearch mRoutePlanSearch;
    private RoutePlanSearch mDistanceRoutePlanSearch;
    private BaiduMap mBaiduMap;

    @Override
    protected void initListener() {
        // Listener of the route chain. On success it names the item after the route at totalRoute,
        // whose search this is, advances totalRoute and starts the next search. On failure it
        // returns without advancing, so the chain stops there and setNewData is not reached.
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("抱歉，未找到结果");
                    return;
                }
                RouteDetailEntity entity = new RouteDetailEntity();
                // 线路名称
                entity.setName(mMyRouteEntity.getRoutes().get(totalRoute).getTagName());
                entity.setDrivingRouteResult(drivingRouteResult);
                entity.setBjColor(R.color.white);
                mArrayList.add(entity);
                totalRoute += 1;
                requestRoute();
            }
        });

        // Listener of the leg chain. A failed leg still adds an entry with distance and duration
        // 0, so the list keeps one entry per leg and the chain moves on instead of stalling.
        mDistanceRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    SDTRoutePlanEntity routePlanEntity = new SDTRoutePlanEntity();
                    routePlanEntity.setDistance(0);
                    routePlanEntity.setDuration(0);
                    mRoutePlanEntities.add(routePlanEntity);
                } else {
                    SDTRoutePlanEntity routePlanEntity = new SDTRoutePlanEntity();
                    routePlanEntity.setDistance(drivingRouteResult.getRouteLines().get(0).getDistance());
                    routePlanEntity.setDuration(drivingRouteResult.getRouteLines().get(0).getDuration());
                    mRoutePlanEntities.add(routePlanEntity);
                }
                // Both indices move together, so each search covers a pair of neighbouring stops.
                startIndex = startIndex + 1;
                endIndex = endIndex + 1;
                searchDistance();
            }
        });
    }

    /**
     * Leg endpoints for searchDistance, kept one apart and reset by Confirm.
     */
    private int startIndex = 0;
    private int endIndex = 1;
    private ArrayList<SDTRoutePlanEntity> mRoutePlanEntities = new ArrayList<>();

    /**
     * Searches one leg per call, chained through the result listener. With 4 stops the legs are
     * 0-1, 1-2 and 2-3; endIndex then reaches 4, equal to the size, and the snapshot starts.
     * Confirm resets startIndex, endIndex and mRoutePlanEntities before the first call.
     */
    private void searchDistance() {
        // The dialog is shown again on each step. It is dismissed on the failure paths of
        // snapshotScope and uploadRoutePic, or when putRoute gets an answer.
        showProgressDialog();
        ArrayList<SDTMyRouteEntity.Routes.Afters> afters = mMyRouteEntity.getRoutes().get(mPosition).getAfters();
        // With a single stop, endIndex starts at 1, equal to the size, so no leg is searched.
        // snapshotScope then runs at once with an empty list, which matches the zero legs it
        // expects.
        if (endIndex == afters.size()) {
            snapshotScope();
        } else {
            PlanNode startNode = PlanNode.withLocation(afters.get(startIndex).getLatLng());
            PlanNode endNode = PlanNode.withLocation(afters.get(endIndex).getLatLng());
            mDistanceRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
        }
    }

    /**
     * Index of the route the first chain is currently searching; it passes the last index once
     * every route has answered.
     */
    private int totalRoute = 0;

    @Override
    protected void initData() {
        // Starts the route chain with totalRoute at 0; the listeners set in initListener carry it
        // on.
        requestRoute();
    }

    private void requestRoute() {
        // Stop case: with 3 routes, searches run for 0, 1 and 2, and when totalRoute becomes 3 the
        // list is shown. The item at the "pos" extra (0 if absent) is then read, highlighted and
        // drawn, so pos is expected to be below the number of routes found.
        if (totalRoute > (mMyRouteEntity.getRoutes().size() - 1)) {
            mAdapter.setNewData(mArrayList);
            mAdapter.getItem(getIntent().getIntExtra("pos", 0)).setBjColor(R.color.colorPrimary);
            mPosition = getIntent().getIntExtra("pos", 0);
            setMap();
            return;
        }
        ArrayList<SDTMyRouteEntity.Routes.Afters> afters = mMyRouteEntity.getRoutes().get(totalRoute).getAfters();
        PlanNode startNode = null;
        PlanNode endNode = null;
        ArrayList<PlanNode> routePlanNods = new ArrayList<>();
        // The first stop is the origin, the last is the destination, and those in between become
        // pass-by nodes. A single stop is both origin and destination.
        for (int i = 0; i < afters.size(); i++) {
            LatLng latLng = new LatLng(afters.get(i).getLat(), afters.get(i).getLng());
            if (i == 0)
                startNode = PlanNode.withLocation(latLng);
            else if (i == afters.size() - 1)
                endNode = PlanNode.withLocation(latLng);
            else
                routePlanNods.add(PlanNode.withLocation(latLng));
        }
        // For a route with one stop, the origin is reused as the destination so the search still
        // gets both ends.
        if (endNode == null) {
            endNode = startNode;
        }

        // The in-between stops, passed in order as passBy, give one driving line through all of
        // them. The result arrives in the listener set in initListener.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).passBy(routePlanNods)
                .to(endNode));
    }

    private BaseQuickAdapter<RouteDetailEntity, BaseViewHolder> mAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        // The second MapView gets its own lifecycle calls beside the superclass ones.
        mSnapshotMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSnapshotMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSnapshotMapView.onDestroy();
        // Both search instances are released when the screen is destroyed.
        mRoutePlanSearch.destroy();
        mDistanceRoutePlanSearch.destroy();
    }

    @OnClick({R.id.toolbar_back, R.id.route_detail_map_select_leader, R.id.route_detail_map_confirm, R.id.route_zdy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.route_zdy:
                Bundle bundle = new Bundle();
                // The selected route's data, not the whole trip, goes to the custom route screen.
                bundle.putSerializable("route", mMyRouteEntity.getRoutes().get(mPosition));
                moveToActivity(SDTCustomRouteActivity.class, bundle);
                break;
            case R.id.route_detail_map_confirm:
                // Resetting makes a repeated Confirm measure from the first leg into an empty
                // list. Without clearing, old entries would make the size check in snapshotScope
                // fail.
                startIndex = 0;
                endIndex = 1;
                mRoutePlanEntities.clear();
                searchDistance();
                break;
            case R.id.route_detail_map_select_leader:
                // Both dialog buttons open the leader picker with flag 20 and request code
                // SELECT_LEADER; the answer arrives in onActivityResult. The note text is passed
                // again so StringUtil can format that part of the message in red.
                StringUtil stringUtil = new StringUtil(this, "虚拟领队服务为内测服务，需要购买后才能享受其提供的各项服务，是否需要购买？\n注：内测期间免费！", "注：内测期间免费！", R.color.red);
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage(stringUtil.formatText())
                        .setPositiveButton("需要", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("flag", 20);
                                moveToActivityForResult(SDTSelectLeaderActivity.class, bundle, SELECT_LEADER);
                            }
                        })
                        .setNegativeButton("不需要", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("flag", 20);
                                moveToActivityForResult(SDTSelectLeaderActivity.class, bundle, SELECT_LEADER);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Request code matched in onActivityResult to recognise the leader picker's answer.
     */
    private final int SELECT_LEADER = 10;
    /**
     * Leader id sent as "leaderid" by putRoute; it stays empty when no leader was picked.
     */
    private String mLeaderId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the leader picker updates mLeaderId; any other result
        // keeps the previous value.
        if (resultCode == RESULT_OK && requestCode == SELECT_LEADER) {
            mLeaderId = data.getStringExtra("leaderId");
        }
    }

    /**
     * 抓取当前地图
     */
    private void snapshotScope() {
        // Reads the stops of the selected route, the same list searchDistance walked, so the count
        // of legs can be checked against it.
        ArrayList<SDTMyRouteEntity.Routes.Afters> afters = mMyRouteEntity.getRoutes().get(mPosition).getAfters();
        // A full set has one entry per leg, that is stops minus one; anything else means the leg
        // searches are not done. An empty list means the route searches are not done.
        if ((afters.size() - 1) != mRoutePlanEntities.size() || mAdapter.getData().isEmpty()) {
            dismissDialog();
            showToast("请等待获取完整的线路信息");
            return;
        }
        // Captures mSnapshotMapView, which setMap drew the selected route onto; the image bytes
        // are passed on from the callback.
        mSnapshotMapView.getMap().snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect. toByteArray copies
                // the bytes, so recycling the bitmap afterwards does not affect the upload.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                uploadRoutePic(baos.toByteArray());
                bitmap.recycle();
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 线路缩略图
     *
     * @param bytes
     */
    private void uploadRoutePic(final byte[] bytes) {
        HashMap<String, Object> params = new HashMap<>();
        // The token request carries the user id and type 8. Its response supplies both the storage
        // file name and the upload token.
        params.put("userId", mPreferences.getString("userId"));
        params.put("type", 8);
        SDTApplication.getRetrofitInstance().create(ICommon.class).getUptoken(getParams(params)).enqueue(new BaseActivity.BaseCallBack<SDTQiniuEntity>() {
            @Override
            public void onResponse(Call<SDTQiniuEntity> call, Response<SDTQiniuEntity> response) {
                super.onResponse(call, response);
                final SDTQiniuEntity entity = response.body();
                // respCode 0 marks success. The bytes are then stored under the returned file name
                // with the returned token, and that same name becomes routePic once the upload
                // reports OK.
                if (entity.getRespCode() == 0) {
                    SDTApplication.getUploadManagerInstance().put(bytes, entity.getFname(), entity.getUptoken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK())
                                putRoute(entity.getFname());
                            else {
                                dismissDialog();
                                showToast("线路创建失败");
                            }
                        }
                    }, null);
                } else {
                    dismissDialog();
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 创建线路
     *
     * @param routePic
     */
    private void putRoute(String routePic) {
        // Uses mPosition at the time the upload finishes, so the route posted is whichever item is
        // selected then.
        SDTMyRouteEntity.Routes routes = mMyRouteEntity.getRoutes().get(mPosition);
        ArrayList<SDTMyRouteEntity.Routes.Afters> afters = routes.getAfters();
        JsonObject json = new JsonObject();
        JsonArray arrayA = new JsonArray();
        JsonObject item;
        for (int i = 0; i < afters.size(); i++) {
            item = new JsonObject();
            item.addProperty("aname", afters.get(i).getAname());
            item.addProperty("lng", afters.get(i).getLng());
            item.addProperty("lat", afters.get(i).getLat());
            item.addProperty("sortNo", i);
            item.addProperty("type", afters.get(i).getType());
            // Each stop carries the leg that ends at it: stop 0 gets zeros and stop i gets leg
            // entry i-1, whose duration in seconds is divided by 60 for minutes.
            if (i == 0) {
                item.addProperty("minute", 0);
                item.addProperty("metres", 0);
            } else {
                item.addProperty("minute", mRoutePlanEntities.get(i - 1).getDuration() / 60);
                item.addProperty("metres", mRoutePlanEntities.get(i - 1).getDistance());
            }
            arrayA.add(item);
        }
        // The route keeps its own rid and rname; the rest of the object is rebuilt from the
        // searches.
        json.addProperty("rid", routes.getRid());
        json.addProperty("rname", routes.getRname());
        // Route totals come from the first line of the selected adapter item. The duration in
        // seconds is divided by 60 with integer truncation, so 7530 s becomes 125 minutes; metres
        // are sent unchanged.
        json.addProperty("minute", mAdapter.getItem(mPosition).getDrivingRouteResult().getRouteLines().get(0).getDuration() / 60);
        json.addProperty("metres", mAdapter.getItem(mPosition).getDrivingRouteResult().getRouteLines().get(0).getDistance());
        // gasStation and serviceArea are always sent as 0.
        json.addProperty("gasStation", 0);
        json.addProperty("serviceArea", 0);
        json.addProperty("routePic", routePic);
        json.add("afters", arrayA);

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        params.put("leaderid", mLeaderId);
        // The route goes into the parameters as a Gson JsonObject next to the user and leader ids.
        params.put("route", json);
        SDTApplication.getRetrofitInstance().create(IRoute.class).putRoute(getParams(params)).enqueue(new BaseActivity.BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                // The dialog opened by searchDistance closes here on either outcome. On success
                // the caller receives RESULT_OK and this screen closes.
                dismissDialog();
                BaseEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    showToast("线路提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }
}
