/*
 * Lists the user's leaders in a pull-to-refresh list. initData starts the first load through
 * onRefresh, which shows the spinner and requests the list for the stored userId. On a response
 * code of 0, the adapter's data is replaced. Tapping a row opens the leader detail screen with
 * that row's leaderId. The adapter is built in initUi, and both the click listener and the
 * response callback read it, so initUi must run before them.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTSelectLeaderEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTMyLeaderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.my_leader_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.my_leader_rv)
    RecyclerView mRecyclerView;

    /**
     * Holds the rows shown in mRecyclerView; each network response replaces its whole data set.
     */
    private BaseQuickAdapter<SDTSelectLeaderEntity.Leaders, BaseViewHolder> mAdapter;

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmy_leader);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("我的领队");
        mAdapter = new BaseQuickAdapter<SDTSelectLeaderEntity.Leaders, BaseViewHolder>(R.layout.item_my_leader) {
            @Override
            protected void convert(BaseViewHolder helper, SDTSelectLeaderEntity.Leaders item) {
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_my_leader_head);
                TextView leaderNameTextView = helper.getView(R.id.leader_name);
                TextView numberTextView = helper.getView(R.id.my_leader_number);
                TextView leaderArea = helper.getView(R.id.leader_area);

                simpleDraweeView.setImageURI(item.getHeadImgUrl());
                leaderNameTextView.setText(item.getNickname());
                // The service count gets a unit suffix, so 5 is shown as "5次".
                numberTextView.setText(item.getSrvCount() + "次");
                leaderArea.setText("擅长区域：" + item.getGoodArea());
            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The empty view is attached to the list's parent and appears while the adapter has no
        // rows, including before the first response.
        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());

        // Row changes never resize the list itself, so the RecyclerView can skip re-measuring
        // itself on data updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read by adapter position, so its leaderId matches the row tapped in
                // the current data.
                SDTSelectLeaderEntity.Leaders item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("leaderId", item.getLeaderId());
                moveToActivity(SDTLeaderDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh so it shows the same spinner as a manual pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set explicitly because calling onRefresh from code does not show the spinner; after a
        // swipe it is already showing.
        mRefreshLayout.setRefreshing(true);

        getLeaderList();
    }

    /**
     * 获取领队列表
     */
    private void getLeaderList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        SDTApplication.getRetrofitInstance().create(IUser.class)
                .getLeaderList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTSelectLeaderEntity>() {
                    @Override
                    public void onResponse(Call<SDTSelectLeaderEntity> call, Response<SDTSelectLeaderEntity> response) {
                        super.onResponse(call, response);
                        // The spinner stops before the body is checked, so it clears on both the
                        // success and the error branch.
                        mRefreshLayout.setRefreshing(false);
                        SDTSelectLeaderEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            // Replaces the list rather than appending to it, so a refresh never
                            // duplicates rows.
                            mAdapter.setNewData(entity.getLeaders());
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
