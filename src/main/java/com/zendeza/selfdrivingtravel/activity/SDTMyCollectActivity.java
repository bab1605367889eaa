/*
 * Shows the user's collected destinations in a two-column grid, with pull-to-refresh and load-more
 * paging. initData starts the first load through onRefresh, which resets pageIndex to 1 and
 * replaces the list. Load-more requests use the same getDestList method to add the next page.
 * Tapping a destination opens SDTScenicActivity for a result, and returning with the COLLECT
 * request code reloads the list from page 1. pageIndex is shared by the refresh and load-more
 * paths and goes up only after a successful response.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我收藏的目的地 页面
 */

public class SDTMyCollectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.my_collect_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.my_collect_rv)
    RecyclerView mRecyclerView;
    /**
     * Request code 10 tags the scenic-page launch so that onActivityResult knows to reload.
     */
    private final int COLLECT = 10;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmy_collect);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("我收藏的目的地");
        mAdapter = new BaseQuickAdapter<SDTHotDestinationEntity.Dests, BaseViewHolder>(R.layout.item_my_collect_grid_view) {

            @Override
            protected void convert(BaseViewHolder helper, SDTHotDestinationEntity.Dests item) {
                SimpleDraweeView routeImage = helper.getView(R.id.route_image);
                TextView routeName = helper.getView(R.id.collect_name);
                routeImage.setImageURI(item.getPhotos());
                routeName.setText(item.getDname());
            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The empty-state layout is placed in the RecyclerView's parent and is shown while the
        // adapter has no items.
        mAdapter.setEmptyView(R.layout.layout_empty_view,(ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(4));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's name, id, photo URL and coordinates are passed to the scenic page
                // under the keys "title", "destId", "photos", "lat" and "lng".
                SDTHotDestinationEntity.Dests dests = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title",dests.getDname());
                bundle.putString("destId",dests.getDestId());
                bundle.putString("photos",dests.getPhotos());
                bundle.putDouble("lat",dests.getLat());
                bundle.putDouble("lng",dests.getLng());
                // Because onActivityResult does not check the result code, any return from this
                // launch, including a plain back press, triggers a reload.
                moveToActivityForResult(SDTScenicActivity.class,bundle,COLLECT);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDestList(false);
            }
        });
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == COLLECT){
            onRefresh();
        }
    }

    /**
     * pageIndex is the page that the next request will ask for. It starts at 1 and is reset to 1
     * on every refresh.
     */
    private int pageIndex = 1;
    @Override
    public void onRefresh() {
        // Resetting the page before the request makes a refresh always fetch page 1, whatever
        // load-more has reached.
        pageIndex = 1;
        mRefreshLayout.setRefreshing(true);
        getDestList(true);
    }

    private BaseQuickAdapter<SDTHotDestinationEntity.Dests,BaseViewHolder> mAdapter;
    private void getDestList(final boolean isClear){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        // The refresh spinner also shows during load-more requests and is hidden in onResponse.
        mRefreshLayout.setRefreshing(true);
        SDTApplication.getRetrofitInstance().create(IUser.class)
                .getDestList(getParams(params))
                .enqueue(new BaseCallBack<SDTHotDestinationEntity>(){
                    @Override
                    public void onResponse(Call<SDTHotDestinationEntity> call, Response<SDTHotDestinationEntity> response) {
                        super.onResponse(call, response);
                        mRefreshLayout.setRefreshing(false);
                        SDTHotDestinationEntity entity = response.body();
                        if(entity.getRespCode() == 0){
                            // pageIndex rises only after response code 0. For example, a refresh
                            // loads page 1 and sets it to 2, and a load-more then asks for page 2
                            // and sets it to 3. After a failed response it stays the same, so the
                            // next request asks for the same page again.
                            pageIndex++;
                            // On a refresh the page replaces all items. On load-more, an empty
                            // page ends paging through loadMoreEnd, and a non-empty page is
                            // appended and the load-more state is reset for the next request.
                            if(isClear){
                                mAdapter.setNewData(entity.getDests());
                            }else{
                                if(entity.getDests().isEmpty()){
                                    mAdapter.loadMoreEnd();
                                }else{
                                    mAdapter.addData(entity.getDests());
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }else{
                            // On a non-zero code only the server's message is shown, and the
                            // adapter data is left unchanged.
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
