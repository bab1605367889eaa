/*
 * Shows and edits the stops of a set of alternative routes passed in under "route". initUi adds
 * one radio button per route, with each button's id equal to the route's index, so the checked id
 * always works as an index into getRoutes(). The list shows mArrayList, which holds the same stop
 * objects as the checked route's afters. Every insert or delete is applied to both lists at the
 * same index to keep them aligned. Adding a stop opens a search screen whose request code is the
 * row position. Confirm and custom open other screens with code 600, and a successful return from
 * either closes this screen with RESULT_OK.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;

import java.util.ArrayList;

public class SDTRouteDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.route_detail_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.route_detail_list_view)
    ListView mListView;

    private SDTMyRouteEntity mMyRouteEntity;
    /**
     * Holds the stops of the currently checked route, in the same order as that route's afters
     * list. The objects are shared, so setType on an item here also changes the entity.
     */
    private ArrayList<SDTMyRouteEntity.Routes.Afters> mArrayList = new ArrayList<>();
    private CommonAdapter<SDTMyRouteEntity.Routes.Afters> mAdapter;

    @OnClick({R.id.route_detail_confirm, R.id.route_detail_custom, R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.route_detail_confirm:
                Bundle bundle = new Bundle();
                bundle.putSerializable("route", mMyRouteEntity);
                // The checked radio id is the route index, so the next screen receives the whole
                // entity plus the index of the chosen route.
                bundle.putInt("pos", mRadioGroup.getCheckedRadioButtonId());
                moveToActivityForResult(SDTRouteDetailMapActivity.class, bundle, 600);
                break;
            case R.id.route_detail_custom:
                Bundle bundle1 = new Bundle();
                // Only the chosen route is passed, found by using the checked id as its index.
                bundle1.putSerializable("route", mMyRouteEntity.getRoutes().get(mRadioGroup.getCheckedRadioButtonId()));
                moveToActivityForResult(SDTCustomRouteActivity.class, bundle1, 600);
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtroute_detail);
    }

    @Override
    protected void initUi() {
        mMyRouteEntity = (SDTMyRouteEntity) getIntent().getSerializableExtra("route");
        // The title always comes from the first route, whichever route is checked later.
        mTitleTextView.setText(mMyRouteEntity.getRoutes().get(0).getRname());

        mAdapter = new CommonAdapter<SDTMyRouteEntity.Routes.Afters>(SDTRouteDetailActivity.this,
                R.layout.item_route_detail, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, final SDTMyRouteEntity.Routes.Afters item, final int position) {

                final ImageView icon = holder.getView(R.id.route_detail_icon);
                final ImageView more = holder.getView(R.id.route_detail_more);
                final LinearLayout moreMenu = holder.getView(R.id.route_detail_more_menu);
                TextView route_detail_txt = holder.getView(R.id.route_detail_txt);
                TextView route_detail_add = holder.getView(R.id.route_detail_add);
                TextView route_detail_delete = holder.getView(R.id.route_detail_delete);
                final RadioGroup radioGroup = holder.getView(R.id.custom_rg);
                final RadioButton rb1 = holder.getView(R.id.custom_rb_1);
                final RadioButton rb2 = holder.getView(R.id.custom_rb_2);

                // The first row gets the top icon, the last row the bottom icon and all others the
                // middle icon. A single-stop list shows only the top icon, because position 0 is
                // tested first.
                if (position == 0) {
                    icon.setImageResource(R.mipmap.icon_top);
                } else if (position == mArrayList.size() - 1) {
                    icon.setImageResource(R.mipmap.icon_b);
                } else {
                    icon.setImageResource(R.mipmap.icon_m);
                }

                route_detail_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row position is used as the request code, so onActivityResult
                        // inserts the found place at that index, in front of this row's stop. For
                        // example, adding from row 2 of four stops puts the new stop at index 2
                        // and moves the old one to 3.
                        moveToActivityForResult(SDTRouteSearchActivity.class, position);
                        moreMenu.setVisibility(View.GONE);
                    }
                });

                route_detail_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last row is the destination and cannot be deleted. Any other row is
                        // removed at the same index from both the entity's route and mArrayList.
                        if (position == mArrayList.size() - 1) {
                            moreMenu.setVisibility(View.GONE);
                            showToast("不允许删除目的地");
                        } else {
                            mMyRouteEntity.getRoutes().get(mRadioGroup.getCheckedRadioButtonId())
                                    .getAfters().remove(position);
                            mArrayList.remove(position);
                            mAdapter.notifyDataSetChanged();
                            moreMenu.setVisibility(View.GONE);
                        }
                    }
                });

                // Type 1 checks and styles the first option and type 2 the second. Other types,
                // such as 0 for a newly added stop, check neither and get the plain look, the text
                // colours the row was inflated with. A reused row drops its old listener first, so
                // this does not write to its old stop.
                if (radioGroup.getTag() == null) {
                    // The tag stores the row's original text colours the first time the row is
                    // bound. Later binds read it back to restore the plain look.
                    radioGroup.setTag(rb1.getTextColors());
                }
                radioGroup.setOnCheckedChangeListener(null);
                if (item.getType() == 1) {
                    radioGroup.check(R.id.custom_rb_1);
                    radioGroup.setBackgroundResource(R.mipmap.icon_rg_bj);
                    rb1.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.white));
                    rb2.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.colorPrimary));
                } else if (item.getType() == 2) {
                    radioGroup.check(R.id.custom_rb_2);
                    radioGroup.setBackgroundResource(R.mipmap.icon_rg_bj_2);
                    rb1.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.red));
                    rb2.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.white));
                } else {
                    radioGroup.clearCheck();
                    radioGroup.setBackgroundResource(0);
                    rb1.setTextColor((ColorStateList) radioGroup.getTag());
                    rb2.setTextColor((ColorStateList) radioGroup.getTag());
                }

                // When the user taps an option, the stop at this row's position gets type 1 or 2
                // and the list redraws, so the next bind styles the row from the stored type.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        switch (checkedId) {
                            case R.id.custom_rb_1:
                                radioGroup.setBackgroundResource(R.mipmap.icon_rg_bj);
                                rb1.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.white));
                                rb2.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.colorPrimary));
                                mArrayList.get(position).setType(1);
                                mAdapter.notifyDataSetChanged();
                                break;
                            case R.id.custom_rb_2:
                                radioGroup.setBackgroundResource(R.mipmap.icon_rg_bj_2);
                                rb1.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.red));
                                rb2.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity.this, R.color.white));
                                mArrayList.get(position).setType(2);
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });

                route_detail_txt.setText(item.getAname());

                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first row is the starting point, so its menu of add and delete
                        // actions never opens.
                        if (position == 0) {
                            showToast("不允许修改出发点");
                        } else {
                            moreMenu.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };

        mListView.setAdapter(mAdapter);

        // Each route gets one button with id i, which makes the ids 0 to n-1. The click, result
        // and change handlers depend on this when they use the id as a route index.
        for (int i = 0; i < mMyRouteEntity.getRoutes().size(); i++) {
            RadioButton radioButton = new RadioButton(SDTRouteDetailActivity.this);
            radioButton.setId(i);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            // These padding values are in pixels.
            radioButton.setPadding(32, 0, 32, 0);
            // A route with no tag name is labelled with a default name.
            if (TextUtils.isEmpty(mMyRouteEntity.getRoutes().get(i).getTagName())) {
                radioButton.setText("默认线路");
            } else {
                radioButton.setText(mMyRouteEntity.getRoutes().get(i).getTagName());
            }
            // The first route starts checked, which matches the list filled below from route 0.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            mRadioGroup.addView(radioButton);
        }

        // The list starts with route 0's stops. The adapter was created earlier with the same
        // mArrayList instance, so notifyDataSetChanged is enough to show them.
        ArrayList<SDTMyRouteEntity.Routes.Afters> afterses = mMyRouteEntity.getRoutes().get(0).getAfters();
        mArrayList.addAll(afterses);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // After this, switching the route radio button replaces the list contents through
        // onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Pressing back always reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 600 means a confirm or custom screen finished,
        // and any other code is the row position given by the add action.
        if (resultCode == RESULT_OK) {
            if (requestCode == 600) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The search screen must return its chosen place under "info". The place's key
                // becomes the stop name and its pt gives the coordinates.
                SuggestionResult.SuggestionInfo info = data.getParcelableExtra("info");

                SDTMyRouteEntity.Routes.Afters afters = new SDTMyRouteEntity.Routes.Afters();
                afters.setAname(info.key);
                afters.setLat(info.pt.latitude);
                afters.setLng(info.pt.longitude);
                afters.setSortNo(0);
                // Type 0 leaves both options unchecked when the row is bound.
                afters.setType(0);
                mMyRouteEntity.getRoutes().get(mRadioGroup.getCheckedRadioButtonId())
                        .getAfters().add(requestCode, afters);
                mArrayList.add(requestCode, afters);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is a route index because of how the buttons were numbered. Clearing first
        // means the list shows only the newly checked route's stops.
        mArrayList.clear();
        mArrayList.addAll(mMyRouteEntity.getRoutes().get(checkedId).getAfters());
        mAdapter.notifyDataSetChanged();
    }
}
