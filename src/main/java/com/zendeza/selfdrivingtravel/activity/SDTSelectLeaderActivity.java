/*
 * Shows team leaders as a swipeable carousel of fragment pages. initUi builds a pager adapter over
 * mFragments. getAllLeaders later fetches leaders from the server, appends one
 * SDTSelectLeaderFragment per leader to that same list and notifies the adapter. Each fragment is
 * given the leader plus the "flag" and "urId" values this activity was started with, so it can act
 * on the caller's behalf.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.adapter.SDTCenterPagerAdapter;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTSelectLeaderEntity;
import com.zendeza.selfdrivingtravel.fragment.SDTSelectLeaderFragment;
import com.zendeza.selfdrivingtravel.i.IChat;
import com.zendeza.selfdrivingtravel.util.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择领队
 */
public class SDTSelectLeaderActivity extends BaseActivity {
    @BindView(R.id.select_leader_vp)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    private SDTCenterPagerAdapter mAdapter;
    /**
     * Sent as the page number; nothing here changes it, so only the first page of leaders is
     * requested.
     */
    private int pageIndex = 1;
    /**
     * Shared with mAdapter, which is built on this list; fragments added here become pages after
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @OnClick(R.id.toolbar_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtselect_leader);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("选择领队");
        mAdapter = new SDTCenterPagerAdapter(getSupportFragmentManager(), mFragments);
        // Keeps up to three pages on each side of the current one alive, so nearby leader cards
        // are not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // The true argument draws pages in reverse order, so with overlapping pages the later ones
        // are drawn first.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A negative margin makes neighbouring pages overlap by 200 pixels, so the edges of the
        // cards beside the current one stay in view.
        mViewPager.setPageMargin(-200);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getAllLeaders();
    }

    /**
     * Requests leaders for the stored user id, using pageIndex and the shared pageSize.
     */
    private void getAllLeaders() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        SDTApplication.getRetrofitInstance().create(IChat.class)
                .getAllLeaders(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTSelectLeaderEntity>() {
                    @Override
                    public void onResponse(Call<SDTSelectLeaderEntity> call, Response<SDTSelectLeaderEntity> response) {
                        super.onResponse(call, response);
                        SDTSelectLeaderEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            ArrayList<SDTSelectLeaderEntity.Leaders> leaders = entity.getLeaders();
                            // One page per leader: three leaders in the response give three
                            // fragments, added after any already in mFragments.
                            for (int i = 0; i < leaders.size(); i++) {
                                SDTSelectLeaderFragment selectLeaderFragment = new SDTSelectLeaderFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Leaders", leaders.get(i));
                                // Passes on the caller's extras; a missing "flag" becomes 0 and a
                                // missing "urId" is stored as null.
                                bundle.putInt("flag", getIntent().getIntExtra("flag", 0));
                                bundle.putString("urId", getIntent().getStringExtra("urId"));
                                selectLeaderFragment.setArguments(bundle);
                                mFragments.add(selectLeaderFragment);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
