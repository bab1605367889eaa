/*
 * Shows one of five kinds of nearby items, picked by the integer "source" intent extra. Each kind
 * appears three ways that stay in step by position: a paged RecyclerView, a swipeable card
 * ViewPager and markers on a Baidu map. A refresh or a load-more request calls the matching fetch
 * method. On a zero response code, that method replaces or extends the adapter data, then rebuilds
 * every pager fragment and map marker from the whole adapter list. Each marker's z-index is its
 * list position, so a marker tap, a selected page and an adapter item all resolve to the same
 * index. The page counter, the fragment list and the map overlays are shared by these callbacks,
 * and initListener and the fetch callbacks rely on initUi having created the adapter for the
 * current source.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.adapter.SDTCenterPagerAdapter;
import com.zendeza.selfdrivingtravel.base.BaseMapActivity;
import com.zendeza.selfdrivingtravel.entity.SDTFoodEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotelEntity;
import com.zendeza.selfdrivingtravel.entity.SDTWeatherEntity;
import com.zendeza.selfdrivingtravel.entity.SDTZbcyEntity;
import com.zendeza.selfdrivingtravel.entity.SDTZbjdEntity;
import com.zendeza.selfdrivingtravel.fragment.around.SDTMsFragment;
import com.zendeza.selfdrivingtravel.fragment.around.SDTZbcyFragment;
import com.zendeza.selfdrivingtravel.fragment.around.SDTZbjdFragment;
import com.zendeza.selfdrivingtravel.fragment.around.SDTZsFragment;
import com.zendeza.selfdrivingtravel.i.IAround;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.util.StringUtil;
import com.zendeza.selfdrivingtravel.util.ZoomOutPageTransformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as its own swipe-to-refresh listener and map marker click listener; initListener
 * registers both.
 */
