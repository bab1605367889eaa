/*
 * Shows a tour leader's profile fetched from the server using the "leaderId" intent extra: avatar
 * in the collapsing header, nickname as title, service count, area and self-introduction. The
 * request starts from initUi, and its body is kept in mDetailEntity, which the chat and call
 * buttons read for the leader's mobile number and nickname.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTLeaderDetailEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.EaseConstant;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTLeaderDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mHeadDraweeView;
    @BindView(R.id.leader_detail_service_number)
    TextView mNumberTextView;
    @BindView(R.id.leader_detail_regio)
    TextView mRegioTextView;
    @BindView(R.id.leader_detail_introduction)
    TextView mIntroductionTextView;

    @OnClick({R.id.leader_detail_chat, R.id.leader_detail_call, R.id.leader_detail_tag})
    public void onClick(View v) {
        // Both actions read mDetailEntity, which is set only once the detail response arrives, so
        // taps before a successful response do nothing.
        if (mDetailEntity == null || mDetailEntity.getRespCode() != 0) return;
        switch (v.getId()) {
            case R.id.leader_detail_chat: {
                Bundle bundle = new Bundle();
                bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
                // The chat peer id is the leader's mobile number with a "leader_" prefix, so a
                // mobile of 123 gives "leader_123"; the nickname becomes the chat screen's title.
                bundle.putString(EaseConstant.EXTRA_USER_ID, "leader_" + mDetailEntity.getMobile());
                bundle.putString("title", mDetailEntity.getNickname());
                moveToActivity(SDTChatActivity.class, bundle);
                break;
            }
            case R.id.leader_detail_call: {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mDetailEntity.getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtleader_detail);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The detail request starts here, right after the toolbar is set up; initListener and
        // initData are left empty.
        getLeaderDetail(getIntent().getStringExtra("leaderId"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Last response body from getLeaderDetail; null until the first response arrives.
     */
    private SDTLeaderDetailEntity mDetailEntity;

    private void getLeaderDetail(String leaderId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("leaderId", leaderId);
        // The progress dialog stays up until onResponse dismisses it.
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).getLeaderDetail(getParams(hashMap)).enqueue(new BaseCallBack<SDTLeaderDetailEntity>() {
            @Override
            public void onResponse(Call<SDTLeaderDetailEntity> call, Response<SDTLeaderDetailEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                // Stored before the code check; the click handlers ignore an error response.
                mDetailEntity = response.body();
                if (mDetailEntity.getRespCode() == 0) {
                    mHeadDraweeView.setImageURI(mDetailEntity.getHeadImgUrl());
                    // Each value is appended to a fixed label, and the service count also gets a
                    // unit suffix.
                    mNumberTextView.setText("服务次数：" + mDetailEntity.getSrvCount() + "次");
                    mRegioTextView.setText("擅长区域：" + mDetailEntity.getGoodArea());
                    mIntroductionTextView.setText("自我介绍：" + mDetailEntity.getRemarks());
                    // The nickname becomes the collapsing toolbar's title only once a successful
                    // response arrives.
                    mCollapsingToolbarLayout.setTitle(mDetailEntity.getNickname());
                } else {
                    showToast(mDetailEntity.getRespMsg());
                }
            }
        });
    }
}
