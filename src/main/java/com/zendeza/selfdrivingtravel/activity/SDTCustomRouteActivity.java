/*
 * Lets the user edit the stops of one driving route, shown as a horizontal list above a Baidu map
 * that draws the planned route and its distance. The stops come from the Routes passed under the
 * "route" extra, and a placeholder item is appended to them. Tapping the placeholder opens
 * SDTRouteSearchActivity to add a stop, and tapping a stop opens a dialog to change its type or
 * remove it. Each change to the stops calls searchRoute, whose search listener draws the first
 * result. Confirming sends the route to SDTRouteDetailMapActivity, and this screen closes with
 * RESULT_OK once that screen returns RESULT_OK.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.adapter.SDTCustomRouteAdapter;
import com.zendeza.selfdrivingtravel.adapter.SimpleItemTouchHelperCallback;
import com.zendeza.selfdrivingtravel.base.BaseMapActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.util.BaseOnGetRoutePlanResultListener;
import com.zendeza.selfdrivingtravel.util.DrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.MyDrivingRouteOverlay;

import java.util.ArrayList;

public class SDTCustomRouteActivity extends BaseMapActivity implements SDTCustomRouteAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;
    @BindView(R.id.custom_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_mv)
    MapView mMapView;
    @BindView(R.id.custom_jl)
    TextView mJlTextView;

    private SDTCustomRouteAdapter mAdapter;

    private BaiduMap mBaiduMap;
    private RoutePlanSearch mRoutePlanSearch;

    /**
     * Working list shown by the adapter: the route's stops followed by one placeholder at the last
     * index, which is treated as the add-a-stop item. Every method that reads stops skips that
     * final entry.
     */
    private ArrayList<SDTMyRouteEntity.Routes.Afters> mArrayList = new ArrayList<>();

    /**
     * The route being edited; its stop list is replaced from mArrayList before every search and
     * before submitting.
     */
    private SDTMyRouteEntity.Routes mMyRouteEntity;

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // The right title submits the edited stops through putRoute, while back just closes
            // the screen without sending anything.
            case R.id.toolbar_right_title:
                putRoute();
                break;
        }
    }

    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtcustom_route);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("自定义线路");
        mRightTitleTextView.setText("确定");
        // searchRoute, which initData calls, needs the map and the route search created here, and
        // initListener attaches the result listener to this same mRoutePlanSearch.
        mBaiduMap = mMapView.getMap();
        mRoutePlanSearch = RoutePlanSearch.newInstance();

        // The caller must pass a Routes under "route". Its stops are copied first and the
        // placeholder with tt set to 1 is appended after them, so it sits last.
        mMyRouteEntity = (SDTMyRouteEntity.Routes) getIntent().getSerializableExtra("route");
        mArrayList.addAll(mMyRouteEntity.getAfters());
        SDTMyRouteEntity.Routes.Afters afters = new SDTMyRouteEntity.Routes.Afters();
        afters.setTt(1);
        mArrayList.add(afters);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SDTCustomRouteAdapter(mArrayList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Gives the first item 16 px on both sides and every later item 16 px only on the right,
        // so neighbours are 16 px apart instead of 32. For example, positions 0, 1 and 2 get left
        // offsets 16, 0 and 0.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 16;
                outRect.right = 16;
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.left = 0;
            }
        });
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initListener() {

        mAdapter.setOnItemClickListener(this);

        mRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                // A null result or any error code only shows a not-found toast; the map, already
                // cleared by searchRoute, then keeps just the stop labels.
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR)
                    showToast("抱歉，未找到结果");
                else {
                    // Only the first route line is drawn. The overlay also becomes the map's
                    // marker click listener, and zoomToSpan fits the camera to the route.
                    DrivingRouteOverlay drivingRouteOverlay = new MyDrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // The metres are divided by 1000 as integers, so the kilometre figure is
                    // truncated: a 12,850 m route shows 12.
                    mJlTextView.setText(drivingRouteResult.getRouteLines().get(0).getDistance() / 1000 + "公里");
                }
            }
        });
    }

    @Override
    protected void initData() {
        searchRoute();
    }

    @Override
    public void onItemClickListener(RecyclerView.ViewHolder holder, int position) {
        // The last position is the placeholder, so tapping it asks SDTRouteSearchActivity for a
        // new place under request code 10; any other position opens the edit dialog for that stop.
        if (position == mArrayList.size() - 1)
            moveToActivityForResult(SDTRouteSearchActivity.class, 10);
        else
            showDetailDialog(holder, position);
    }

    private void searchRoute() {
        // Draws the stops as edited, less the add placeholder, in place of the earlier route.
        mBaiduMap.clear();
        // Wrapping subList in a new ArrayList gives the route its own list. A plain subList view
        // over mArrayList would become unusable once mArrayList is later inserted into or removed
        // from.
        mMyRouteEntity.setAfters(new ArrayList<>(mArrayList.subList(0, mArrayList.size() - 1)));
        PlanNode stNode = null;
        PlanNode enNode = null;
        ArrayList<PlanNode> planNodes = new ArrayList<>();

        // The first stop becomes the start and the last becomes the end; all stops in between
        // become pass-by points. A single stop is both start and end; with none left there is
        // nothing to search. Every stop also gets a text label on the map.
        for (int i = 0; i < mMyRouteEntity.getAfters().size(); i++) {
            LatLng latLng = new LatLng(mMyRouteEntity.getAfters().get(i).getLat(), mMyRouteEntity.getAfters().get(i).getLng());
            OverlayOptions textOption = new TextOptions().position(latLng).bgColor(0xCC999999).fontColor(0xFFFFFFFF).fontSize(30).text(mMyRouteEntity.getAfters().get(i).getAname());
            mBaiduMap.addOverlay(textOption);
            if (i == 0)
                stNode = PlanNode.withLocation(latLng);
            else if (i == mMyRouteEntity.getAfters().size() - 1)
                enNode = PlanNode.withLocation(latLng);
            else
                planNodes.add(PlanNode.withLocation(latLng));
        }
        if (stNode == null) {
            return;
        }
        if (enNode == null) {
            enNode = stNode;
        }
        // The middle stops keep their list order as pass-by points: stops A, B, C, D plan a drive
        // from A to D passing B, then C.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).passBy(planNodes).to(enNode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the search screen, leaves the
        // list and the map unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // The search screen returns the chosen suggestion under "info". Its key becomes
                // the stop name and its point becomes the stop position.
                SuggestionResult.SuggestionInfo suggestionInfo = (SuggestionResult.SuggestionInfo) data.getParcelableExtra("info");
                SDTMyRouteEntity.Routes.Afters afters = new SDTMyRouteEntity.Routes.Afters();
                afters.setAname(suggestionInfo.key);
                afters.setLat(suggestionInfo.pt.latitude);
                afters.setLng(suggestionInfo.pt.longitude);
                afters.setSortNo(requestCode);
                afters.setType(1);
                // Inserting at size() - 1 puts the new stop just before the placeholder, so the
                // placeholder stays last: with stops A, B and the placeholder, the new stop lands
                // at index 2.
                mArrayList.add(mArrayList.size() - 1, afters);
                mAdapter.notifyDataSetChanged();
                searchRoute();
            } else if (requestCode == 600) {
                // Request 600 is the detail map opened by putRoute; its success is passed back to
                // the screen that started this one.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the route search created in initUi.
        mRoutePlanSearch.destroy();
    }

    /**
     * 修改路点类型
     */
    private void showDetailDialog(final RecyclerView.ViewHolder holder, final int position) {
        // Shows the stop's name and current type. Type 1 or 2 checks the matching radio button and
        // background; any other value leaves both unset.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.setCancelable(true);
        dialog.show();


        TextView custom_dia_name = (TextView) dialog.findViewById(R.id.custom_dia_name);
        final RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.custom_rg);
        final RadioButton rb1 = (RadioButton) dialog.findViewById(R.id.custom_rb_1);
        final RadioButton rb2 = (RadioButton) dialog.findViewById(R.id.custom_rb_2);
        TextView custom_cancel = (TextView) dialog.findViewById(R.id.custom_cancel);

        custom_dia_name.setText(mArrayList.get(position).getAname());
        // The initial check is made before the change listener is attached, so preselecting the
        // current type does not fire the listener and close the dialog.
        if (mArrayList.get(position).getType() == 1) {
            rg.setBackgroundResource(R.mipmap.icon_rg_bj);
            rb1.setChecked(true);
        } else if (mArrayList.get(position).getType() == 2) {
            rg.setBackgroundResource(R.mipmap.icon_rg_bj_2);
            rb2.setChecked(true);
        }
        custom_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removal and the type changes below read holder.getAdapterPosition() at click
                // time rather than the captured position, so they act on the item's current place
                // in the list.
                mArrayList.remove(holder.getAdapterPosition());
                mAdapter.notifyItemRemoved(holder.getAdapterPosition());
                searchRoute();
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.custom_rb_1:
                        rb1.setTextColor(ContextCompat.getColor(SDTCustomRouteActivity.this, R.color.white));
                        rb2.setTextColor(ContextCompat.getColor(SDTCustomRouteActivity.this, R.color.colorPrimary));
                        // Choosing a type writes it into the stop, refreshes the whole list and
                        // closes the dialog. The route is not searched again, since the stop's
                        // point is unchanged.
                        mArrayList.get(holder.getAdapterPosition()).setType(1);
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        break;
                    case R.id.custom_rb_2:
                        rg.setBackgroundResource(R.mipmap.icon_rg_bj_2);
                        rb1.setTextColor(ContextCompat.getColor(SDTCustomRouteActivity.this, R.color.red));
                        rb2.setTextColor(ContextCompat.getColor(SDTCustomRouteActivity.this, R.color.white));
                        mArrayList.get(holder.getAdapterPosition()).setType(2);
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 提交自定义路线
     */
    private void putRoute() {
        // Wraps the single edited route in a new SDTMyRouteEntity, passed under the "route" key.
        // The edited stops, less the add placeholder at the end, become the route's stops.
        mMyRouteEntity.setAfters(new ArrayList<>(mArrayList.subList(0, mArrayList.size() - 1)));
        SDTMyRouteEntity sdtMyRouteEntity = new SDTMyRouteEntity();
        ArrayList<SDTMyRouteEntity.Routes> al = new ArrayList<>();
        al.add(mMyRouteEntity);
        sdtMyRouteEntity.setRoutes(al);

        Bundle bundle = new Bundle();
        bundle.putSerializable("route", sdtMyRouteEntity);
        // Request code 600 ties the detail map's result back to onActivityResult, which finishes
        // this screen when it succeeds.
        moveToActivityForResult(SDTRouteDetailMapActivity.class, bundle, 600);
    }
}
