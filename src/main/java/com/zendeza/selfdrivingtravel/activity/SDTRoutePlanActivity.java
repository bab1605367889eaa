/*
 * Lets the user pick a start and an end point and then plan a route between them. Picking either
 * end, or changing the type or day filter, sends a route search whose result replaces the list and
 * mMyRouteEntity. The next step builds the user's own two-stop route and opens the detail screen
 * with it; when search results exist, it puts that route ahead of them. Tapping a listed route
 * opens the detail screen with that route alone. A cancelled detail screen leaves the user's route
 * at the front of the entity, and isCancel records this so that later taps and next() account for
 * it.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTRoutePlanActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher {
    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.route_plan_start)
    TextView mStartTextView;
    @BindView(R.id.route_plan_end)
    TextView mEndTextView;
    @BindView(R.id.route_plan_list_view)
    ListView mListView;
    @BindView(R.id.route_plan_iv)
    ImageView mImageView;
    @BindView(R.id.route_plan_type)
    TextView mTypeTextView;

    @BindView(R.id.route_plan_cv)
    CardView mCardView;
    /**
     * True only when the last successful search returned at least one route; next() then adds the
     * user's route to those results instead of replacing them.
     */
    private boolean isSystemRoute = false;
    /**
     * Set when the detail screen opened by next() comes back cancelled. Until the next search
     * result, the user's route is already at index 0 of mMyRouteEntity's routes.
     */
    private boolean isCancel = false;
    /**
     * Rows shown by the list; after a successful search it holds the same routes as
     * mMyRouteEntity, but without any user route that next() later puts at the front.
     */
    private ArrayList<SDTMyRouteEntity.Routes> mArrayList = new ArrayList<>();
    private CommonAdapter<SDTMyRouteEntity.Routes> mAdapter;
    private SDTMyRouteEntity mMyRouteEntity = new SDTMyRouteEntity();
    /**
     * Names and coordinates of the two ends, taken first from preferences (start only) and then
     * from the search screen results for request codes 10 and 20.
     */
    private String org;
    private String dst;
    private double orgLat;
    private double orgLng;
    private double dstLat;
    private double dstLng;
    private boolean isStart = true;
    /**
     * Day range sent with the search; it is added only when both are non-empty.
     */
    private String start;
    private String end;
    /**
     * Route type for the search: "1" matches the first radio button of the type dialog, "2" the
     * second.
     */
    private String type = "1";

    @OnClick({R.id.toolbar_back, R.id.route_plan_type, R.id.route_plan_start, R.id.route_plan_end, R.id.route_plan_day, R.id.toolbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                next();
                break;
            case R.id.route_plan_start:
                moveToActivityForResult(SDTRouteSearchActivity.class, 10);
                break;
            case R.id.route_plan_end:
                moveToActivityForResult(SDTRouteSearchActivity.class, 20);
                break;
            case R.id.route_plan_day:
                // Day filter dialog. Each preset button sets start and end to the same number and
                // searches at once; ok uses the two typed values.
                final Dialog dialog = new Dialog(SDTRoutePlanActivity.this, R.style.myDialog);
                dialog.setContentView(R.layout.view_sx_more);
                dialog.show();
                // Clearing here makes the text fields open empty, and a later search from any path
                // drops the previous day range unless a new one is chosen.
                start = "";
                end = "";
                final EditText etStart = (EditText) dialog.findViewById(R.id.sx_et_start);
                etStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        isStart = hasFocus;
                    }
                });
                final EditText etEnd = (EditText) dialog.findViewById(R.id.sx_et_end);
                etStart.setText(start);
                etEnd.setText(end);
                TextView tv_1 = (TextView) dialog.findViewById(R.id.tv_1);
                TextView tv_2 = (TextView) dialog.findViewById(R.id.tv_2);
                TextView tv_3 = (TextView) dialog.findViewById(R.id.tv_3);
                TextView tv_4 = (TextView) dialog.findViewById(R.id.tv_4);
                TextView tv_5 = (TextView) dialog.findViewById(R.id.tv_5);
                TextView tv_6 = (TextView) dialog.findViewById(R.id.tv_6);
                TextView tv_7 = (TextView) dialog.findViewById(R.id.tv_7);
                TextView tv_8 = (TextView) dialog.findViewById(R.id.tv_8);
                tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "1";
                        end = "1";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "2";
                        end = "2";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "3";
                        end = "3";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "4";
                        end = "4";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "5";
                        end = "5";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "6";
                        end = "6";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "7";
                        end = "7";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                tv_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start = "8";
                        end = "8";
                        dialog.dismiss();
                        searchRouteList();
                    }
                });
                TextView rest = (TextView) dialog.findViewById(R.id.rest);
                rest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etStart.setText(null);
                        etEnd.setText(null);
                    }
                });
                TextView ok = (TextView) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog stays open only when both fields are blank; it closes and
                        // searches if either one has text.
                        start = etStart.getText().toString().trim();
                        end = etEnd.getText().toString().trim();
                        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                            showToast("请输入天数进行天数");
                        } else {
                            dialog.dismiss();
                            searchRouteList();
                        }
                    }
                });
                break;
            case R.id.route_plan_type:
                // Type dialog: it preselects the radio button for the current type, and rest only
                // moves the selection back to the first button without applying it.
                final Dialog dialog1 = new Dialog(SDTRoutePlanActivity.this, R.style.myDialog);
                dialog1.setContentView(R.layout.view_sx2_more);
                dialog1.show();
                final RadioGroup rg = (RadioGroup) dialog1.findViewById(R.id.sx_rg);
                if (type.equals("1")) {
                    ((RadioButton) rg.getChildAt(0)).setChecked(true);
                } else {
                    ((RadioButton) rg.getChildAt(1)).setChecked(true);
                }
                TextView rest1 = (TextView) dialog1.findViewById(R.id.rest);
                rest1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((RadioButton) rg.getChildAt(0)).setChecked(true);
                    }
                });
                TextView ok1 = (TextView) dialog1.findViewById(R.id.ok);
                ok1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first radio button maps to type "1"; any other choice maps to "2".
                        // The label is updated to match before the new search.
                        if (((RadioButton) rg.getChildAt(0)).isChecked()) {
                            type = "1";
                            mTypeTextView.setText("单程");
                        } else {
                            type = "2";
                            mTypeTextView.setText("往返");
                        }
                        dialog1.dismiss();
                        searchRouteList();
                    }
                });
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtroute_plan);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("线路规划");
        mRightTitleTextView.setText("下一步");
        // Each row shows the day count with its suffix only when the route has a day value, the
        // type as given, and the stop names joined in list order, e.g. stops A, B, C give "A > B >
        // C".
        mAdapter = new CommonAdapter<SDTMyRouteEntity.Routes>(this, R.layout.item_search_route, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTMyRouteEntity.Routes item, int position) {
                TextView search_route_tv = holder.getView(R.id.search_route_tv);
                TextView search_day = holder.getView(R.id.search_day);
                TextView search_type = holder.getView(R.id.search_type);
                if (!TextUtils.isEmpty(item.getDay()))
                    search_day.setText(item.getDay() + "天");
                search_type.setText(item.getType());
                ArrayList<SDTMyRouteEntity.Routes.Afters> afters = item.getAfters();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < afters.size(); i++) {
                    builder.append(afters.get(i).getAname());
                    if (i < afters.size() - 1) {
                        builder.append(" > ");
                    }
                }
                search_route_tv.setText(builder.toString());
            }
        };
        mListView.setAdapter(mAdapter);
        // The start end defaults to the stored city and location; the stored latitude and
        // longitude must be numeric strings or parseDouble throws.
        mStartTextView.setText(mPreferences.getString("city"));
        org = mPreferences.getString("city");
        orgLat = Double.parseDouble(mPreferences.getString("latitude"));
        orgLng = Double.parseDouble(mPreferences.getString("longitude"));

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        // The text views are watched so that the setText calls in onActivityResult start a search
        // once both ends are known.
        mStartTextView.addTextChangedListener(this);
        mEndTextView.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list shows the search results without the user route, so after a cancel, tapping row
        // 0 must read entity index 1.
        int pos = position;
        // after a cancelled detail screen, the user's own route sits at index 0 of the entity's routes
        if (isCancel) {
            pos = pos + 1;
        }
        // Only the tapped route is wrapped in a fresh entity for the detail screen; the result
        // comes back under request code 40.
        SDTMyRouteEntity routeEntity = new SDTMyRouteEntity();
        ArrayList<SDTMyRouteEntity.Routes> routes = new ArrayList<>();
        routes.add(mMyRouteEntity.getRoutes().get(pos));
        routeEntity.setRoutes(routes);
        Bundle bundle = new Bundle();
        bundle.putSerializable("route", routeEntity);
        moveToActivityForResult(SDTRouteDetailActivity.class, bundle, 40);
    }

    /**
     * Does nothing until both ends are chosen. It reads mMyRouteEntity, which a successful
     * searchRouteList sets; before that it holds no routes.
     */
    private void next() {
        if (!TextUtils.isEmpty(org) && !TextUtils.isEmpty(dst)) {
            // Without search results, the entity's routes are replaced by one route whose two
            // stops are the start (sort 0) and the end (sort 1).
            if (!isSystemRoute) {
                ArrayList<SDTMyRouteEntity.Routes> routes = new ArrayList<>();
                SDTMyRouteEntity.Routes route = new SDTMyRouteEntity.Routes();
                ArrayList<SDTMyRouteEntity.Routes.Afters> afters = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    SDTMyRouteEntity.Routes.Afters stop = new SDTMyRouteEntity.Routes.Afters();
                    stop.setType(1);
                    stop.setAid("");
                    stop.setSortNo(i);
                    if (i == 0) {
                        stop.setLat(orgLat);
                        stop.setLng(orgLng);
                        stop.setAname(org);
                    } else {
                        stop.setLat(dstLat);
                        stop.setLng(dstLng);
                        stop.setAname(dst);
                    }
                    afters.add(stop);
                }
                route.setRname(org + "到" + dst);
                route.setStatus(1);
                route.setAfters(afters);
                route.setCreater(mPreferences.getString("userId"));
                route.setCreatename(mPreferences.getString("nickname"));
                routes.add(route);
                mMyRouteEntity.setRoutes(routes);
                Bundle bundle = new Bundle();
                bundle.putSerializable("route", mMyRouteEntity);
                moveToActivityForResult(SDTRouteDetailActivity.class, bundle, 30);
            } else {
                // With search results, the user's route goes in front of them, so the detail
                // screen receives [user route, result 0, result 1, ...].
                Bundle bundle = new Bundle();
                bundle.putSerializable("route", mMyRouteEntity);
                // After a cancel the user's route is already at index 0 from the earlier call, so
                // adding it again would duplicate it.
                if (!isCancel) {
                    SDTMyRouteEntity.Routes route = new SDTMyRouteEntity.Routes();
                    ArrayList<SDTMyRouteEntity.Routes.Afters> afters = new ArrayList<>();
                    for (int i = 0; i < 2; i++) {
                        SDTMyRouteEntity.Routes.Afters stop = new SDTMyRouteEntity.Routes.Afters();
                        stop.setType(1);
                        stop.setAid("");
                        stop.setSortNo(i);
                        if (i == 0) {
                            stop.setLat(orgLat);
                            stop.setLng(orgLng);
                            stop.setAname(org);
                        } else {
                            stop.setLat(dstLat);
                            stop.setLng(dstLng);
                            stop.setAname(dst);
                        }
                        afters.add(stop);
                    }
                    route.setRname(org + "-" + dst);
                    route.setStatus(1);
                    route.setAfters(afters);
                    route.setCreater(mPreferences.getString("userId"));
                    route.setCreatename(mPreferences.getString("nickname"));
                    mMyRouteEntity.getRoutes().add(0, route);
                }
                moveToActivityForResult(SDTRouteDetailActivity.class, bundle, 30);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10 and 20 come from the search screen for the start and the end; 30 and 40 come
        // from the detail screen, opened by next() and by a list tap.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                SuggestionResult.SuggestionInfo info = data.getParcelableExtra("info");
                org = info.key;
                orgLat = info.pt.latitude;
                orgLng = info.pt.longitude;
                // Setting the text triggers onTextChanged, which searches as soon as dst is also
                // set.
                mStartTextView.setText(info.key);
            } else if (requestCode == 20) {
                SuggestionResult.SuggestionInfo info = data.getParcelableExtra("info");
                dst = info.key;
                dstLat = info.pt.latitude;
                dstLng = info.pt.longitude;
                mEndTextView.setText(info.key);
            } else if (requestCode == 30 || requestCode == 40) {
                // A confirmed detail screen passes success back to this screen's caller and closes
                // this screen.
                setResult(RESULT_OK);
                finish();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only a cancel from next() marks isCancel, because only that path puts the user's
            // route into mMyRouteEntity.
            if (requestCode == 30) {
                isCancel = true;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change to either end's text searches again, but only once both names are set.
        if (!TextUtils.isEmpty(org) && !TextUtils.isEmpty(dst)) {
            searchRouteList();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sends the route search with both ends as "lat,lng" strings built from the doubles, e.g. 39.9
     * and 116.4 give "39.9,116.4". An end not yet picked is sent as "0.0,0.0", because the
     * coordinate fields start at zero. The type is always sent, and the day range only when both
     * start and end are set.
     */
    private void searchRouteList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("org", orgLat + "," + orgLng);
        hashMap.put("dst", dstLat + "," + dstLng);
        hashMap.put("type", type);
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            hashMap.put("start", start);
            hashMap.put("end", end);
        }
        SDTApplication.getRetrofitInstance().create(IRoute.class).searchRouteList(getParams(hashMap)).enqueue(new BaseCallBack<SDTMyRouteEntity>() {
            @Override
            public void onResponse(Call<SDTMyRouteEntity> call, Response<SDTMyRouteEntity> response) {
                super.onResponse(call, response);
                SDTMyRouteEntity entity = response.body();
                // respCode 0 means success. Any other code shows the server's message and keeps
                // the current list and the entity behind it.
                if (entity.getRespCode() == 0) {
                    mMyRouteEntity = entity;
                    // the new list does not hold the user's route
                    isCancel = false;
                    mArrayList.clear();
                    mArrayList.addAll(mMyRouteEntity.getRoutes());
                    mAdapter.notifyDataSetChanged();
                    // The image is set as the list's empty view only when the result has no
                    // routes.
                    if (mMyRouteEntity.getRoutes().isEmpty()) {
                        mListView.setEmptyView(mImageView);
                    }
                    mCardView.setVisibility(View.VISIBLE);
                    // This decides whether the next call to next() adds the user's route to the
                    // results or replaces them with it.
                    isSystemRoute = !mArrayList.isEmpty();

                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }
}
