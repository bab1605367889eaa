/*
 * Shows the details of one traffic report passed in through the launching Intent. bindView sets
 * the layout. initUi reads the serialized report stored under the "traffic" extra and copies its
 * fields into the bound views. The toolbar back button closes the screen.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTLkEntity;
import com.facebook.drawee.view.SimpleDraweeView;

public class SDTTrafficDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.head2)
    SimpleDraweeView mHeadDraweeView;
    @BindView(R.id.traffic_name)
    TextView mNameTextView;
    @BindView(R.id.traffic_region)
    TextView mRegionTextView;
    @BindView(R.id.traffic_remark)
    TextView mRemarkTextView;
    @BindView(R.id.traffic_image)
    SimpleDraweeView mImageDraweeView;
    @BindView(R.id.traffic_time)
    TextView mTimeTextView;

    /**
     * Only the toolbar back button is routed here, so this method just finishes the activity.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdttraffic_detail);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("实时路况");
        // The extra must be a serialized SDTLkEntity.Traffics, and its key must match the one the
        // launching screen used.
        SDTLkEntity.Traffics traffic = (SDTLkEntity.Traffics) getIntent().
                getSerializableExtra("traffic");

        mHeadDraweeView.setImageURI(traffic.getHeadImgUrl());
        mNameTextView.setText(traffic.getName());
        mImageDraweeView.setImageURI(traffic.getPhoto());
        // The address and time get fixed label prefixes, while name and content are shown as they
        // arrive.
        mRegionTextView.setText("定位位置：" + traffic.getAddress());
        mRemarkTextView.setText(traffic.getContent());
        mTimeTextView.setText("上报时间：" + traffic.getTime());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

}
