/*
 * Lists the signed-in user's chat contacts in an expandable list split into three fixed groups. A
 * refresh fetches the contacts' IM ids from the Hyphenate server on a background executor. Back on
 * the UI thread, it clears mArrayList, rebuilds the three empty groups and sends one Retrofit
 * request per id. Each successful reply adds a child to the group chosen by
 * AppUtils.getUserTypePosition and redraws the list. When the number of added children reaches the
 * number of ids, setImInfo installs a profile provider that looks names and avatars up in the same
 * list. Tapping a child opens SDTChatActivity for a single chat with that contact.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.CustomContactsEntity;
import com.zendeza.selfdrivingtravel.entity.SDTChatUserEntity;
import com.zendeza.selfdrivingtravel.i.IChat;
import com.zendeza.selfdrivingtravel.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SDTContactsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both views are assigned by SDTContactsFragment_ViewBinding from the inflated layout and set
     * back to null on unbind.
     */
    @BindView(R.id.contacts_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.contacts_elv)
    ExpandableListView mExpandableListView;
    /**
     * Created in initUi; addInitData and every reply call notifyDataSetChanged on it, so it has to
     * exist before the first fetch comes back.
     */
    private Adapter mAdapter;
    /**
     * Number of IM ids the server returned for the current refresh; written on the executor thread
     * and compared in the reply callbacks.
     */
    private int totalNum = 0;
    /**
     * Counts contacts actually added since the last refresh; reset to 0 before any request of that
     * refresh is sent.
     */
    private int currNum = 0;
    /**
     * Holds exactly three groups after a refresh, in the order of the group names in addInitData;
     * each group's child list holds its contacts, and the adapter and the profile provider both
     * read this list directly.
     */
    private ArrayList<CustomContactsEntity> mArrayList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtcontacts;
    }

    @Override
    protected void initUi() {
        mAdapter = new Adapter();
        // Passing null removes the default expand/collapse indicator from group rows.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index the same mArrayList the adapter draws, so the tapped row and
                // the looked-up contact match.
                CustomContactsEntity.ChildEntity entity = mAdapter.getChild(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                // The chat screen receives a single-chat type, the contact's IM id as the peer and
                // the nickname under "title".
                bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
                bundle.putString(EaseConstant.EXTRA_USER_ID, entity.getImId());
                bundle.putString("title", entity.getNickname());
                moveToActivity(SDTChatActivity.class, bundle);
                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        getIMUserId();
    }

    /**
     * Appends three empty groups; it runs right after mArrayList.clear(), so the list ends with
     * three entries and the group indexes 0, 1 and 2 stay valid for the replies.
     */
    private void addInitData() {
        String[] groupNames = {"用户", "领队", "导游"};
        // The bound of 3 matches the three names above; adding a group name needs this bound
        // changed too.
        for (int i = 0; i < 3; i++) {
            CustomContactsEntity customContactsEntity = new CustomContactsEntity();
            customContactsEntity.setGroupName(groupNames[i]);
            customContactsEntity.setChild(new ArrayList<CustomContactsEntity.ChildEntity>());
            mArrayList.add(customContactsEntity);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取环信联系人
     */
    private void getIMUserId() {
        // Taken here, as the fragment may be detached by the time the fetch returns.
        final Activity activity = getActivity();
        // getAllContactsFromServer blocks on the network, so it runs on the shared executor rather
        // than the UI thread.
        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> allContactsImId = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    // Set before any request is sent, so the completion check in getUserChatList
                    // compares against this refresh's total.
                    totalNum = allContactsImId.size();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A detached fragment has no list to fill.
                            if (getActivity() == null) return;
                            // Stops the pull-to-refresh spinner once the id list has arrived.
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Clearing, resetting currNum and rebuilding the groups all happen
                            // before the requests start, so replies from this refresh fill fresh
                            // lists and count from zero.
                            mArrayList.clear();
                            currNum = 0;
                            addInitData();
                            // One request per id; replies arrive in any order, so contacts within
                            // a group appear in reply order rather than server order.
                            for (String imId : allContactsImId) {
                                getUserChatList(imId);
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // The failure toast also goes through the activity captured before the fetch.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取好友列表失败！");
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取用户信息，并放入adapter中
     */
    private void getUserChatList(final String imId) {
        // The request carries the stored userId and a single IM id under "chatusers".
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("chatusers", imId);
        // The map goes through getParams before being passed to IChat.getUserChatList; the reply
        // is handled asynchronously on the callback.
        SDTApplication.getRetrofitInstance().create(IChat.class).getUserChatList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTChatUserEntity>() {
                    @Override
                    public void onResponse(Call<SDTChatUserEntity> call, Response<SDTChatUserEntity> response) {
                        // BaseCallBack's own handling runs before this body.
                        super.onResponse(call, response);
                        SDTChatUserEntity entity = response.body();
                        // A respCode of 0 is treated as success; any other code shows the server's
                        // message and adds nothing.
                        if (entity.getRespCode() == 0) {
                            ArrayList<SDTChatUserEntity.Users> users = entity.getUsers();
                            // Only the first user in the reply is used; an empty user list adds no
                            // child and leaves currNum unchanged.
                            if (!users.isEmpty()) {
                                CustomContactsEntity.ChildEntity childEntity = new CustomContactsEntity.ChildEntity();
                                childEntity.setHeadImgUrl(users.get(0).getHeadImgUrl());
                                childEntity.setImId(imId);
                                childEntity.setNickname(users.get(0).getNickname());
                                childEntity.setUserid(users.get(0).getUserid());
                                // getUserTypePosition maps the IM id to the group index, which
                                // must fall within the three groups built by addInitData.
                                mArrayList.get(AppUtils.getUserTypePosition(imId)).getChild().add(childEntity);
                                mAdapter.notifyDataSetChanged();
                                // With 3 ids and every reply holding a user, the third added child
                                // makes currNum 3, equal to totalNum, and setImInfo runs once.
                                currNum++;
                                if (totalNum == currNum) {
                                    setImInfo();
                                }
                            }
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 设置会话用户的昵称以及头像
     */
    private void setImInfo() {
        // Replaces EaseUI's profile provider; the provider scans mArrayList on every call, so
        // later refreshes change what it returns.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                EaseUser easeUser = new EaseUser(username);
                // The user's own account is matched as "user_" plus the stored username and gets
                // the stored avatar and nickname.
                if (username.equals("user_" + mPreferences.getString("username"))) {
                    easeUser.setAvatar(mPreferences.getString("headUrl"));
                    easeUser.setNickname(mPreferences.getString("nickname"));
                } else {
                    // The labelled break leaves both loops at the first contact with that IM id;
                    // with no match the returned EaseUser carries only the username.
                    outer:
                    for (CustomContactsEntity entity : mArrayList) {
                        for (CustomContactsEntity.ChildEntity childEntity : entity.getChild()) {
                            if (username.equals(childEntity.getImId())) {
                                easeUser.setAvatar(childEntity.getHeadImgUrl());
                                easeUser.setNickname(childEntity.getNickname());
                                break outer;
                            }
                        }
                    }
                }
                return easeUser;
            }
        });
    }

    /**
     * Reads mArrayList live on every call, so any change to the list must be followed by
     * notifyDataSetChanged.
     */
    class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mArrayList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mArrayList.get(groupPosition).getChild().size();
        }

        @Override
        public CustomContactsEntity getGroup(int groupPosition) {
            return mArrayList.get(groupPosition);
        }

        @Override
        public CustomContactsEntity.ChildEntity getChild(int groupPosition, int childPosition) {
            return mArrayList.get(groupPosition).getChild().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are all 0, matching hasStableIds returning false.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder = null;
            // A recycled view is reused only if it carries a holder tag; otherwise a new row is
            // inflated and tagged.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_contacts_group, parent, false);
                holder = new GroupViewHolder();
                holder.item_contacts_group_name = (TextView) convertView.findViewById(R.id.item_contacts_group_name);
                convertView.setTag(holder);
            }
            // Read from the tag in both cases, so new and recycled rows are filled the same way.
            holder = (GroupViewHolder) convertView.getTag();
            holder.item_contacts_group_name.setText(mArrayList.get(groupPosition).getGroupName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_contacts_child, parent, false);
                holder = new ChildViewHolder();
                holder.item_contacts_head = (SimpleDraweeView) convertView.findViewById(R.id.item_contacts_head);
                holder.item_contacts_name = (TextView) convertView.findViewById(R.id.item_contacts_name);
                convertView.setTag(holder);
            }
            holder = (ChildViewHolder) convertView.getTag();
            CustomContactsEntity.ChildEntity childEntity = mArrayList.get(groupPosition).getChild().get(childPosition);
            // SimpleDraweeView loads the avatar from the URL string.
            holder.item_contacts_head.setImageURI(childEntity.getHeadImgUrl());
            holder.item_contacts_name.setText(childEntity.getNickname());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child taps reach the OnChildClickListener set in initListener.
            return true;
        }

        class GroupViewHolder {
            private TextView item_contacts_group_name;
        }

        class ChildViewHolder {
            private SimpleDraweeView item_contacts_head;
            private TextView item_contacts_name;
        }
    }
}
