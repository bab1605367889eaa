/*
 * Shows one hotel-style listing chosen by the "hid" Intent extra. initData fires two requests, and
 * their callbacks fill a facilities grid, a full comment list and a map centred on the place. The
 * place's coordinates arrive with the detail response and are kept in latLng, which both the map
 * and the navigation button use. Writing a comment opens an editor for a result, and a successful
 * return reloads only the comment list. Navigation initialises the Baidu navigation engine, plans
 * a route from the stored user position to latLng, and opens SDTNavActivity once planning
 * succeeds.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseTextureMapActivity;
import com.zendeza.selfdrivingtravel.entity.SDTHotelCommentEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotelDetailEntity;
import com.zendeza.selfdrivingtravel.i.IAround;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.widget.NoScrollGridView;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends the texture-map base activity, which gets its map view through getMapView and provides
 * moveMapCenter.
 */
public class SDTZsDetailActivity extends BaseTextureMapActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mImageDraweeView;
    @BindView(R.id.zs_mv)
    TextureMapView mMapView;
    @BindView(R.id.zs_content)
    TextView mContentTextView;
    @BindView(R.id.zs_addres)
    TextView mAddrsTextView;
    @BindView(R.id.zs_gv)
    NoScrollGridView mGridView;
    @BindView(R.id.zs_lv)
    NoScrollListView mListView;
    @BindView(R.id.zs_comment_num)
    TextView mCommentNumTextView;
    @BindView(R.id.zs_jj)
    TextView mJjTextView;

    /**
     * Both bound buttons share this handler, and the clicked view's id picks the action.
     */
    @OnClick({R.id.zs_write_comment, R.id.zs_dh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zs_write_comment:
                Bundle bundle = new Bundle();
                bundle.putString("hid", getIntent().getStringExtra("hid"));
                // Request code 10 must match the check in onActivityResult, or a new comment will
                // not trigger a reload.
                moveToActivityForResult(SDTEditCommentActivity.class, bundle, 10);
                break;
            case R.id.zs_dh:
                routeplanToNavi();
                break;
        }
    }

    /**
     * Plans and launches turn-by-turn navigation to the place. It needs latLng from a finished
     * detail request and the user's coordinates stored in preferences.
     */
    private void routeplanToNavi() {
        // latLng stays null until getHotelDetail gets a response with respCode 0, so a tap before
        // then, or after a failed load, only shows a toast.
        if (latLng == null) {
            showToast("未获取到目的地位置");
            return;
        }
        // The progress dialog is dismissed by the route-plan callbacks and by initFailed, so each
        // outcome after initStart clears it.
        showProgressDialog();
        // The engine works under the app's external documents directory, and every callback below
        // runs only after this init call.
        BaiduNaviManager.getInstance().init(this, getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath(),
                "SDTFoodDetailActivity", new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {

                    }

                    @Override
                    public void initStart() {
                        L.e("tag", "百度导航引擎初始化开始");
                    }

                    @Override
                    public void initSuccess() {
                        L.e("tag", "百度导航引擎初始化成功");

                        List<BNRoutePlanNode> nodeList = new ArrayList<>();

                        // The start node is built from the "longitude" and "latitude" preference
                        // strings. parseDouble needs both to be numeric text, and both nodes use
                        // BD09LL coordinates.
                        BNRoutePlanNode sNode = new BNRoutePlanNode(Double.parseDouble(mPreferences.
                                getString("longitude")), Double.parseDouble(mPreferences.
                                getString("latitude")), "我的位置", null,
                                BNRoutePlanNode.CoordinateType.BD09LL);
                        nodeList.add(sNode);
                        // The end node takes its coordinates from latLng, which the detail
                        // response set, so start and end share one coordinate system.
                        BNRoutePlanNode eNode = new BNRoutePlanNode(latLng.longitude,
                                latLng.latitude, "目的地", null,
                                BNRoutePlanNode.CoordinateType.BD09LL);
                        nodeList.add(eNode);
                        // The node list order matters: index 0 is the start and index 1 is the
                        // destination.
                        BaiduNaviManager.getInstance().launchNavigator(SDTZsDetailActivity.this,
                                nodeList,
                                1,
                                true,
                                new BaiduNaviManager.RoutePlanListener() {
                                    @Override
                                    public void onJumpToNavigator() {
                                        // Planning succeeded, so the dialog is closed before
                                        // moving to the navigation screen.
                                        dismissDialog();
                                        L.e("tag", "onJumpToNavigator");
                                        moveToActivity(SDTNavActivity.class);
                                    }

                                    @Override
                                    public void onRoutePlanFailed() {
                                        // A failed route plan closes the dialog and shows a toast,
                                        // and the user stays on this screen.
                                        dismissDialog();
                                        showToast("算路失败");
                                    }
                                });
                    }

                    @Override
                    public void initFailed() {
                        dismissDialog();
                        showToast("百度导航引擎初始化失败");
                    }
                }, null, null, null);

    }

    /**
     * Backing list for the facilities grid; the adapter holds this same list, so it is changed in
     * place and never replaced.
     */
    private ArrayList<SDTHotelDetailEntity.Facilities> mFacilitiesArrayList = new ArrayList<>();
    private CommonAdapter<SDTHotelDetailEntity.Facilities> mFacilitiesAdapter;

    /**
     * Backing list for the comments adapter, rebuilt in place on each successful comment load.
     */
    private ArrayList<SDTHotelCommentEntity.Comments> mCommentArrayList = new ArrayList<>();
    private CommonAdapter<SDTHotelCommentEntity.Comments> mCommentAdapter;
    /**
     * Set from the detail response and used as the navigation destination.
     */
    private LatLng latLng;

    /**
     * Gives the map base class the bound map view, so its map handling acts on this layout's map.
     */
    @Override
    protected TextureMapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtzs_detail);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCollapsingToolbarLayout.setTitle(getIntent().getStringExtra("title"));

        // Hides the built-in zoom buttons on the map.
        mMapView.showZoomControls(false);

        // Each grid cell shows one facility's icon URI and name from the item_food_detail_gv
        // layout.
        mFacilitiesAdapter = new CommonAdapter<SDTHotelDetailEntity.Facilities>(this,
                R.layout.item_food_detail_gv, mFacilitiesArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTHotelDetailEntity.Facilities item, int position) {
                SimpleDraweeView item_fa_icon = holder.getView(R.id.item_fa_icon);
                TextView item_fa_txt = holder.getView(R.id.item_fa_txt);
                item_fa_icon.setImageURI(item.getIcon());
                item_fa_txt.setText(item.getFname());
            }
        };
        mGridView.setAdapter(mFacilitiesAdapter);

        // Each comment row shows the author's avatar, name, star score, creation time and text.
        mCommentAdapter = new CommonAdapter<SDTHotelCommentEntity.Comments>(this,
                R.layout.item_food_detail, mCommentArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTHotelCommentEntity.Comments item, int position) {
                SimpleDraweeView head2 = holder.getView(R.id.head2);
                TextView item_food_detail_name = holder.getView(R.id.item_food_detail_name);
                RatingBar item_food_detail_rb = holder.getView(R.id.item_food_detail_rb);
                TextView item_food_detail_time = holder.getView(R.id.item_food_detail_time);
                TextView item_food_detail_content =
                        holder.getView(R.id.item_food_detail_content);

                head2.setImageURI(item.getHeadPhoto());
                item_food_detail_name.setText(item.getUname());
                // The score goes straight to the RatingBar, which limits the stars shown to its
                // own maximum.
                item_food_detail_rb.setRating(item.getScore());
                item_food_detail_time.setText(item.getCreateTime());
                item_food_detail_content.setText(item.getContent());
            }
        };
        mListView.setAdapter(mCommentAdapter);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The two requests run side by side with no order between them, since each callback
        // updates only its own views.
        getHotelDetail();
        getHotelCommentList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the comment editor, request 10, reloads comments. A
        // cancelled edit leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 10) {
            getHotelCommentList();
        }
    }

    /**
     * Loads the place's description, tips, photo, address, facilities and coordinates for the
     * current userId and hid.
     */
    private void getHotelDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mPreferences.getString("userId"));
        map.put("hid", getIntent().getStringExtra("hid"));
        SDTApplication.getRetrofitInstance().create(IAround.class).getHotelDetail(getParams(map)).
                enqueue(new BaseActivity.BaseCallBack<SDTHotelDetailEntity>() {
                    @Override
                    public void onResponse(Call<SDTHotelDetailEntity> call,
                                           Response<SDTHotelDetailEntity> response) {
                        super.onResponse(call, response);
                        SDTHotelDetailEntity entity = response.body();
                        // respCode 0 marks success. Any other code shows the server's respMsg and
                        // leaves the views and latLng unchanged.
                        if (entity.getRespCode() == 0) {
                            mJjTextView.setText(entity.getHdesc());
                            mContentTextView.setText(entity.getDtips());
                            mImageDraweeView.setImageURI(entity.getHphoto());
                            mAddrsTextView.setText("地址：" + entity.getAddress());
                            // Facilities are appended without clearing, since this request is made
                            // once from initData.
                            mFacilitiesArrayList.addAll(entity.getFacilities());
                            mFacilitiesAdapter.notifyDataSetChanged();
                            // Centres the map on the place, then keeps the same point in latLng so
                            // the navigation button can use it.
                            moveMapCenter(entity.getLatLng());
                            latLng = entity.getLatLng();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Loads the place's comments and replaces the shown list. It is called from initData and again
     * after a comment is written.
     */
    private void getHotelCommentList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mPreferences.getString("userId"));
        map.put("hid", getIntent().getStringExtra("hid"));
        map.put("pageIndex", 1);
        // Asks for page 1 with a page size of Integer.MAX_VALUE (2147483647), so a single request
        // covers the whole list the server returns.
        map.put("pageSize", Integer.MAX_VALUE);
        SDTApplication.getRetrofitInstance().create(IAround.class).getHotelCommentList(getParams(map)).
                enqueue(new BaseActivity.BaseCallBack<SDTHotelCommentEntity>() {
                    @Override
                    public void onResponse(Call<SDTHotelCommentEntity> call,
                                           Response<SDTHotelCommentEntity> response) {
                        super.onResponse(call, response);
                        SDTHotelCommentEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            // Clearing before addAll keeps a reload from duplicating comments
                            // already shown.
                            mCommentArrayList.clear();
                            mCommentArrayList.addAll(entity.getComments());
                            mCommentAdapter.notifyDataSetChanged();
                            // The count label uses the size of the list as received, for example
                            // 12 comments gives a label built around 12.
                            mCommentNumTextView.setText("来自" + mCommentArrayList.size() + "位用户的评价");
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

}
