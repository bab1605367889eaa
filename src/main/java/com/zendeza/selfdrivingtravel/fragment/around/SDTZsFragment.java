/*
 * Shows one nearby hotel from the arguments' "zs" entry and opens SDTZsDetailActivity on tap,
 * using the same layout and view ids as SDTMsFragment. initUi stores the SDTHotelEntity.Hotels in
 * mHotels and fills the views. onClick reads mHotels, so a tap relies on initUi having run first.
 */
package com.zendeza.selfdrivingtravel.fragment.around;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTZsDetailActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTHotelEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 周边住宿
 */

public class SDTZsFragment extends BaseFragment {
    @BindView(R.id.item_zs_icon)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.item_zs_name)
    TextView mNameTextView;
    @BindView(R.id.item_zs_jl)
    TextView mJlTextView;
    @BindView(R.id.item_zs_region)
    TextView mRegionTextView;
    @BindView(R.id.item_zs_comment_num)
    TextView mCommentNumTextView;

    private SDTHotelEntity.Hotels mHotels;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtzs;
    }

    @Override
    protected void initUi() {
        // Without a Bundle or a "zs" entry, mHotels is null and the following lines fail.
        mHotels = (SDTHotelEntity.Hotels) getArguments().getSerializable("zs");
        mSimpleDraweeView.setImageURI(mHotels.getHphoto());
        mNameTextView.setText(mHotels.getHname());
        // A getJl of 15000 divided by 1000.0 gives 15.0, which mDecimalFormat formats into the
        // 距您…公里 label.
        mJlTextView.setText("距您" + mDecimalFormat.format(mHotels.getJl()/1000.0) + "公里");
        mRegionTextView.setText(mHotels.getAddress());
        mCommentNumTextView.setText(mHotels.getCommentCount() + "条点评");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.zs_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zs_ll:
                Bundle bundle = new Bundle();
                // The hotel id goes under "hid", and the displayed name is reused as the title.
                bundle.putString("hid", mHotels.getHid());
                bundle.putString("title", mHotels.getHname());
                moveToActivity(SDTZsDetailActivity.class, bundle);
                break;
        }
    }
}
