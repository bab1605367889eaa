/*
 * Shows the user's tour guides as a paged list with pull-to-refresh and load-more, and opens a
 * guide's detail screen on tap. pageIndex is the paging state shared by every request. onRefresh
 * resets it to 1 and asks for a reply that replaces the list, while load-more asks for the same
 * page counter but appends the result. Each successful reply advances the counter, so pages are
 * fetched in order. initListener registers on mAdapter, so initUi must create the adapter before
 * initListener runs.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTMyDaoYouActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.my_dao_you_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.my_dao_you_rv)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter<SDTMyDaoYouEntity.TourguidesBean, BaseViewHolder> mAdapter;
    /**
     * Next page to request, counted from 1. Example: a refresh requests page 1 and its reply sets
     * this to 2, then a load-more requests page 2 and its reply sets it to 3. A failed reply
     * leaves it unchanged, so the next attempt asks for the same page again.
     */
    private int pageIndex = 1;

    @OnClick(R.id.toolbar_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmy_dao_you);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("我的导游");
        mAdapter = new BaseQuickAdapter<SDTMyDaoYouEntity.TourguidesBean, BaseViewHolder>(
                R.layout.item_my_dao_you_rv) {
            @Override
            protected void convert(BaseViewHolder helper, SDTMyDaoYouEntity.TourguidesBean item) {
                final SimpleDraweeView headSimpleDraweeView = helper.getView(R.id.head);
                final TextView nameTextView = helper.getView(R.id.name);
                final TextView typeTextView = helper.getView(R.id.type);
                final TextView regionTextView = helper.getView(R.id.regio);
                headSimpleDraweeView.setImageURI(item.getHeadImgUrl());
                nameTextView.setText(item.getNickname());
                // A type of 1 picks the first label; any other value, including 0, picks the
                // second.
                typeTextView.setText("导游类型：" + (item.getType() == 1 ? "虚拟导游" : "线下导游"));
                // A null or empty destination leaves just the prefix, so the text never shows
                // "null".
                regionTextView.setText(
                        "服务地点：" + (TextUtils.isEmpty(item.getDestname()) ? "" : item.getDestname()));
            }
        };
        // Row content changes do not resize the RecyclerView, so it can skip relayout of itself on
        // adapter updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        this.mSwipeRefreshLayout.setOnRefreshListener(this);
        this.mRecyclerView
                .addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes the adapter's current data. The detail screen reads the
                        // "dyid" and "destname" extras.
                        bundle.putString("dyid", mAdapter.getItem(position).getId());
                        bundle.putString("destname", mAdapter.getItem(position).getDestname());
                        moveToActivity(SDTMyDaoYouDetailActivity.class, bundle);
                    }
                });
        this.mAdapter
                .setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Passing false appends the next page instead of replacing the list.
                        getMyTourguideLogList(false);
                    }
                }, this.mRecyclerView);
    }

    @Override
    protected void initData() {
        // The first load follows the same path as a pull-to-refresh, starting from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getMyTourguideLogList(true);
    }

    /**
     * Fetches page pageIndex of size 10 for the stored userId. With isClear set, the reply
     * replaces the list; otherwise it is appended, and an empty page marks the end of loading.
     */
    private void getMyTourguideLogList(final boolean isClear) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", this.mPreferences.getString("userId")); //用户id
        params.put("pageIndex", pageIndex); //页码
        params.put("pageSize", 10);

        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .getMyTourguideLogList(getParams(params))
                .enqueue(new BaseCallBack<SDTMyDaoYouEntity>() {
                    @Override
                    public void onResponse(Call<SDTMyDaoYouEntity> call, Response<SDTMyDaoYouEntity> response) {
                        super.onResponse(call, response);
                        // The spinner is stopped before the reply code is checked, so it also
                        // stops after an error reply.
                        mSwipeRefreshLayout.setRefreshing(false);
                        SDTMyDaoYouEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            pageIndex += 1;
                            if (isClear) {
                                // Replaces all rows. loadMoreComplete lets load-more fire again
                                // after a refresh.
                                mAdapter.setNewData(entity.getTourguides());
                                mAdapter.loadMoreComplete();
                            } else {
                                // An empty page means there is nothing further to load, so
                                // load-more is turned off. A non-empty page is appended even when
                                // it has fewer than 10 rows.
                                if (entity.getTourguides().isEmpty()) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.addData(entity.getTourguides());
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // The server's message is shown as is, and the list is left untouched.
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
