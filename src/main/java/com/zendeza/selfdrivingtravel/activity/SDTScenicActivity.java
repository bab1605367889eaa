/*
 * Shows one destination. The title, weather and first photo come from the launching intent;
 * initData then requests the destination's detail and its scene list. getDestDetail may replace
 * the photo and fills the text and the collected state, while getSceneList refills mArrayList,
 * which backs the list's adapter. Clicks on spots, food or hotel open SDTAroundActivity, a scene
 * row opens SDTScenicDetailActivity, and the collect view calls putDest. putDest flips isCollect
 * only when the server answers with code 0.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTDesDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneEntity;
import com.zendeza.selfdrivingtravel.i.IDestination;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.i.IScene;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 目的地页面: the destination's detail and shared scenes, its spots, food and lodging, and
 * collecting it. Started with "title", "destId" and, from the lists that have them, "photos",
 * "tq", "wd".
 */
public class SDTScenicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.scenic_image)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.scenic_weather)
    TextView mWeatherTextView;
    @BindView(R.id.scenic_content)
    TextView mContentTextView;
    @BindView(R.id.scenic_collect)
    TextView mCollectTextView;
    @BindView(R.id.scenic_lv)
    NoScrollListView mListView;

    /**
     * Taken from the intent in initUi; sent with all three requests and passed on to
     * SDTAroundActivity.
     */
    private String destId;
    /**
     * Stays false until getDestDetail succeeds, and each successful putDest inverts it.
     */
    private boolean isCollect;
    private CommonAdapter<SDTSceneEntity.Scenes> mAdapter;
    /**
     * The list object the adapter is built on; it is refilled in place and never replaced.
     */
    private ArrayList<SDTSceneEntity.Scenes> mArrayList = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtscenic);
    }

    @Override
    protected void initUi() {
        destId = getIntent().getStringExtra("destId");
        mTitleTextView.setText(getIntent().getStringExtra("title"));
        // Only the home and destination lists fetched the weather.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tq"))) {
            // With "tq" of "A" and "wd" of "25", the line reads "A/25℃"; when "tq" is empty, the
            // view keeps its layout text.
            mWeatherTextView.setText(getIntent().getStringExtra("tq") + "/" + getIntent().getStringExtra("wd") + "℃");
        }
        // Shows the intent's photo at once; a later getDestDetail can replace it.
        setImage(getIntent().getStringExtra("photos"));
        // convert fills each row: the image from the scene's photos string as given, and the text
        // from its content.
        mAdapter = new CommonAdapter<SDTSceneEntity.Scenes>(this, R.layout.item_scenic_scene, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTSceneEntity.Scenes item, int position) {
                SimpleDraweeView image = holder.getView(R.id.item_scene_image);
                TextView content = holder.getView(R.id.item_scene_content);
                image.setImageURI(item.getPhotos());
                content.setText(item.getContent());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The two requests run at the same time and may answer in either order. They update
        // different views, so neither waits for the other.
        getDestDetail();
        getSceneList();
    }

    /**
     * One handler serves the five listed ids, and the switch picks the action by the clicked
     * view's id.
     */
    @OnClick({R.id.toolbar_back, R.id.scenic_spots, R.id.scenic_food, R.id.scenic_hotel, R.id.scenic_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.scenic_spots:
                // The "source" extra is 0 for spots, 3 for food and 4 for hotels.
                moveToAround(0);
                break;
            case R.id.scenic_food:
                moveToAround(3);
                break;
            case R.id.scenic_hotel:
                moveToAround(4);
                break;
            case R.id.scenic_collect:
                putDest();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items, so the row's scene gives the sceneId and title
        // that are passed on.
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", mAdapter.getItem(position).getSceneId());
        bundle.putString("title", mAdapter.getItem(position).getTitle());
        moveToActivity(SDTScenicDetailActivity.class, bundle);
    }

    private void moveToAround(int source) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString("destId", destId);
        moveToActivity(SDTAroundActivity.class, bundle);
    }

    // photos may be a comma-separated list; the first one is shown
    private void setImage(String photos) {
        // A null or empty value leaves the current image unchanged, so a blank photos field from
        // getDestDetail keeps the intent's photo; "a.jpg,b.jpg" shows "a.jpg".
        if (!TextUtils.isEmpty(photos)) {
            mSimpleDraweeView.setImageURI(photos.split(",")[0]);
        }
    }

    private void getDestDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // userId comes from stored preferences, and the map passes through getParams before the
        // call.
        params.put("userId", mPreferences.getString("userId"));
        params.put("destId", destId);
        // This dialog is closed only inside onResponse.
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IDestination.class).getDestDetail(getParams(params))
                .enqueue(new BaseCallBack<SDTDesDetailEntity>() {
                    @Override
                    public void onResponse(Call<SDTDesDetailEntity> call, Response<SDTDesDetailEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        SDTDesDetailEntity entity = response.body();
                        // Code 0 means success; any other code shows the server's message and
                        // leaves the views as they were.
                        if (entity.getRespCode() == 0) {
                            setImage(entity.getPhotos());
                            mContentTextView.setText(entity.getContent());
                            // Only a value of 1 counts as collected; 0 or any other value shows
                            // 收藏.
                            isCollect = entity.getIsCollect() == 1;
                            mCollectTextView.setText(isCollect ? "已收藏" : "收藏");
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    private void getSceneList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        params.put("destId", destId);
        // Page 1 with a page size of Integer.MAX_VALUE asks for every scene in one response, so
        // there is no further paging.
        params.put("pageIndex", 1);
        params.put("pageSize", Integer.MAX_VALUE);
        SDTApplication.getRetrofitInstance().create(IScene.class).getSceneList(getParams(params))
                .enqueue(new BaseCallBack<SDTSceneEntity>() {
                    @Override
                    public void onResponse(Call<SDTSceneEntity> call, Response<SDTSceneEntity> response) {
                        super.onResponse(call, response);
                        SDTSceneEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            // Clearing before adding makes a repeated load replace the rows
                            // instead of appending to them.
                            mArrayList.clear();
                            mArrayList.addAll(entity.getScenes());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 收藏目的地: the server collects it, or takes it out when it is collected.
     */
    private void putDest() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        params.put("destId", destId);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).putDest(getParams(params))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        BaseEntity entity = response.body();
                        // The label changes only on code 0, but the server's message is shown on
                        // success and on failure.
                        if (entity.getRespCode() == 0) {
                            // Inverts the local state without reading the server's: true becomes
                            // false and the label reads 收藏.
                            isCollect = !isCollect;
                            mCollectTextView.setText(isCollect ? "已收藏" : "收藏");
                        }
                        showToast(entity.getRespMsg());
                    }
                });
    }
}
