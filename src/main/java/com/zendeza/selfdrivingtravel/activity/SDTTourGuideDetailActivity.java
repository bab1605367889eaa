/*
 * Tour-guide detail screen: fills destination, guide type and service time from intent extras and
 * builds one SDTDaoYouFragment per tour guide in the parcelable "entity" extra. The fragments are
 * shown in a ViewPager through SDTCenterPagerAdapter, styled so that neighbouring pages overlap
 * and zoom out. The pages receive their data only through argument bundles assembled here; the
 * click handler only handles the back button.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.adapter.SDTCenterPagerAdapter;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.fragment.SDTDaoYouFragment;
import com.zendeza.selfdrivingtravel.util.ZoomOutPageTransformer;

import java.util.ArrayList;

/**
 * @描述 目的地导游详情
 */
public class SDTTourGuideDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar_right_icon)
    ImageView mRightIcon;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.mdd)
    TextView mMddTextView;//目的地
    @BindView(R.id.type)
    TextView mTypeTextView;//导游类型
    @BindView(R.id.fwtime)
    TextView mFwTimeTextView;//服务时间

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
        setContentView(R.layout.activity_sdttour_guide_detail);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("目的地导游");
        mRightIcon.setImageResource(R.mipmap.icon_help);
        // The loop below reads its tour guides from this entity, so a missing "entity" extra stops
        // setup here.
        mEntity = getIntent().getParcelableExtra("entity");
        mMddTextView.setText("目的地：" + getIntent().getStringExtra("keyword"));
        mTypeTextView.setText("导游类型：" + getIntent().getStringExtra("type"));
        // Shown as start and end joined by "--", e.g. extras "A" and "B" give "服务时间：A--B".
        mFwTimeTextView.setText("服务时间：" + getIntent().getStringExtra("startTime") + "--"
                + getIntent().getStringExtra("endTime"));
        //初始化数据
        for (int i = 0; i < mEntity.getTourguides().size(); i++) {
            // The activity builds one page per tour guide. Each fragment gets its own guide plus
            // the shared flag, service time, remarks, urid and service id from this activity's intent.
            SDTDaoYouFragment daoYouFragment = new SDTDaoYouFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("entity", mEntity.getTourguides().get(i));
            bundle.putInt("flag", getIntent().getIntExtra("flag", 0));
            bundle.putString("startTime", getIntent().getStringExtra("startTime"));
            bundle.putString("endTime", getIntent().getStringExtra("endTime"));
            bundle.putString("remarks", getIntent().getStringExtra("remarks"));
            bundle.putString("urid", getIntent().getStringExtra("urid"));
            bundle.putString("tourguidesrvid", getIntent().getStringExtra("tourguidesrvid"));
            daoYouFragment.setArguments(bundle);
            mFragments.add(daoYouFragment);
        }
        // The adapter takes the finished fragment list, so every page exists before the pager is
        // attached.
        mAdapter = new SDTCenterPagerAdapter(getSupportFragmentManager(), mFragments);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // The true argument makes the pager draw its pages in reverse order while the transformer
        // scales them.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A negative margin of 200 pixels pulls neighbouring pages inward so their edges overlap
        // the current page.
        mViewPager.setPageMargin(-200);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * mFragments is filled in initUi and handed to mAdapter; mEntity holds the guides those
     * fragments were built from.
     */
    private SDTCenterPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SDTMyDaoYouEntity mEntity;
}
