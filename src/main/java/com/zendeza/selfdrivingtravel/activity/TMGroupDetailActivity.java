/*
 * Shows the details of a Hyphenate group chat and lets the user add members, rename the group or
 * leave it. initUi reads the "groupId" extra, then loads the group from the server on the shared
 * executor; restUi then fills in the name and member count on the UI thread and asks the app's
 * chat API for each member's profile, adding the results to a four-column grid. mEmGroup is
 * written on the worker thread and read by the click handlers, so until it loads every owner check
 * treats the user as a plain member. Every group-manager call runs off the UI thread, and its
 * outcome is posted back with runOnUiThread.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTChatUserEntity;
import com.zendeza.selfdrivingtravel.i.IChat;
import com.zendeza.selfdrivingtravel.util.L;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TMGroupDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.group_detail_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.group_detail_all_mem)
    TextView mAllMemTextView;

    @BindView(R.id.group_detail_name)
    TextView mGroupNameTextView;

    /**
     * Rows come from one asynchronous request per member, so the grid shows members in the order
     * the responses arrive, not in the group's member order.
     */
    private BaseQuickAdapter<SDTChatUserEntity.Users,BaseViewHolder> mAdapter;

    /**
     * Null until getGroupFromServer returns; it stays null if that call throws.
     */
    private EMGroup mEmGroup;

    /**
     * Set in initUi before the background load starts; the leave, destroy, add and invite calls
     * all use it.
     */
    private String mGroupId;

    @OnClick({R.id.toolbar_back, R.id.group_detail_add, R.id.group_detail_update_name, R.id.group_detail_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.group_detail_add:
                Bundle bundle = new Bundle();
                // The picker gets tag 10, and its result comes back under request code 10, which
                // onActivityResult matches.
                bundle.putInt("tag", 10);
                moveToActivityForResult(SDTSponsorGroupChatActivity.class, bundle, 10);
                break;
            case R.id.group_detail_update_name:
                // Only the group owner may rename, so the logged-in Hyphenate user is compared
                // with the owner; a group not loaded yet (or that failed to load) has no known owner.
                if (mEmGroup != null && EMClient.getInstance().getCurrentUser().equals(mEmGroup.getOwner())) {
                    showEditDialog();
                } else showToast("群主才具有修改房间名的权限");
                break;
            case R.id.group_detail_delete://退群
                SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The owner destroys the group for all members; anyone else, or
                            // anyone while the group is not loaded, only leaves it.
                            if (mEmGroup != null && EMClient.getInstance().getCurrentUser().equals(mEmGroup.getOwner()))
                                EMClient.getInstance().groupManager().destroyGroup(mGroupId);
                            else EMClient.getInstance().groupManager().leaveGroup(mGroupId);
                            // The launching activity gets RESULT_OK only after the leave or
                            // destroy succeeded; on failure the screen stays open and a toast is
                            // shown.
                            TMGroupDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            TMGroupDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TMGroupDetailActivity.this.showToast("退出群聊房间失败");
                                }
                            });
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_tmgroup_detail);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("群聊详情");
        // This must be read before the executor task below uses mGroupId.
        mGroupId = getIntent().getStringExtra("groupId");
        mAdapter = new BaseQuickAdapter<SDTChatUserEntity.Users, BaseViewHolder>(R.layout.item_group_detail) {

            @Override
            protected void convert(BaseViewHolder helper, SDTChatUserEntity.Users item) {
                SimpleDraweeView head = helper.getView(R.id.head);
                TextView name = helper.getView(R.id.name);
                head.setImageURI(item.getHeadImgUrl());
                name.setText(item.getNickname());
            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setHasFixedSize(true);
        // Four avatars per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mAdapter);
        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is assigned before restUi is posted, so restUi always sees the
                    // loaded group.
                    mEmGroup = EMClient.getInstance().groupManager().getGroupFromServer(mGroupId);
                    TMGroupDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restUi();
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    TMGroupDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TMGroupDetailActivity.this.showToast("获取群组详情失败");
                        }
                    });
                }
            }
        });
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
        // The picker result is read without a null check, so a RESULT_OK from request 10 must
        // carry an Intent with a "members" string array.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // The anonymous Runnable below captures this local array, and it is passed unchanged
            // to addUsersToGroup or inviteUser.
            String[] members = data.getStringArrayExtra("members");
            SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The owner adds the picked members directly, and other members (or anyone
                        // while the group is not loaded) can only send invitations. The same
                        // "waiting for members to agree" toast follows in both cases.
                        if (mEmGroup != null && EMClient.getInstance().getCurrentUser().equals(mEmGroup.getOwner()))
                            EMClient.getInstance().groupManager().addUsersToGroup(mGroupId, members);
                        else
                            EMClient.getInstance().groupManager().inviteUser(mGroupId, members, null);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("邀请成功，等待成员同意");
                            }
                        });
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("添加群成员失败");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Runs only after a successful load, so mEmGroup is non-null here; a group with 12 members
     * sends 12 separate profile requests through getUserChatList.
     */
    private void restUi() {
        mAllMemTextView.setText("全部群成员（" + mEmGroup.getMemberCount() + "）");
        mGroupNameTextView.setText(mEmGroup.getGroupName());
        List<String> members = mEmGroup.getMembers();
        for (String username : members) {
            getUserChatList(username);
        }
    }

    /**
     * Sends the logged-in app user's stored "userId" and a single IM id, "chatusers", through
     * getParams. A response code of 0 appends the returned users to the grid, and any other code
     * shows the server's message.
     */
    private void getUserChatList(String imId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mPreferences.getString("userId"));
        map.put("chatusers", imId);
        SDTApplication.getRetrofitInstance().create(IChat.class).getUserChatList(getParams(map)).enqueue(new BaseCallBack<SDTChatUserEntity>() {
            @Override
            public void onResponse(Call<SDTChatUserEntity> call, Response<SDTChatUserEntity> response) {
                // BaseCallBack's own onResponse handling runs before the body is inspected.
                super.onResponse(call, response);
                SDTChatUserEntity chatList = response.body();
                if (chatList.getRespCode() == 0) {
                    ArrayList<SDTChatUserEntity.Users> users = chatList.getUsers();
                    // A null or empty user list adds nothing and shows nothing.
                    if (users != null && !users.isEmpty())
                        mAdapter.addData(chatList.getUsers());
                } else {
                    showToast(chatList.getRespMsg());
                }
            }
        });
    }

    /**
     * Inflates dialog_edit and trims the entered name. A blank name closes the dialog with no
     * change. A non-blank name is sent to Hyphenate off the UI thread, and the label is updated
     * only after that succeeds.
     */
    private void showEditDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit, null, false);
        final EditText editText = (EditText) dialogView.findViewById(R.id.edit_et);
        new AlertDialog.Builder(this)
                .setView(dialogView)
                .setTitle("修改群聊名称")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final String groupName = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(groupName))
                            SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // This reads the same intent extra that initUi stored in
                                        // mGroupId.
                                        EMClient.getInstance().groupManager().changeGroupName(getIntent().getStringExtra("groupId"), groupName);
                                        TMGroupDetailActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mGroupNameTextView.setText(groupName);
                                            }
                                        });
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                        // A failed rename is only logged, and the label keeps the
                                        // old name.
                                        L.e(TAG, "修改房间名失败");
                                    }
                                }
                            });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
