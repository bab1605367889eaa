/*
 * Shows a titled 导航 screen whose toolbar back button closes it; its only setup is the content
 * layout and the title text.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;

/**
 * 导航（百度导航引擎的诱导界面在此显示）
 */
public class SDTNavActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    /**
     * Finishes on any click, because toolbar_back is the only view bound to this method.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtnav);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("导航");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
