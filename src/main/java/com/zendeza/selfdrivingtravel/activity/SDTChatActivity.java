/*
 * Hosts the Hyphenate chat fragment for one conversation and fills the toolbar from the intent.
 * initUi reads the peer or group id and an optional title. In a group chat it shows a
 * group-details button and may fall back to the group name; otherwise it hides that button. All
 * intent extras go unchanged to the fragment as its arguments. Details open with request code 10,
 * and a RESULT_OK that comes back on that code closes this screen with RESULT_OK as well.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 描述 聊天界面，chatType 1 单聊 / 2 群聊，userId 为对方的环信id或群id
 */
public class SDTChatActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;

    private String mUserId;

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mUserId);
                // Request code 10 is the one onActivityResult checks.
                moveToActivityForResult(TMGroupDetailActivity.class, bundle, 10);
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtchat);
    }

    @Override
    protected void initUi() {
        mUserId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        String title = getIntent().getStringExtra("title");
        // Anything but the group type, including a missing extra, counts as a single chat.
        if (getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_GROUP) {
            mRightTitleTextView.setText("群详情");
            EMGroup group = EMClient.getInstance().groupManager().getGroup(mUserId);
            if (TextUtils.isEmpty(title) && group != null) title = group.getGroupName();
        } else {
            mRightTitleTextView.setVisibility(View.GONE);
        }
        // The title is chosen in order: the intent title, then the group name if the SDK holds the
        // group locally, then the raw id. For example, a group chat with no title and an unknown
        // group shows its id.
        mTitleTextView.setText(TextUtils.isEmpty(title) ? mUserId : title);
        EaseChatFragment chatFragment = new EaseChatFragment();
        // chatType 与 userId 即环信聊天界面所需的参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 已退出或解散群聊
        if (resultCode == RESULT_OK && requestCode == 10) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
