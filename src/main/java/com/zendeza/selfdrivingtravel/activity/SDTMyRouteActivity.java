/*
 * Shows the user's trips in three tabs, one per TYPES entry, each an SDTRouteFragment inside a
 * ViewPager. initUi builds the fragments, initListener keeps the radio group and the pager in step
 * in both directions, and initData picks the starting tab from the intent's "index" extra. The
 * radio buttons must be the group's direct children, in the same order as TYPES, because both
 * directions map by child index.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.adapter.SDTCenterPagerAdapter;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.fragment.SDTRouteFragment;

import java.util.ArrayList;

/**
 * 我的行程：全部 / 待出行 / 待评价，每页一个按状态筛选的线路列表
 */
public class SDTMyRouteActivity extends BaseActivity {
    /**
     * The status filter of each tab (全部, 待出行, 待评价), sent as the list's "status".
     */
    private static final String[] TYPES = {"1,2,3,4", "1", "3"};
    /**
     * Filled by initUi in TYPES order; the pager adapter receives this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.my_route_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.my_route_view_pager)
    ViewPager mViewPager;

    @OnClick(R.id.toolbar_back)
    public void onClick(View v) {
        // Only the back button is bound, so finishing is the only action.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmy_route);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("我的行程");
        for (String type : TYPES) {
            SDTRouteFragment fragment = new SDTRouteFragment();
            Bundle bundle = new Bundle();
            // The fragment gets its filter under the key "type"; for the second tab that value is
            // "1".
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // With three pages and a limit of 3, every tab stays within the limit, so switching tabs
        // does not destroy and recreate a fragment's view.
        mViewPager.setOffscreenPageLimit(TYPES.length);
        mViewPager.setAdapter(new SDTCenterPagerAdapter(getSupportFragmentManager(), mFragments));
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children becomes the page index.
                // For example, checking the third button shows page 2 (待评价).
                mViewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Checking the button calls the group listener, which asks for the page already shown,
            // so the two listeners stop after one round.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
            }
        });
    }

    /**
     * The "index" extra must be 0 to 2, and the default of 0 opens 全部; any other value makes
     * getChildAt return null. The pager follows this choice only through the radio-group listener
     * from initListener.
     */
    @Override
    protected void initData() {
        ((RadioButton) mRadioGroup.getChildAt(getIntent().getIntExtra("index", 0))).setChecked(true);
    }
}
