/*
 * Shows one food place handed in through the fragment's arguments under "ms" and opens its detail
 * screen on tap. initUi stores the serialized SDTFoodEntity.Delicacys in mDelicacys and fills the
 * bound views. onClick reads that same object, so a tap relies on initUi having run first.
 */
package com.zendeza.selfdrivingtravel.fragment.around;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTFoodDetailActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTFoodEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 美食
 */

public class SDTMsFragment extends BaseFragment {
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

    private SDTFoodEntity.Delicacys mDelicacys;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtzs;
    }

    @Override
    protected void initUi() {
        // A missing arguments Bundle or "ms" entry leaves nothing to read, and the next line then
        // fails on null.
        mDelicacys = (SDTFoodEntity.Delicacys) getArguments().getSerializable("ms");
        mSimpleDraweeView.setImageURI(mDelicacys.getHeadImgUrl());
        mNameTextView.setText(mDelicacys.getDname());
        // Dividing by 1000.0 keeps the fraction: a getJl of 2350 becomes 2.35 before
        // mDecimalFormat sets the digits.
        mJlTextView.setText("距您" + mDecimalFormat.format(mDelicacys.getJl()/1000.0) + "公里");
        mRegionTextView.setText(mDelicacys.getAddress());
        mCommentNumTextView.setText(mDelicacys.getTotalNum() + "条点评");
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
                // The title passed on comes from getCname, not from the getDname shown in the name
                // view.
                bundle.putString("did", mDelicacys.getDid());
                bundle.putString("title", mDelicacys.getCname());
                moveToActivity(SDTFoodDetailActivity.class, bundle);
                break;
        }
    }
}
