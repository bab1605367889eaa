/*
 * Shows one food venue's details, chosen by the "did" intent extra, with a map, a comment list,
 * and buttons to write a comment or start navigation. initData fires two independent Retrofit
 * requests. The detail response fills the header image and text fields, centres the map and stores
 * the destination in latLng, while the comment response replaces the adapter's backing list.
 * Navigation depends on that stored latLng, so it can start only after the detail request has
 * succeeded. Writing a comment opens SDTEditCommentActivity with request code 10, and a RESULT_OK
 * return reloads the comment list.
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
import com.zendeza.selfdrivingtravel.entity.SDTMsEntity;
import com.zendeza.selfdrivingtravel.i.IAround;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The map handed to BaseTextureMapActivity through getMapView is the one bound from R.id.ms_mv.
 */
public class SDTFoodDetailActivity extends BaseTextureMapActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mHeadSimpleDraweeView;
    @BindView(R.id.ms_content)
    TextView mContentTextView;
    @BindView(R.id.ms_comment_num)
    TextView mCommentNumTextView;

    // 地址
    @BindView(R.id.ms_addr)
    TextView mAddrTextView;
    // 交通
    @BindView(R.id.ms_jt)
    TextView mJtTextView;
    // 消费
    @BindView(R.id.ms_xf)
    TextView mXfTextView;

    @BindView(R.id.ms_lv)
    NoScrollListView mListView;

    @BindView(R.id.ms_mv)
    TextureMapView mMapView;

    /**
     * mArrayList is given to the adapter in initUi and is later changed in place by the comment
     * callback, so it must stay the same instance; assigning a new list would leave the adapter
     * showing the old one.
     */
    private CommonAdapter<SDTHotelCommentEntity.Comments> mAdapter;

    private ArrayList<SDTHotelCommentEntity.Comments> mArrayList = new ArrayList<>();

    /**
     * Destination from the detail response; it stays null until that request succeeds, which is
     * the case routeplanToNavi checks for.
     */
    private LatLng latLng;

    @OnClick({R.id.ms_write_comment, R.id.zs_dh})
    public void onClick(View view){
        switch (view.getId()) {
            // 写评论
            case R.id.ms_write_comment:
                // Passes the venue id on with tag 1; request code 10 must match the check in
                // onActivityResult, or the list will not refresh after a comment is posted.
                Bundle bundle = new Bundle();
                bundle.putString("did", getIntent().getStringExtra("did"));
                bundle.putInt("tag", 1);
                moveToActivityForResult(SDTEditCommentActivity.class, bundle, 10);

                break;
            case R.id.zs_dh:
                // 开启导航
                routeplanToNavi();

                break;
            default:
                break;
        }
    }

    private void routeplanToNavi() {
        if (latLng == null) {
            showToast("未获取到目的地位置");
            return;
        }
        // The dialog stays up through engine init and route planning; onJumpToNavigator,
        // onRoutePlanFailed and initFailed dismiss it, while onAuthResult and initStart leave it
        // showing.
        showProgressDialog();
        // The engine is initialised on every tap, given the app's external documents directory
        // path and this class's name as a string argument.
        BaiduNaviManager.getInstance().init(this, getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath(), "SDTFoodDetailActivity", new BaiduNaviManager.NaviInitListener() {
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
                List<BNRoutePlanNode> list = new ArrayList<>();
                // The start point is built from the longitude and latitude strings saved in
                // preferences, parsed as doubles; both nodes are declared BD09LL, so the saved
                // position and latLng must be in that coordinate system.
                BNRoutePlanNode sNode = new BNRoutePlanNode(Double.parseDouble(mPreferences.getString("longitude")), Double.parseDouble(mPreferences.getString("latitude")), "我的位置", null, BNRoutePlanNode.CoordinateType.BD09LL);
                list.add(sNode);
                BNRoutePlanNode eNode = new BNRoutePlanNode(latLng.longitude, latLng.latitude, "目的地", null, BNRoutePlanNode.CoordinateType.BD09LL);
                list.add(eNode);
                // Plans a route from the start node to the end node in list order; once it is
                // ready, onJumpToNavigator opens SDTNavActivity.
                BaiduNaviManager.getInstance().launchNavigator(SDTFoodDetailActivity.this, list, 1, true, new BaiduNaviManager.RoutePlanListener() {
                    @Override
                    public void onJumpToNavigator() {
                        dismissDialog();
                        L.e("tag", "onJumpToNavigator");
                        moveToActivity(SDTNavActivity.class);
                    }

                    @Override
                    public void onRoutePlanFailed() {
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

    @Override
    protected TextureMapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtfood_detail);
    }

    @Override
    protected void initUi() {
        // title
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCollapsingToolbarLayout.setTitle(getIntent().getStringExtra("title"));

        mMapView.showZoomControls(false);

        // Each row binds one comment: avatar URI, user name, score as the star rating, creation
        // time and text.
        mAdapter = new CommonAdapter<SDTHotelCommentEntity.Comments>(this, R.layout.item_food_detail, mArrayList) {
            @Override
            public void convert(CommonViewHolder h, SDTHotelCommentEntity.Comments item, int pos) {
                SimpleDraweeView item_food_detail_head = h.getView(R.id.head2);
                TextView item_food_detail_name = h.getView(R.id.item_food_detail_name);
                RatingBar item_food_detail_rb = h.getView(R.id.item_food_detail_rb);
                TextView item_food_detail_time = h.getView(R.id.item_food_detail_time);
                TextView item_food_detail_content = h.getView(R.id.item_food_detail_content);

                item_food_detail_head.setImageURI(item.getHeadPhoto());
                item_food_detail_name.setText(item.getUname());
                item_food_detail_rb.setRating(item.getScore());
                item_food_detail_time.setText(item.getCreateTime());
                item_food_detail_content.setText(item.getContent());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
    }

    /**
     * The two requests are not chained and may finish in either order; each writes only to its own
     * views.
     */
    @Override
    protected void initData() {
        // 获取详情
        getDelicacyDetail();

        // 获取评论列表
        getDelicacyCommentList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the editor under code 10 triggers a reload; cancelling
        // leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // 获取评论列表
            getDelicacyCommentList();
        }
    }

    private void getDelicacyDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored userId and the venue's did.
        params.put("userId", mPreferences.getString("userId"));
        params.put("did", getIntent().getStringExtra("did"));

        SDTApplication.getRetrofitInstance().create(IAround.class)
                .getDelicacyDetail(getParams(params))
                .enqueue(new BaseActivity.BaseCallBack<SDTMsEntity>() {
                    @Override
                    public void onResponse(Call<SDTMsEntity> call, Response<SDTMsEntity> response) {
                        super.onResponse(call, response);
                        SDTMsEntity entity = response.body();

                        // respCode 0 means success; any other code shows the server's message
                        // instead and leaves the fields and latLng untouched.
                        if (entity.getRespCode() == 0) {
                            mHeadSimpleDraweeView.setImageURI(entity.getPhoto());
                            mContentTextView.setText(entity.getDtips());
                            mAddrTextView.setText("地址：    " + entity.getAddress());
                            mJtTextView.setText("交通：    " + entity.getTraffic());
                            // For example, spends 50 shows the per-person cost label followed by
                            // 50元.
                            mXfTextView.setText("人均消费：    " + entity.getSpends() + "元");

                            moveMapCenter(entity.getLatLng());

                            // Stored after the map is centred; from here on the navigation button
                            // has a destination.
                            latLng = entity.getLatLng();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    private void getDelicacyCommentList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        params.put("did", getIntent().getStringExtra("did"));
        // Asks for page 1 with Integer.MAX_VALUE as the page size, so a single request returns
        // every comment.
        params.put("pageIndex", 1);
        params.put("pageSize", Integer.MAX_VALUE);

        SDTApplication.getRetrofitInstance().create(IAround.class)
                .getDelicacyCommentList(getParams(params))
                .enqueue(new BaseActivity.BaseCallBack<SDTHotelCommentEntity>() {
                    @Override
                    public void onResponse(Call<SDTHotelCommentEntity> call, Response<SDTHotelCommentEntity> response) {
                        super.onResponse(call, response);
                        SDTHotelCommentEntity entity = response.body();

                        if (entity.getRespCode() == 0) {
                            // Clearing before addAll replaces the list rather than appending to
                            // it, so the reload after posting a comment doesn't duplicate rows.
                            mArrayList.clear();
                            mArrayList.addAll(entity.getComments());
                            mAdapter.notifyDataSetChanged();

                            // The count is the number of comments loaded; for example, 3 comments
                            // give "来自3位用户的评价".
                            mCommentNumTextView.setText("来自" + mArrayList.size() + "位用户的评价");
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

}
