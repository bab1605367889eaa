/*
 * Friend-picker for starting a group chat. initData fetches the user's chat contacts on the shared
 * executor, then on the UI thread sets totalNum and fires one profile request per contact; each
 * callback raises currNum and may add an SDTIMEntity to mArrayList, and the list is refreshed once
 * currNum reaches totalNum. Check boxes write their state into the entities, and the confirm
 * button collects the IM ids of checked entries. With tag 0 it creates a group on the executor and
 * returns RESULT_OK; with tag 10 it just returns the ids to the caller.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTChatUserEntity;
import com.zendeza.selfdrivingtravel.entity.SDTIMEntity;
import com.zendeza.selfdrivingtravel.i.IChat;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.util.PinYinUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述 发起群聊
 */
public class SDTSponsorGroupChatActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;
    @BindView(R.id.sponsor_group_lv)
    ListView mListView;
    private CommonAdapter<SDTIMEntity> mAdapter;

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_title})
    public void onClick(View view) {
        // num sizes the member array; j is the write position while filling it.
        int num = 0;
        int i, j;
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                showProgressDialog();
                // Two passes: the first counts checked entries, the second copies their IM ids in
                // list order. Example: five entries with the 2nd and 4th checked give num 2 and
                // allMembers holding those two ids.
                for (SDTIMEntity imEntity : mArrayList) {
                    if (imEntity.isCheck()) {
                        num++;
                    }
                }
                j = 0;
                final String[] allMembers = new String[num];
                for (i = 0; i < mArrayList.size(); i++) {
                    if (mArrayList.get(i).isCheck()) {
                        allMembers[j] = mArrayList.get(i).getImId();
                        j++;
                    }
                }
                // mTag comes from the "tag" intent extra read in initUi, 0 when absent.
                if (mTag == 0) {
                    // The group call blocks and throws on failure, so it runs on the shared
                    // executor and posts results back to the UI thread.
                    SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            String reason = mPreferences.getString("nickname") + "邀请您加入群聊";
                            EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                            // Groups hold up to 200 users and are private, with members allowed to
                            // invite others.
                            option.maxUsers = 200;
                            option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                            try {
                                EMClient.getInstance().groupManager().createGroup("群聊房间", "", allMembers, reason,
                                        option);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success returns RESULT_OK with no data; the caller only
                                        // learns that a group was created.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the progress dialog is closed and the picker
                                        // stays open so the user can retry.
                                        dismissDialog();
                                        showToast("群聊房间创建失败");
                                    }
                                });
                            }
                        }
                    });
                } else if (mTag == 10) {
                    // Tag 10 creates nothing; the chosen IM ids go back as a String array under
                    // "members".
                    Intent intent = new Intent();
                    intent.putExtra("members", allMembers);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtsponsor_group_chat);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("发起群聊");
        mRightTitleTextView.setText("确定");
        mTag = getIntent().getIntExtra("tag", 0);
        // The adapter wraps mArrayList itself, so entries added by later callbacks appear once
        // notifyDataSetChanged is called.
        mAdapter = new CommonAdapter<SDTIMEntity>(this, R.layout.item_sponsor_group, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, final SDTIMEntity item, int position) {
                final SimpleDraweeView head = holder.getView(R.id.head2);
                TextView name = holder.getView(R.id.group_name);
                CheckBox box = holder.getView(R.id.group_cb);
                head.setImageURI(item.getHeadUrl());
                name.setText(item.getUserName());
                // a recycled view still carries the previous item's listener
                box.setOnCheckedChangeListener(null);
                box.setChecked(item.isCheck());
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // The check state lives in the entity, which is what onClick reads, not
                        // the recycled CheckBox.
                        item.setCheck(isChecked);
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //获取环信好友列表
        getIMUserId();
    }

    /**
     * Selects the confirm behaviour in onClick: 0 creates a group, 10 returns the member ids.
     */
    private int mTag = 0;
    /**
     * totalNum is the number of profile requests sent and currNum the number answered; when they
     * match the list is refreshed.
     */
    private int totalNum = 0;
    private int currNum = 0;
    private ArrayList<SDTIMEntity> mArrayList = new ArrayList<>();

    private void getIMUserId() {
        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fetching contacts from the server is a blocking call, hence the executor
                    // thread.
                    final List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // totalNum is set before any request is sent, and Retrofit delivers
                            // callbacks on the main thread, so no callback can compare against a
                            // stale total. Example: three contacts give totalNum 3 and the refresh
                            // happens on the third callback, whatever order they arrive in. With
                            // no contacts no request is made and the empty list is never
                            // refreshed.
                            totalNum = usernames.size();
                            for (String username : usernames) {
                                L.e("tag", username);
                                getUserChatList(username);
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取好友列表失败");
                        }
                    });
                }
            }
        });
    }

    private void getUserChatList(final String imId) {
        HashMap<String, Object> map = new HashMap<>();
        // One request per contact: the signed-in user's id plus a single IM id under "chatusers".
        map.put("userId", mPreferences.getString("userId"));
        map.put("chatusers", imId);
        SDTApplication.getRetrofitInstance().create(IChat.class).getUserChatList(getParams(map)).enqueue(new BaseCallBack<SDTChatUserEntity>() {
            @Override
            public void onResponse(Call<SDTChatUserEntity> call, Response<SDTChatUserEntity> response) {
                super.onResponse(call, response);
                // Counted before the body is checked, so an error response still brings currNum
                // toward totalNum.
                currNum++;
                SDTChatUserEntity entity = response.body();
                // Only respCode 0 with a non-empty user list adds an entry; only the first user of
                // that list is used.
                if (entity.getRespCode() == 0) {
                    ArrayList<SDTChatUserEntity.Users> userses = entity.getUsers();
                    if (userses != null && !userses.isEmpty()) {
                        SDTIMEntity im = new SDTIMEntity();
                        im.setImId(imId);
                        im.setHeadUrl(userses.get(0).getHeadImgUrl());
                        im.setUserName(userses.get(0).getNickname());
                        // Only the first character of the nickname, upper-cased, goes to the
                        // pinyin helper. An empty or missing nickname gives an empty py.
                        String nickname = userses.get(0).getNickname();
                        im.setPy(TextUtils.isEmpty(nickname) ? "" : PinYinUtil.getFirstSpell(nickname.substring(0, 1).toUpperCase()));
                        im.setUserId(userses.get(0).getUserid());
                        mArrayList.add(im);
                    }
                } else {
                    // A non-zero code shows the server message and adds nothing for this contact.
                    showToast(entity.getRespMsg());
                }
                if (totalNum == currNum) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SDTChatUserEntity> call, Throwable t) {
                super.onFailure(call, t);
                // A failed request counts too, so the others' profiles are still shown.
                currNum++;
                if (totalNum == currNum) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
