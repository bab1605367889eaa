/*
 * Lists the chat groups in the chat SDK's local group list and opens a group chat when a row is
 * tapped. getGroup copies getAllGroups into the list the adapter was built on, so it runs on the
 * UI thread. A swipe refresh first calls getJoinedGroupsFromServer on the shared executor and then
 * posts getGroup back to the UI thread. A chat started here uses request code 10, and a RESULT_OK
 * reply with that code starts the same refresh.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

public class SDTGroupFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = SDTGroupFragment.class.getSimpleName();
    @BindView(R.id.group_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.group_lv)
    ListView mListView;
    private CommonAdapter<EMGroup> mAdapter;
    /**
     * The adapter was built on this same list object, so getGroup changes it in place and then
     * notifies the adapter.
     */
    private ArrayList<EMGroup> mArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtgroup;
    }

    @Override
    protected void initUi() {
        mAdapter = new CommonAdapter<EMGroup>(getContext(), R.layout.item_group, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, EMGroup item, int position) {
                TextView group_name = holder.getView(R.id.group_name);
                group_name.setText(item.getGroupName());
            }
        };
        mListView.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getGroup();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
        // The group id goes in as the user-id extra, and the chat-type extra marks it as a group.
        bundle.putString(EaseConstant.EXTRA_USER_ID, mAdapter.getItem(position).getGroupId());
        // Request code 10 is the value onActivityResult checks before refreshing.
        moveToActivityForResult(SDTChatActivity.class, bundle, 10);
    }

    @Override
    public void onRefresh() {
        // The server fetch blocks, so it runs on the shared executor. Every view update is posted
        // back with runOnUiThread of the activity taken here, as the fragment may be detached by
        // the time the fetch returns.
        final Activity activity = getActivity();
        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Its return value is not used; the list shown comes from the later getGroup
                    // call, which reads getAllGroups.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getGroup();
                        }
                    });

                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // On a HyphenateException the group list is not reloaded, and only a toast is
                    // shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取群组信息失败");
                        }
                    });
                }
                // Runs after both the success and the failure path, so the spinner stops either
                // way.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and request code 10 must match, so other results do not trigger a
        // refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            onRefresh();
        }
    }

    private void getGroup() {
        // Clearing first means repeated refreshes replace the rows and do not duplicate them.
        mArrayList.clear();
        mArrayList.addAll(EMClient.getInstance().groupManager().getAllGroups());
        mAdapter.notifyDataSetChanged();
    }
}
