/*
 * Shows one tour guide fetched by the id in the "dyid" intent extra, with the service place taken
 * from the "destname" extra. The reply is kept in myDaoYouEntity, which the response callback
 * writes and the header-image click reads. A tap on the image opens the guide's service screen
 * only after a successful, non-empty reply has arrived.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTMyDaoYouDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mImageDraweeView;
    @BindView(R.id.type)
    TextView mTypeTextView;
    @BindView(R.id.regio)
    TextView mRegionTextView;
    @BindView(R.id.service_time)
    TextView mServiceTimeTextView;
    @BindView(R.id.remarks)
    TextView mRemarksTextView;
    @BindView(R.id.rb)
    RatingBar mRatingBar;
    /**
     * Last detail reply. It stays null until the request returns and is stored even when the reply
     * reports an error.
     */
    private SDTMyDaoYouEntity myDaoYouEntity;

    @OnClick(R.id.toolbar_image)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                // Before a detail reply with a guide has arrived, or when it failed, there is no
                // guide id to open.
                if (myDaoYouEntity == null || myDaoYouEntity.getRespCode() != 0 || myDaoYouEntity.getTourguides().isEmpty()) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The first guide in the reply is the one whose details are displayed, so its id
                // is the one passed on.
                bundle.putString("id", myDaoYouEntity.getTourguides().get(0).getId());
                moveToActivity(SDTDaoyouServerActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmy_dao_you_detail);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        // The toolbar's navigation icon closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The image click is wired by the generated binding, so nothing is registered here.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getTourguideDetail();
    }

    private void getTourguideDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // The id comes from the list screen's extra; if it is absent, the request carries a null
        // id.
        params.put("tourguideid", getIntent().getStringExtra("dyid")); //导游id

        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .getTourguideDetail(getParams(params))
                .enqueue(new BaseCallBack<SDTMyDaoYouEntity>() {
                    @Override
                    public void onResponse(Call<SDTMyDaoYouEntity> call, Response<SDTMyDaoYouEntity> response) {
                        super.onResponse(call, response);
                        // Stored before the checks so the image click can reject failed or empty
                        // replies by itself.
                        myDaoYouEntity = response.body();
                        // A success with an empty list shows a toast and leaves every view with
                        // its layout defaults.
                        if (myDaoYouEntity.getRespCode() == 0 && myDaoYouEntity.getTourguides().isEmpty()) {
                            showToast("未能找到该导游！");
                        } else if (myDaoYouEntity.getRespCode() == 0) {
                            mCollapsingToolbarLayout.setTitle(myDaoYouEntity.getTourguides().get(0).getNickname());
                            // The guide's score is passed straight to setRating.
                            mRatingBar.setRating(myDaoYouEntity.getTourguides().get(0).getScore());
                            mImageDraweeView.setImageURI(myDaoYouEntity.getTourguides().get(0).getHeadImgUrl());
                            mTypeTextView.setText("导游类型：" + (myDaoYouEntity.getTourguides().get(0).getType() == 1 ? "虚拟导游" : "线下导游"));
                            // The service place comes from the intent extra, not from this reply.
                            mRegionTextView.setText("服务地点：" + getIntent().getStringExtra("destname"));
                            // Remarks are rendered as HTML markup, not shown as plain text.
                            mRemarksTextView.setText(Html.fromHtml(myDaoYouEntity.getTourguides().get(0).getRemarks()));
                        } else {
                            showToast(myDaoYouEntity.getRespMsg());
                        }
                    }
                });
    }
}
