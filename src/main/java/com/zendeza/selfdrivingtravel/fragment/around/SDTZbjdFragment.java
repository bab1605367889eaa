/*
 * Shows one nearby scenic spot from the arguments' "spots" entry, with its photo, address,
 * distance and weather, and opens SDTScenicSpotsActivity on tap. initUi stores the
 * SDTZbjdEntity.Spots in mSpots and fills the views. onClick sends only its sid onward.
 */
package com.zendeza.selfdrivingtravel.fragment.around;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTScenicSpotsActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTZbjdEntity;
import com.zendeza.selfdrivingtravel.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 周边景点
 */

public class SDTZbjdFragment extends BaseFragment {
    @BindView(R.id.spots_icon)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.spots_name)
    TextView mNameTextView;
    @BindView(R.id.spots_addrs)
    TextView mAddrsTextView;
    @BindView(R.id.spots_jl)
    TextView mJlTextView;
    @BindView(R.id.spots_tq)
    TextView mTqTextView;

    private SDTZbjdEntity.Spots mSpots;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtzbjd;
    }

    @Override
    protected void initUi() {
        mSpots = (SDTZbjdEntity.Spots) getArguments().getSerializable("spots");
        mSimpleDraweeView.setImageURI(mSpots.getPhotos());
        mNameTextView.setText(mSpots.getSname());
        mAddrsTextView.setText(mSpots.getAddress());
        // Dividing by 1000.0 keeps the fraction, so a getJl of 800 shows as 0.8 before
        // mDecimalFormat applies its digits.
        mJlTextView.setText("距您" + mDecimalFormat.format(mSpots.getJl()/1000.0) + "公里");
        // AppUtils.getWeatherIcon turns getTq into a drawable resource id for the weather label.
        Drawable drawable = getResources().getDrawable(AppUtils.getWeatherIcon(mSpots.getTq()));
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to the
        // intrinsic size. Without this the icon has zero size and does not show.
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mTqTextView.setCompoundDrawables(drawable, null, null, null);
        mTqTextView.setText(mSpots.getWd() + "℃");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.zbjd_ll)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zbjd_ll:
                Bundle bundle = new Bundle();
                bundle.putString("sid", mSpots.getSid());
                moveToActivity(SDTScenicSpotsActivity.class, bundle);
                break;
        }
    }
}
