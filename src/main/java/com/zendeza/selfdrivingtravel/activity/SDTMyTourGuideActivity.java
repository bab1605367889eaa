/*
 * Shows two tabs whose fragments share one container, and switches between them by show and hide
 * so each keeps its state. Both fragments receive the activity's intent extras. Each is added
 * under its index as tag ("0", "1"), which is how a recreated activity finds them again. lastIndex
 * tracks the visible fragment. The tab listener and switchFragment keep it, the selected tab and
 * the shown fragment in step.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.fragment.SDTMyTourGuideFragment;
import com.zendeza.selfdrivingtravel.fragment.SDTSelectDaoyouFragment;

import java.util.ArrayList;

public class SDTMyTourGuideActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.tour_guide_tl)
    TabLayout mTabLayout;

    /**
     * The index in this list equals both the tab position and the fragment tag.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Position of the fragment currently shown; the tab listener hides this one when another tab
     * is chosen.
     */
    private int lastIndex = 0;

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
        setContentView(R.layout.activity_sdtmy_tour_guide);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("目的地导游");
        mTabLayout.addTab(mTabLayout.newTab().setText("我的导游"));
        mTabLayout.addTab(mTabLayout.newTab().setText("选择导游"));
        if (getSupportFragmentManager().findFragmentByTag("0") != null) {
            // Recreated (e.g. rotated): the fragment manager has restored both fragments, shown or
            // hidden as they were, so they are reused and the shown one's tab is selected.
            mFragments.add(getSupportFragmentManager().findFragmentByTag("0"));
            mFragments.add(getSupportFragmentManager().findFragmentByTag("1"));
            // For example, if fragment 0 was hidden when the activity was recreated, the second
            // tab was showing, so lastIndex becomes 1.
            lastIndex = mFragments.get(0).isHidden() ? 1 : 0;
            mTabLayout.getTabAt(lastIndex).select();
            return;
        }
        SDTSelectDaoyouFragment selectDaoyouFragment = new SDTSelectDaoyouFragment();
        SDTMyTourGuideFragment myTourGuideFragment = new SDTMyTourGuideFragment();
        // Both fragments get the same intent extras.
        myTourGuideFragment.setArguments(getIntent().getExtras());
        mFragments.add(myTourGuideFragment);
        selectDaoyouFragment.setArguments(getIntent().getExtras());
        mFragments.add(selectDaoyouFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            // Every fragment is added hidden in one transaction, under its index as tag, then only
            // index 0 is shown, so the first screen matches tab 0.
            transaction.add(R.id.tour_guide_fl, mFragments.get(i), String.valueOf(i)).hide(mFragments.get(i));
            if (i == 0) {
                transaction.show(mFragments.get(i));
            }
        }
        // The commit is applied later on the main thread, not before this method returns.
        transaction.commit();
    }

    /**
     * Shows the first fragment and hides the second, whatever tab is current, then puts lastIndex
     * and the tab strip back on index 0.
     */
    public void switchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(mFragments.get(0))
                .hide(mFragments.get(1))
                .commit();
        lastIndex = 0;
        // Selecting tab 0 lets tab 1 be selected again; onTabSelected then finds lastIndex 0.
        mTabLayout.getTabAt(0).select();
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips the transaction when the chosen tab is already shown. For example, going
                // from tab 0 to tab 1 shows fragment 1, hides fragment 0 and sets lastIndex to 1.
                if (tab.getPosition() != lastIndex) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.show(mFragments.get(tab.getPosition()))
                            .hide(mFragments.get(lastIndex))
                            .commit();
                    lastIndex = tab.getPosition();
                }
            }

            // Nothing to do here; onTabSelected already hides the previous fragment.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
