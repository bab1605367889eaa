/*
 * Shows one leader's avatar, name, service count, good area and remarks, taken from the
 * Serializable "Leaders" argument in initUi. The confirm button's effect depends on the integer
 * "flag" argument. Flag 10 first binds the leader on the server through bindLeaderd and returns
 * the leaderId only on success. Flag 20 returns the leaderId to the caller at once. Any other
 * value opens SDTChatActivity as a single chat with the leader. Both result paths finish the host
 * activity with RESULT_OK.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTSelectLeaderEntity.Leaders;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.EaseConstant;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择领队界面
 */
public class SDTSelectLeaderFragment extends BaseFragment {


    @BindView(R.id.select_leader_head)
    SimpleDraweeView mHeadSimpleDraweeView;
    @BindView(R.id.select_leader_name)
    TextView mNameTextView;
    @BindView(R.id.select_leader_num)
    TextView mNumTextView;
    @BindView(R.id.select_leader_good_area)
    TextView mGoodAreaTextView;
    @BindView(R.id.select_leader_remarks)
    TextView mRemarkTextView;

    /**
     * Set in initUi and read by onClick and bindLeaderd, so those rely on initUi having run first.
     */
    private Leaders mLeaders;

    @OnClick(R.id.select_select)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_select:
                //确认选择
                int flag = getArguments().getInt("flag");
                if (flag == 10) {
                    bindLeaderd();
                } else if (flag == 20) {
                    Intent i = new Intent();
                    // The caller gets the chosen leader's id under "leaderId", the same extra the
                    // server path sets after a successful bind.
                    i.putExtra("leaderId", mLeaders.getLeaderId());
                    getActivity().setResult(Activity.RESULT_OK, i);
                    getActivity().finish();
                } else {
                    Bundle b = new Bundle();
                    b.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
                    // Reads the "Leaders" argument again rather than mLeaders; both come from the
                    // same argument key.
                    b.putString(EaseConstant.EXTRA_USER_ID, ((Leaders) getArguments().getSerializable("Leaders")).getLeaderId());
                    moveToActivity(SDTChatActivity.class, b);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtselect_leader;
    }

    @Override
    protected void initUi() {
        mLeaders = (Leaders) getArguments().getSerializable("Leaders");
        // The avatar is loaded from the leader's head image URL through the SimpleDraweeView.
        mHeadSimpleDraweeView.setImageURI(mLeaders.getHeadImgUrl());
        mNameTextView.setText(mLeaders.getNickname());
        mNumTextView.setText("服务次数：" + mLeaders.getSrvCount() + "次");
        mGoodAreaTextView.setText("擅长区域：" + mLeaders.getGoodArea());
        mRemarkTextView.setText("自我介绍：" + mLeaders.getRemarks());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the user id from preferences, the "urId" argument and the leader's id. The result is
     * returned to the caller only when the response code is 0. Otherwise the server message is
     * shown and the screen stays open.
     */
    private void bindLeaderd() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mPreferences.getString("userId"));
        map.put("urId", getArguments().getString("urId"));
        map.put("leaderId", mLeaders.getLeaderId());
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class)
                .bindLeaderd(getParams(map))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        // The dialog is closed before the body is checked, so it is dismissed on
                        // both success and error codes.
                        dismissDialog();
                        BaseEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            Intent i = new Intent();
                            i.putExtra("leaderId", mLeaders.getLeaderId());
                            getActivity().setResult(Activity.RESULT_OK, i);
                            getActivity().finish();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
