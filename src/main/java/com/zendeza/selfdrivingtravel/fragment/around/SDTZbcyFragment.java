/*
 * Shows one nearby traveler from the arguments' "users" entry, with a distance and a button whose
 * label and action depend on friendship. initUi stores the SDTZbcyEntity.Users in mUsers and fills
 * the views. onClick reads mUsers again to choose between a toast and a friend request. The friend
 * request runs as a Runnable on the application's executor and reports success or failure with a
 * toast on the UI thread.
 */
package com.zendeza.selfdrivingtravel.fragment.around;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTZbcyEntity;
import com.zendeza.selfdrivingtravel.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 周边车友
 */

public class SDTZbcyFragment extends BaseFragment {
    @BindView(R.id.item_list_mode_head)
    SimpleDraweeView mHeadSimpleDraweeView;
    @BindView(R.id.item_list_mode_nickname)
    TextView mNameTextView;
    @BindView(R.id.item_list_mode_region)
    TextView mRegionTextView;
    @BindView(R.id.item_list_mode_jl)
    TextView mJlTextView;
    @BindView(R.id.item_list_mode_state)
    TextView mStateTextView;

    private SDTZbcyEntity.Users mUsers;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtzbcy;
    }

    @Override
    protected void initUi() {
        // A missing arguments Bundle or "users" entry leaves mUsers null, and the next line fails.
        mUsers = (SDTZbcyEntity.Users) getArguments().getSerializable("users");
        mHeadSimpleDraweeView.setImageURI(mUsers.getHeadImgUrl());
        mNameTextView.setText(mUsers.getNickname());
        mRegionTextView.setText(mUsers.getDst());
        // StringUtil gets the whole label, the distance number inside it and a color resource, and
        // formatText supplies the text that is shown. The same value is formatted twice so both
        // strings match: a getJl of 1200 gives 1.2 in each.
        StringUtil stringUtil = new StringUtil(getActivity(), "距您" + mDecimalFormat.format(mUsers.getJl()/1000.0) + "公里", mDecimalFormat.format(mUsers.getJl()/1000.0), R.color.colorPrimary);
        mJlTextView.setText(stringUtil.formatText());
        // Only the value 1 counts as a friend, so 0 or any other value shows 加好友.
        if (mUsers.getIsFriend() == 1) {
            //已经添加就为聊天
            mStateTextView.setText("聊天");
        } else {
            //否则为添加好友
            mStateTextView.setText("加好友");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.item_list_mode_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_list_mode_state:
                // A friend's label reads 聊天, and the tap answers as the list row does, sending no
                // request.
                if (mUsers.getIsFriend() == 1) {
                    showToast("聊天");
                    break;
                }
                // addContact can throw HyphenateException and runs on the executor; both outcomes
                // return through the activity taken here, as getActivity() is null once the
                // fragment is detached.
                final Activity activity = getActivity();
                // The Runnable reads mUsers when it runs, not at the moment of the tap.
                SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The peer name is built as "user_" plus getMobile. A failed call lands in
                        // the catch and shows the failure toast instead.
                        try {
                            //发送好友请求（参数为对方userName，reason为留言）
                            EMClient.getInstance().contactManager().addContact("user_" + mUsers.getMobile(), "嗨~");
                            // The executor thread is not assumed to be the UI thread, so each
                            // toast is posted back through runOnUiThread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "添加好友请求失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });
                break;
        }
    }
}
