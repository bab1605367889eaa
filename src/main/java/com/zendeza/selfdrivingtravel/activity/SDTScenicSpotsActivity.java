/*
 * Shows one scenic spot. A fixed heading is set first, then initData requests the spot named by
 * the "sid" extra. On code 0 the heading becomes the spot's name and the image, address and
 * remarks are filled in. Any other code shows the server's message instead. The back view is the
 * only click handled, and it closes the screen.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTScenicSpotsEntity;
import com.zendeza.selfdrivingtravel.i.IScene;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 景点详情
 */
public class SDTScenicSpotsActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.scenic_spots_image)
    SimpleDraweeView mImageDraweeView;
    @BindView(R.id.scenic_spots_addr)
    TextView mAddrTextView;
    @BindView(R.id.scenic_spots_content)
    TextView mContentTextView;

    /**
     * Only toolbar_back is registered, so the handler finishes without checking which view was
     * clicked.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtscenic_spots);
    }

    @Override
    protected void initUi() {
        // A placeholder heading that stays until a successful response replaces it.
        mTitleTextView.setText("景点详情");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getSpotDetail();
    }

    private void getSpotDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        // The request carries the "sid" extra with the stored userId, and the map passes through
        // getParams before sending.
        hashMap.put("sid", getIntent().getStringExtra("sid"));
        // No progress dialog is opened, so the image, address and remarks stay blank until the
        // answer arrives.
        SDTApplication.getRetrofitInstance().create(IScene.class).getSpotDetail(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTScenicSpotsEntity>() {
                    @Override
                    public void onResponse(Call<SDTScenicSpotsEntity> call, Response<SDTScenicSpotsEntity> response) {
                        super.onResponse(call, response);
                        SDTScenicSpotsEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            mTitleTextView.setText(entity.getSname());
                            mImageDraweeView.setImageURI(entity.getPhotos());
                            // With an address "X", the line reads "地址：X".
                            mAddrTextView.setText("地址：" + entity.getAddress());
                            mContentTextView.setText(entity.getRemarks());
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