public class SDTAroundActivity extends BaseMapActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaiduMap.OnMarkerClickListener {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar_right_icon)
    ImageView mRightIconImageView;
    @BindView(R.id.around_mv)
    MapView mMapView;
    @BindView(R.id.around_map_mode)
    LinearLayout mMapModeLinearLayout;
    @BindView(R.id.around_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.around_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.around_vp)
    ViewPager mViewPager;
    /**
     * Picks the mode: 0 and 2 show Spots from two different endpoints, 1 shows Users, 3 shows
     * Delicacys and 4 shows Hotels. Any other value sets no title, creates no adapter and starts
     * no fetch.
     */
    private int source;
    /**
     * Next page to request, starting at 1. onRefresh resets it to 1, and each successful response
     * adds one, even an empty load-more page. A non-zero response code leaves it unchanged, so the
     * same page is asked for again.
     */
    private int pageIndex = 1;
    private BaiduMap mBaiduMap;
    private SDTCenterPagerAdapter mViewPagerAdapter;
    /**
     * Holds one card fragment per adapter item, in adapter order. It is handed to the pager
     * adapter, and each fetch callback clears and refills it before calling notifyDataSetChanged.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * initUi creates only the adapter for the current source and the others stay null; modes 0 and
     * 2 share mZbjdAdapter.
     */
    private BaseQuickAdapter<SDTZbjdEntity.Spots, BaseViewHolder> mZbjdAdapter;
    private BaseQuickAdapter<SDTZbcyEntity.Users, BaseViewHolder> mZbcyAdapter;
    private BaseQuickAdapter<SDTFoodEntity.Delicacys, BaseViewHolder> mMsAdapter;
    private BaseQuickAdapter<SDTHotelEntity.Hotels, BaseViewHolder> mZsAdapter;

    /**
     * The right toolbar icon toggles the mode panel. A visible panel is hidden and the icon
     * becomes icon_list; otherwise the panel is shown and the icon becomes icon_map.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_icon:
                if (mMapModeLinearLayout.getVisibility() == View.VISIBLE) {
                    mMapModeLinearLayout.setVisibility(View.GONE);
                    mRightIconImageView.setImageResource(R.mipmap.icon_list);
                } else {
                    mMapModeLinearLayout.setVisibility(View.VISIBLE);
                    mRightIconImageView.setImageResource(R.mipmap.icon_map);
                }
                break;
        }
    }

    /**
     * Hands the bound map view to the base class.
     */
    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        // Sets the layout whose view ids the @BindView fields refer to.
        setContentView(R.layout.activity_sdtaround);
    }

    @Override
    protected void initUi() {
        // Starts with icon_map, the icon that onClick pairs with a visible mode panel.
        mRightIconImageView.setImageResource(R.mipmap.icon_map);
        // A missing extra gives 0, the mode served by getSpotList.
        source = getIntent().getIntExtra("source", 0);
        mViewPagerAdapter = new SDTCenterPagerAdapter(
                getSupportFragmentManager(), mFragments);
        // The first argument true asks ViewPager to draw pages in reverse order, which it uses
        // when a transformer makes pages overlap.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A negative margin of -150 pixels makes neighbouring pages overlap the current page.
        mViewPager.setPageMargin(-150);
        // Keeps up to three pages on each side of the current one attached, so nearby cards are
        // not recreated while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mViewPagerAdapter);

        // Sets the toolbar title for the mode; values outside 0 to 4 leave the title as laid out.
        switch (source) {
            case 0:
                mTitleTextView.setText("目的地景点");
                break;
            case 1:
                mTitleTextView.setText("周边车友");
                break;
            case 2:
                mTitleTextView.setText("周边景点");
                break;
            case 3:
                mTitleTextView.setText("美食");
                break;
            case 4:
                mTitleTextView.setText("住宿");
                break;
        }

        // The map handle must exist before any fetch returns, since each successful response
        // clears it and adds markers.
        mBaiduMap = mMapView.getMap();
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Builds only the adapter for the current mode. The later switches in initListener,
        // onPageSelected, onMarkerClick and the fetch callbacks dereference that same adapter.
        switch (source) {
            case 0:
                mZbjdAdapter = new BaseQuickAdapter<SDTZbjdEntity.Spots, BaseViewHolder>(R.layout.item_zbjd_lv) {
                    @Override
                    protected void convert(BaseViewHolder helper, final SDTZbjdEntity.Spots item) {
                        FrameLayout zbjd_fl = helper.getView(R.id.zbjd_fl);
                        SimpleDraweeView zbjd_image = helper.getView(R.id.zbjd_image);
                        TextView zbjd_jl = helper.getView(R.id.zbjd_jl);
                        TextView zbjd_name = helper.getView(R.id.zbjd_name);
                        TextView zbjd_addrs = helper.getView(R.id.zbjd_addrs);
                        TextView zbjd_tq = helper.getView(R.id.zbjd_tq);
                        zbjd_image.setImageURI(item.getPhotos());
                        // The distance is divided by 1000 before formatting, so a value of 2500
                        // becomes 2.5 and is placed between the two literal pieces; how many
                        // digits are kept depends on mDecimalFormat.
                        zbjd_jl.setText("距您" + mDecimalFormat.format(item.getJl() / 1000.0) + "公里");
                        zbjd_name.setText(item.getSname());
                        zbjd_addrs.setText(item.getAddress());
                        // Tapping the card opens SDTScenicSpotsActivity, passing only the spot's
                        // sid in the bundle.
                        zbjd_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("sid", item.getSid());
                                moveToActivity(SDTScenicSpotsActivity.class, bundle);
                            }
                        });
                        // Joins tq and wd, which getWeathers writes from the weather response; for
                        // tq X and wd 20 the text is X/20℃.
                        zbjd_tq.setText(item.getTq() + "/" + item.getWd() + "℃");
                    }
                };
                // The empty view is inflated into the RecyclerView's parent and shown while the
                // data list is empty.
                mZbjdAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());
                mRecyclerView.setAdapter(mZbjdAdapter);
                break;
            case 1:
                mZbcyAdapter = new BaseQuickAdapter<SDTZbcyEntity.Users, BaseViewHolder>(R.layout.item_zbcy_lv) {
                    @Override
                    protected void convert(BaseViewHolder helper, final SDTZbcyEntity.Users item) {
                        SimpleDraweeView head = helper.getView(R.id.item_list_mode_head);
                        TextView item_list_mode_nickname = helper.getView(R.id.item_list_mode_nickname);
                        TextView item_list_mode_region = helper.getView(R.id.item_list_mode_region);
                        TextView item_list_mode_jl = helper.getView(R.id.item_list_mode_jl);
                        TextView item_list_mode_state = helper.getView(R.id.item_list_mode_state);
                        head.setImageURI(item.getHeadImgUrl());
                        item_list_mode_region.setText(item.getDst());
                        item_list_mode_nickname.setText(item.getNickname());
                        // StringUtil receives the full distance text, the number inside it and a
                        // colour resource; the view shows whatever formatText builds from these.
                        StringUtil stringUtil = new StringUtil(SDTAroundActivity.this, "距您" + mDecimalFormat.format(item.getJl() / 1000.0) + "公里",
                                mDecimalFormat.format(item.getJl() / 1000.0), R.color.colorPrimary);
                        item_list_mode_jl.setText(stringUtil.formatText());

                        // Only an isFriend of exactly 1 counts as an existing contact. Any other
                        // value is treated as not a friend, both for this label and for the tap
                        // action below.
                        if (item.getIsFriend() == 1) {
                            item_list_mode_state.setText("聊天");
                        } else {
                            item_list_mode_state.setText("加好友");
                        }
                        item_list_mode_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chat branch only shows a toast; the other branch sends a
                                // contact request.
                                if (item.getIsFriend() == 1) {
                                    showToast("聊天");
                                } else {
                                    showToast("加好友");
                                    // The contact request runs on the shared executor rather than
                                    // on the UI thread. Each outcome switches back with
                                    // runOnUiThread before showing its toast.
                                    SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                //参数为要添加的好友的username和添加理由
                                                EMClient.getInstance().contactManager().addContact("user_" + item.getMobile(), "嗨~");
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        showToast("添加好友请求发送成功");
                                                    }
                                                });
                                            } catch (final HyphenateException e) {
                                                // A HyphenateException from addContact is logged and
                                                // reported with a failure toast; the request is not
                                                // retried.
                                                e.printStackTrace();
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        showToast("添加好友请求失败");
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                };
                mZbcyAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());
                // Turns off the first-only limit on item animation, so items animate each time
                // they come into view.
                mZbcyAdapter.isFirstOnly(false);
                mRecyclerView.setAdapter(mZbcyAdapter);
                break;
            case 2:
                // Mode 2 binds cards exactly as mode 0 does; only the endpoint chosen in
                // getSpotList differs.
                mZbjdAdapter = new BaseQuickAdapter<SDTZbjdEntity.Spots, BaseViewHolder>(R.layout.item_zbjd_lv) {
                    @Override
                    protected void convert(BaseViewHolder helper, final SDTZbjdEntity.Spots item) {
                        FrameLayout zbjd_fl = helper.getView(R.id.zbjd_fl);
                        SimpleDraweeView zbjd_image = helper.getView(R.id.zbjd_image);
                        TextView zbjd_jl = helper.getView(R.id.zbjd_jl);
                        TextView zbjd_name = helper.getView(R.id.zbjd_name);
                        TextView zbjd_addrs = helper.getView(R.id.zbjd_addrs);
                        TextView zbjd_tq = helper.getView(R.id.zbjd_tq);
                        zbjd_image.setImageURI(item.getPhotos());
                        zbjd_jl.setText("距您" + mDecimalFormat.format(item.getJl() / 1000.0) + "公里");
                        zbjd_name.setText(item.getSname());
                        zbjd_addrs.setText(item.getAddress());
                        zbjd_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("sid", item.getSid());
                                moveToActivity(SDTScenicSpotsActivity.class, bundle);
                            }
                        });
                        zbjd_tq.setText(item.getTq() + "/" + item.getWd() + "℃");
                    }
                };
                // As in mode 0, the empty view goes into the RecyclerView's parent.
                mZbjdAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());
                mZbjdAdapter.isFirstOnly(false);
                mRecyclerView.setAdapter(mZbjdAdapter);
                break;
            case 3:
                mMsAdapter = new BaseQuickAdapter<SDTFoodEntity.Delicacys, BaseViewHolder>(R.layout.item_ms_lv) {
                    @Override
                    protected void convert(BaseViewHolder helper, final SDTFoodEntity.Delicacys item) {
                        LinearLayout ms_ll = helper.getView(R.id.ms_ll);
                        SimpleDraweeView draweeView = helper.getView(R.id.ms_head);
                        TextView ms_name = helper.getView(R.id.ms_name);
                        TextView ms_jl = helper.getView(R.id.ms_jl);
                        TextView ms_addr = helper.getView(R.id.ms_addr);
                        TextView comment = helper.getView(R.id.ms_comment);
                        TextView commentNum = helper.getView(R.id.ms_comment_num);
                        TextView price = helper.getView(R.id.ms_price);
                        draweeView.setImageURI(item.getPhoto());
                        // The count is appended as it stands, so a totalNum of 12 gives 12
                        // followed by the suffix.
                        commentNum.setText(item.getTotalNum() + "条点评");
                        ms_name.setText(item.getDname());
                        // TextUtils.isEmpty treats null and "" alike, so either one hides the
                        // comment line instead of leaving an empty row.
                        if (TextUtils.isEmpty(item.getComment())) {
                            comment.setVisibility(View.GONE);
                        } else {
                            comment.setVisibility(View.VISIBLE);
                            comment.setText(item.getComment());
                        }
                        ms_jl.setText("距您" + mDecimalFormat.format(item.getJl() / 1000.0) + "公里");
                        ms_addr.setText(item.getAddress());
                        // Tapping the row opens SDTFoodDetailActivity with the did and the item
                        // name as title.
                        ms_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("did", item.getDid());
                                bundle.putString("title", item.getDname());
                                moveToActivity(SDTFoodDetailActivity.class, bundle);
                            }
                        });
                    }
                };
                mMsAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());
                mMsAdapter.isFirstOnly(false);
                mRecyclerView.setAdapter(mMsAdapter);
                break;
            case 4:
                // Hotels reuse the Delicacys row layout but also fill the price view, and they
                // take comments from the hotel's own list.
                mZsAdapter = new BaseQuickAdapter<SDTHotelEntity.Hotels, BaseViewHolder>(R.layout.item_ms_lv) {
                    @Override
                    protected void convert(BaseViewHolder helper, final SDTHotelEntity.Hotels item) {
                        LinearLayout ms_ll = helper.getView(R.id.ms_ll);
                        SimpleDraweeView draweeView = helper.getView(R.id.ms_head);
                        TextView ms_name = helper.getView(R.id.ms_name);
                        TextView ms_jl = helper.getView(R.id.ms_jl);
                        TextView ms_addr = helper.getView(R.id.ms_addr);
                        TextView comment = helper.getView(R.id.ms_comment);
                        TextView commentNum = helper.getView(R.id.ms_comment_num);
                        TextView price = helper.getView(R.id.ms_price);
                        draweeView.setImageURI(item.getHphoto());
                        ms_name.setText(item.getHname());
                        ms_jl.setText("距您" + mDecimalFormat.format(item.getJl() / 1000.0) + "公里");
                        ms_addr.setText(item.getAddress());
                        // The price text is the floor price between a currency sign and a suffix.
                        // The floor price alone is passed as the part within it, together with the
                        // colour resource.
                        StringUtil stringPriceUtil = new StringUtil(SDTAroundActivity.this, "￥" + item.getFloorPrice() + "起",
                                item.getFloorPrice(), R.color.colorPrimary);
                        price.setText(stringPriceUtil.formatText());
                        ArrayList<SDTHotelEntity.Hotels.Comments> commentses = item.getComments();
                        // A null or empty comment list empties the count and hides the comment line.
                        // Otherwise the count and the first comment, prefixed by its author, are
                        // shown.
                        if (commentses == null || commentses.size() == 0) {
                            commentNum.setText("");
                            comment.setVisibility(View.GONE);
                        } else {
                            comment.setVisibility(View.VISIBLE);
                            // For three comments the text is 3 followed by the suffix, and "3" is
                            // the part handed to StringUtil.
                            StringUtil stringCommentNumUtil = new StringUtil(SDTAroundActivity.this, commentses.size() + "条评论",
                                    String.valueOf(commentses.size()), R.color.colorPrimary);
                            commentNum.setText(stringCommentNumUtil.formatText());
                            SDTHotelEntity.Hotels.Comments comments = commentses.get(0);
                            // The author name plus the full-width colon is the part handed to
                            // StringUtil; the content follows it in the full text.
                            StringUtil stringCommentUtil = new StringUtil(SDTAroundActivity.this, comments.getUname() + "：" + comments.getContent(),
                                    comments.getUname() + "：", R.color.colorPrimary);
                            comment.setText(stringCommentUtil.formatText());
                        }

                        // Tapping the row opens SDTZsDetailActivity with hid and the hotel name as
                        // title.
                        ms_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("hid", item.getHid());
                                bundle.putString("title", item.getHname());
                                moveToActivity(SDTZsDetailActivity.class, bundle);
                            }
                        });
                    }
                };

                mZsAdapter.isFirstOnly(false);
                mRecyclerView.setAdapter(mZsAdapter);
                break;
        }
    }

    /**
     * Requests weather for every loaded spot, writes each returned entry back to the spot at the
     * same position, then redraws the list. It reads mZbjdAdapter, and it is only called from the
     * mode 0 and mode 2 spot callbacks.
     */
    private void getWeathers() {
        JsonArray jsonArray = new JsonArray();
        // Sends one coordinate pair per spot, covering every spot loaded so far and not just the
        // latest page. The response is matched back by position to this list, which a refresh
        // replaces and a load-more only extends.
        final List<SDTZbjdEntity.Spots> data = mZbjdAdapter.getData();
        for (SDTZbjdEntity.Spots spots : data) {
            JsonObject jsonObject = new JsonObject();
            // Coordinates are held as strings and parsed with Double.valueOf, so each spot's lng
            // and lat must be numeric text; a null or non-numeric value throws before the request
            // is sent.
            jsonObject.addProperty("lng", Double.valueOf(spots.getLng()));
            jsonObject.addProperty("lat", Double.valueOf(spots.getLat()));
            jsonArray.add(jsonObject);
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        // The whole array goes under the single key jsonString and is wrapped by getParams, like
        // the list requests.
        hashMap.put("jsonString", jsonArray);
        SDTApplication.getRetrofitInstance().create(ICommon.class).getWeathers(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTWeatherEntity>() {
                    @Override
                    public void onResponse(Call<SDTWeatherEntity> call, Response<SDTWeatherEntity> response) {
                        super.onResponse(call, response);
                        SDTWeatherEntity entity = response.body();
                        // A non-zero response code shows the server message and leaves every
                        // spot's weather as it was.
                        if (entity.getRespCode() == 0) {
                            // Entry i is written to spot i, so the answer has to follow request
                            // order. Each entry is itself a JSON string whose data object carries
                            // qw and tq.
                            for (int i = 0; i < entity.getWeathers().size(); i++) {
                                try {
                                    JSONObject jsonObject = new JSONObject(entity.getWeathers().get(i).getJson());
                                    JSONObject weatherData = jsonObject.getJSONObject("data");
                                    data.get(i).setWd(weatherData.getString("qw"));
                                    data.get(i).setTq(weatherData.getString("tq"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // One full notify after the loop redraws every card with its new
                            // weather text.
                            mZbjdAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Uses the adapter that initUi created for the current source, so initUi has to run first.
     */
    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Keeps the map centred on the item behind the selected card. The pager position equals
        // the adapter position because the fragments are built in adapter order.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (source) {
                    case 0:
                        moveMapCenter(mZbjdAdapter.getItem(position).getLatLng());
                        break;
                    case 1:
                        moveMapCenter(mZbcyAdapter.getItem(position).getLatLng());
                        break;
                    case 2:
                        moveMapCenter(mZbjdAdapter.getItem(position).getLatLng());
                        break;
                    case 3:
                        moveMapCenter(mMsAdapter.getItem(position).getLatLng());
                        break;
                    case 4:
                        moveMapCenter(mZsAdapter.getItem(position).getLatLng());
                        break;
                }
            }
        });
        mBaiduMap.setOnMarkerClickListener(this);

        // Load-more calls the same fetch methods as a refresh, but with isClear false, so the next
        // page is appended instead of replacing the list.
        switch (source) {
            case 0:
            case 2:
                mZbjdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getSpotList(false);
                    }
                });
                break;
            case 1:
                mZbcyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getNearbyUsers(false);
                    }
                });
                break;
            case 3:
                mMsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getDelicacyList(false);
                    }
                });
                break;
            case 4:
                mZsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getHotelList(false);
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so it resets pageIndex and shows the refresh
        // spinner just as a swipe does.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 1, and the fetch below passes isClear true so the response replaces
        // the whole list.
        pageIndex = 1;
        // The spinner is switched on explicitly because this method is also reached from initData
        // without a swipe; each fetch callback turns it off.
        mRefreshLayout.setRefreshing(true);
        switch (source) {
            case 0:
                getSpotList(true);
                break;
            case 1:
                getNearbyUsers(true);
                break;
            case 2:
                getSpotList(true);
                break;
            case 3:
                getDelicacyList(true);
                break;
            case 4:
                getHotelList(true);
                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker's z-index is the list position set in addOverlay, so it doubles as the pager
        // index.
        mViewPager.setCurrentItem(marker.getZIndex());
        // The map is also moved here because setCurrentItem does not fire onPageSelected when the
        // tapped marker's card is already the selected one.
        switch (source) {
            case 0:
                moveMapCenter(mZbjdAdapter.getItem(marker.getZIndex()).getLatLng());
                break;
            case 1:
                moveMapCenter(mZbcyAdapter.getItem(marker.getZIndex()).getLatLng());
                break;
            case 2:
                moveMapCenter(mZbjdAdapter.getItem(marker.getZIndex()).getLatLng());
                break;
            case 3:
                moveMapCenter(mMsAdapter.getItem(marker.getZIndex()).getLatLng());
                break;
            case 4:
                moveMapCenter(mZsAdapter.getItem(marker.getZIndex()).getLatLng());
                break;
        }
        // Returning true reports the tap as handled by this listener.
        return true;
    }

    /**
     * 获取周边车友
     */
    private void getNearbyUsers(final boolean isClear) {
        String lat;
        String lng;
        // Source 1 takes the centre from the lat and lng intent extras, using 0.0 for a missing
        // extra; other sources read the stored latitude and longitude strings.
        if (source == 1) {
            lat = String.valueOf(getIntent().getDoubleExtra("lat", 0.0));
            lng = String.valueOf(getIntent().getDoubleExtra("lng", 0.0));
        } else {
            lat = mPreferences.getString("latitude");
            lng = mPreferences.getString("longitude");
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("lng", lng);
        hashMap.put("lat", lat);
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        SDTApplication.getRetrofitInstance().create(IAround.class).getNearbyUsers(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTZbcyEntity>() {
                    @Override
                    public void onResponse(Call<SDTZbcyEntity> call, Response<SDTZbcyEntity> response) {
                        super.onResponse(call, response);
                        // The spinner stops before the response code is checked, so a failed
                        // request stops it too.
                        mRefreshLayout.setRefreshing(false);
                        SDTZbcyEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            pageIndex++;
                            // A refresh replaces the list. An empty load-more page marks the end
                            // of loading; otherwise the users are appended and the load is marked
                            // complete.
                            if (isClear) {
                                mZbcyAdapter.setNewData(entity.getUsers());
                            } else {
                                if (entity.getUsers().isEmpty()) {
                                    mZbcyAdapter.loadMoreEnd();
                                } else {
                                    mZbcyAdapter.addData(entity.getUsers());
                                    mZbcyAdapter.loadMoreComplete();
                                }
                            }

                            // Fragments and markers are rebuilt from the whole list, not just the
                            // new page. Appending 10 users to 10 gives 20 cards and markers 0 to
                            // 19, and clearing first keeps card, marker and list positions
                            // identical.
                            mFragments.clear();
                            mBaiduMap.clear();
                            for (int i = 0; i < mZbcyAdapter.getData().size(); i++) {
                                SDTZbcyEntity.Users users = mZbcyAdapter.getItem(i);
                                SDTZbcyFragment fragment = new SDTZbcyFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("users", users);
                                fragment.setArguments(bundle);
                                mFragments.add(fragment);
                                addOverlay(i, mZbcyAdapter.getItem(i).getLatLng());
                            }
                            mViewPagerAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 获取周边景点
     */
    private void getSpotList(final boolean isClear) {
        // Source 0 calls getSpotList and source 2 calls getNearbySpotList with the same
        // parameters; any other source sends nothing.
        if (source == 0) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("destId", getIntent().getStringExtra("destId"));
            hashMap.put("lng", mPreferences.getString("longitude"));
            hashMap.put("lat", mPreferences.getString("latitude"));
            hashMap.put("pageIndex", pageIndex);
            hashMap.put("pageSize", pageSize);
            SDTApplication.getRetrofitInstance().create(IAround.class).getSpotList(getParams(hashMap))
                    .enqueue(new BaseCallBack<SDTZbjdEntity>() {
                        @Override
                        public void onResponse(Call<SDTZbjdEntity> call, Response<SDTZbjdEntity> response) {
                            super.onResponse(call, response);
                            mRefreshLayout.setRefreshing(false);
                            SDTZbjdEntity entity = response.body();
                            if (entity.getRespCode() == 0) {
                                pageIndex++;
                                if (isClear) {
                                    mZbjdAdapter.setNewData(entity.getSpots());
                                } else {
                                    if (entity.getSpots().isEmpty()) {
                                        mZbjdAdapter.loadMoreEnd();
                                    } else {
                                        mZbjdAdapter.addData(entity.getSpots());
                                        mZbjdAdapter.loadMoreComplete();
                                    }
                                }
                                // Weather is requested after the list update so that getWeathers
                                // sees the merged list. It finishes asynchronously and redraws the
                                // list when its answer arrives.
                                getWeathers();
                                mFragments.clear();
                                mBaiduMap.clear();
                                for (int i = 0; i < mZbjdAdapter.getData().size(); i++) {
                                    SDTZbjdFragment fragment = new SDTZbjdFragment();
                                    SDTZbjdEntity.Spots spots = mZbjdAdapter.getItem(i);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("spots", spots);
                                    fragment.setArguments(bundle);
                                    mFragments.add(fragment);
                                    addOverlay(i, mZbjdAdapter.getItem(i).getLatLng());
                                }
                                mViewPagerAdapter.notifyDataSetChanged();
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        } else if (source == 2) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("destId", getIntent().getStringExtra("destId"));
            hashMap.put("lng", mPreferences.getString("longitude"));
            hashMap.put("lat", mPreferences.getString("latitude"));
            hashMap.put("pageIndex", pageIndex);
            hashMap.put("pageSize", pageSize);
            SDTApplication.getRetrofitInstance().create(IAround.class).getNearbySpotList(getParams(hashMap))
                    .enqueue(new BaseCallBack<SDTZbjdEntity>() {
                        @Override
                        public void onResponse(Call<SDTZbjdEntity> call, Response<SDTZbjdEntity> response) {
                            super.onResponse(call, response);
                            mRefreshLayout.setRefreshing(false);
                            SDTZbjdEntity entity = response.body();
                            if (entity.getRespCode() == 0) {
                                pageIndex++;
                                if (isClear) {
                                    mZbjdAdapter.setNewData(entity.getSpots());
                                } else {
                                    if (entity.getSpots().isEmpty()) {
                                        mZbjdAdapter.loadMoreEnd();
                                    } else {
                                        mZbjdAdapter.addData(entity.getSpots());
                                        mZbjdAdapter.loadMoreComplete();
                                    }
                                }
                                // As in the source 0 branch, weather is requested for the merged
                                // list after each successful page.
                                getWeathers();
                                mFragments.clear();
                                mBaiduMap.clear();
                                for (int i = 0; i < mZbjdAdapter.getData().size(); i++) {
                                    SDTZbjdFragment fragment = new SDTZbjdFragment();
                                    SDTZbjdEntity.Spots spots = mZbjdAdapter.getItem(i);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("spots", spots);
                                    fragment.setArguments(bundle);
                                    mFragments.add(fragment);
                                    addOverlay(i, mZbjdAdapter.getItem(i).getLatLng());
                                }
                                mViewPagerAdapter.notifyDataSetChanged();
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 获取周边美食
     */
    private void getDelicacyList(final boolean isClear) {
        // Sends the stored location, the destId extra and the paging values; unlike
        // getNearbyUsers, it never reads coordinates from the intent.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("destId", getIntent().getStringExtra("destId"));
        hashMap.put("lng", mPreferences.getString("longitude"));
        hashMap.put("lat", mPreferences.getString("latitude"));
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        SDTApplication.getRetrofitInstance().create(IAround.class).getDelicacyList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTFoodEntity>() {
                    @Override
                    public void onResponse(Call<SDTFoodEntity> call, Response<SDTFoodEntity> response) {
                        super.onResponse(call, response);
                        mRefreshLayout.setRefreshing(false);
                        SDTFoodEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            pageIndex++;
                            if (isClear) {
                                mMsAdapter.setNewData(entity.getDelicacys());
                            } else {
                                if (entity.getDelicacys().isEmpty()) {
                                    mMsAdapter.loadMoreEnd();
                                } else {
                                    mMsAdapter.addData(entity.getDelicacys());
                                    mMsAdapter.loadMoreComplete();
                                }
                            }
                            // Rebuilds a card for every loaded item, passed under the ms key, and
                            // a marker for each, in list order.
                            mFragments.clear();
                            mBaiduMap.clear();
                            for (int i = 0; i < mMsAdapter.getData().size(); i++) {
                                SDTFoodEntity.Delicacys delicacys = mMsAdapter.getItem(i);
                                SDTMsFragment fragment = new SDTMsFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ms", delicacys);
                                fragment.setArguments(bundle);
                                mFragments.add(fragment);
                                addOverlay(i, mMsAdapter.getItem(i).getLatLng());
                            }
                            mViewPagerAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 获取周边住宿
     */
    private void getHotelList(final boolean isClear) {
        // Builds the same request shape as getDelicacyList and sends it to the hotel endpoint.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("destId", getIntent().getStringExtra("destId"));
        hashMap.put("lng", mPreferences.getString("longitude"));
        hashMap.put("lat", mPreferences.getString("latitude"));
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        SDTApplication.getRetrofitInstance().create(IAround.class).getHotelList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTHotelEntity>() {
                    @Override
                    public void onResponse(Call<SDTHotelEntity> call, Response<SDTHotelEntity> response) {
                        super.onResponse(call, response);
                        mRefreshLayout.setRefreshing(false);
                        SDTHotelEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            pageIndex++;
                            if (isClear) {
                                mZsAdapter.setNewData(entity.getHotels());
                            } else {
                                if (entity.getHotels().isEmpty()) {
                                    mZsAdapter.loadMoreEnd();
                                } else {
                                    mZsAdapter.addData(entity.getHotels());
                                    mZsAdapter.loadMoreComplete();
                                }
                            }
                            // Rebuilds a card for every loaded hotel, passed under the zs key, and
                            // a marker for each, in list order.
                            mFragments.clear();
                            mBaiduMap.clear();
                            for (int i = 0; i < mZsAdapter.getData().size(); i++) {
                                SDTHotelEntity.Hotels hotels = mZsAdapter.getItem(i);
                                SDTZsFragment fragment = new SDTZsFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("zs", hotels);
                                fragment.setArguments(bundle);
                                mFragments.add(fragment);
                                addOverlay(i, mZsAdapter.getItem(i).getLatLng());
                            }
                            mViewPagerAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 添加覆盖物
     */
    private void addOverlay(int index, LatLng latLng) {
        // Every marker uses icon_marka, and the z-index carries the list position that
        // onMarkerClick reads back.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(index);
        mBaiduMap.addOverlay(option);
        // Only the first marker recentres the map, so every rebuild, including one after a
        // load-more, returns the map to item 0.
        if (index == 0) {
            moveMapCenter(latLng);
        }
    }
}
