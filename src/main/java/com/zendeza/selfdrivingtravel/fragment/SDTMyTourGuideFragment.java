/*
 * Shows a paged, pull-to-refresh list of tour guide service records for the current user and the
 * fragment's "urid" argument. initUi builds the row adapter and list, and initListener wires
 * swipe-to-refresh and load-more to the same loader. initData, becoming visible again and an OK
 * result from the detail screen all go through onRefresh, which resets pageIndex to 1 and reloads
 * with clearing. getTourguideSrvList shares pageIndex with these paths: each successful response
 * advances it, and its isClear flag decides whether rows replace or extend the list.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.SDTTourGuideDetailActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTDyEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTMyTourGuideFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tour_guide_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tour_guide_rv)
    RecyclerView mRecyclerView;

    private BaseQuickAdapter<SDTDyEntity.TourguideSrvsBean, BaseViewHolder> mAdapter;
    /**
     * Next page number to request, starting at 1; it moves forward only after a response with code
     * 0, so a failed page is asked for again on the next request.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtmy_tour_guide;
    }

    @Override
    protected void initUi() {
        // Binds one service record per row: row taps open the detail screen and the chat label
        // opens a one-to-one chat.
        mAdapter = new BaseQuickAdapter<SDTDyEntity.TourguideSrvsBean, BaseViewHolder>(R.layout.item_tour_guide_rv) {
            @Override
            protected void convert(BaseViewHolder helper, final SDTDyEntity.TourguideSrvsBean item) {
                LinearLayout ll = helper.getView(R.id.ll);
                SimpleDraweeView head = helper.getView(R.id.head);
                TextView liaotian = helper.getView(R.id.liaotian);
                TextView name = helper.getView(R.id.name);
                TextView type = helper.getView(R.id.type);
                TextView regio = helper.getView(R.id.regio);
                TextView fwtime = helper.getView(R.id.fwtime);
                head.setImageURI(item.getTourguideHeadImgUrl());
                name.setText(item.getTourguideNickname());
                // Type 1 gets one label and any other value gets the other; the same mapping is
                // repeated for the "type" extra below.
                type.setText("服务类型：" + (item.getTourguideType() == 1 ? "虚拟导游" : "线下导游"));
                regio.setText("服务地点：" + item.getDestname());
                fwtime.setText("服务时间：" + item.getStarttime() + "--" + item.getEndtime());
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the guide as an SDTMyDaoYouEntity whose
                        // tourguides list holds just this one guide, plus flag 1 and this service
                        // record's id.
                        SDTMyDaoYouEntity entity = new SDTMyDaoYouEntity();
                        ArrayList<SDTMyDaoYouEntity.TourguidesBean> tourguides = new ArrayList<>();
                        SDTMyDaoYouEntity.TourguidesBean tourguidesBean = new SDTMyDaoYouEntity.TourguidesBean();
                        tourguidesBean.setHeadImgUrl(item.getTourguideHeadImgUrl());
                        tourguidesBean.setNickname(item.getTourguideNickname());
                        tourguidesBean.setType(item.getTourguideType());
                        tourguidesBean.setDestname(item.getDestname());
                        tourguidesBean.setId(item.getTourguideid());
                        tourguidesBean.setRemarks(item.getRemarks());
                        tourguides.add(tourguidesBean);
                        entity.setTourguides(tourguides);
                        bundle.putParcelable("entity", entity);
                        bundle.putInt("flag", 1);
                        bundle.putString("tourguidesrvid", item.getId());
                        bundle.putString("keyword", item.getDestname());
                        bundle.putString("type", item.getTourguideType() == 1 ? "虚拟导游" : "线下导游");
                        bundle.putString("startTime", item.getStarttime());
                        bundle.putString("endTime", item.getEndtime());
                        // Request code 10 is the one onActivityResult checks, so an OK result from
                        // the detail screen reloads the list from page 1.
                        moveToActivityForResult(SDTTourGuideDetailActivity.class, bundle, 10);
                    }
                });
                liaotian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
                        // The chat user id is "tourguide_" followed by the guide's mobile; an
                        // empty or null mobile leaves only the prefix.
                        bundle.putString(EaseConstant.EXTRA_USER_ID, "tourguide_" + (TextUtils.isEmpty(item.getTourguideMobile()) ? "" : item.getTourguideMobile()));
                        bundle.putString("title", item.getTourguideNickname());
                        moveToActivity(SDTChatActivity.class, bundle);
                    }
                });
            }
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more requests the page at the current pageIndex without clearing, so rows are
        // appended after those already shown.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTourguideSrvList(false);
            }
        }, mRecyclerView);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, not when it is being hidden.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getTourguideSrvList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            onRefresh();
        }
    }

    private void getTourguideSrvList(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Paged query with 10 rows per page and status "1"; the fragment must be created with
        // arguments, since "urid" is read from them on every request.
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", 10);
        hashMap.put("urid", getArguments().getString("urid"));
        hashMap.put("status", "1");
        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .getTourguideSrvList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTDyEntity>() {
                    @Override
                    public void onResponse(Call<SDTDyEntity> call, Response<SDTDyEntity> response) {
                        super.onResponse(call, response);
                        // The refresh spinner stops on every response, whether or not the server
                        // reports success.
                        mSwipeRefreshLayout.setRefreshing(false);
                        SDTDyEntity entity = response.body();
                        // respCode 0 means success; any other code only shows respMsg as a toast
                        // and leaves pageIndex and the list as they were.
                        if (entity.getRespCode() == 0) {
                            pageIndex++;
                            // Example: a refresh loads page 1 and sets pageIndex to 2, scrolling
                            // then loads pages 2, 3 and so on, and the first empty page calls
                            // loadMoreEnd so no further pages are asked for. pageIndex is still
                            // advanced on that empty page.
                            if (isClear) {
                                mAdapter.setNewData(entity.getTourguideSrvs());
                                mAdapter.loadMoreComplete();
                            } else {
                                if (entity.getTourguideSrvs().isEmpty()) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.addData(entity.getTourguideSrvs());
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
