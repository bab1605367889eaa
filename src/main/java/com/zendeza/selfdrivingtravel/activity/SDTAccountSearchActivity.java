/*
 * Searches users by a nickname or phone keyword through the IChat service and lists the matches,
 * each row with a button that sends a Hyphenate contact request. The search button trims the input
 * and calls searchPeople only when something is left, and a successful reply replaces the
 * adapter's data. The adapter made in initUi binds each row's avatar, nickname and add button. The
 * add button passes that row's IM id to addContact, which runs the blocking SDK call on the app's
 * shared thread pool and posts its toast back to the UI thread.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.v7.widget.LinearLayoutManager;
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
import com.zendeza.selfdrivingtravel.entity.SDTSearchPeopleEntity;
import com.zendeza.selfdrivingtravel.i.IChat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述 账号搜索，按昵称或手机号找人并发送好友请求
 */
public class SDTAccountSearchActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.account_search_et)
    EditText mSearchEditText;
    @BindView(R.id.account_search_rv)
    RecyclerView mRecyclerView;

    /**
     * Created in initUi, and each successful search swaps its whole list through setNewData.
     */
    private BaseQuickAdapter<SDTSearchPeopleEntity.Users, BaseViewHolder> mAdapter;

    @OnClick({R.id.toolbar_back, R.id.account_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.account_search_btn:
                // The input is trimmed first, so text of only spaces counts as empty and gets the
                // prompt instead of a request.
                String keyword = mSearchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入昵称或手机号");
                } else {
                    searchPeople(keyword);
                }
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtaccount_search);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("账号搜索");
        mAdapter = new BaseQuickAdapter<SDTSearchPeopleEntity.Users, BaseViewHolder>(R.layout.item_account_search) {
            @Override
            protected void convert(BaseViewHolder helper, final SDTSearchPeopleEntity.Users item) {
                SimpleDraweeView head = helper.getView(R.id.item_account_search_head);
                TextView name = helper.getView(R.id.item_account_search_name);
                head.setImageURI(item.getHeadImgUrl());
                name.setText(item.getNickname());
                // The listener is set again on every bind, so a recycled row's button adds the
                // item that row shows now, not the one it showed before.
                helper.getView(R.id.item_account_search_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addContact(item.getImId());
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private void searchPeople(String keyword) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("keyword", keyword);
        // The dialog is closed in onResponse below.
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IChat.class).searchPeople(getParams(hashMap)).enqueue(new BaseCallBack<SDTSearchPeopleEntity>() {
            @Override
            public void onResponse(Call<SDTSearchPeopleEntity> call, Response<SDTSearchPeopleEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                // The client's interceptor turns HTTP error statuses into failures, so this runs
                // only after a successful status. A respCode of 0 then means the search succeeded,
                // and any other value shows the server's message.
                SDTSearchPeopleEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // setNewData replaces the list rather than appending to it, so an empty result
                    // also clears the previous search's rows before the not-found toast.
                    mAdapter.setNewData(entity.getUsers());
                    if (entity.getUsers().isEmpty()) showToast("没有找到该用户");
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 发送好友请求，环信调用会阻塞，放在线程池中执行
     */
    private void addContact(final String imId) {
        // Each tap submits its own task to the cached pool, so tapping add twice sends two
        // requests.
        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request text is the stored nickname followed by the fixed request
                    // wording.
                    EMClient.getInstance().contactManager().addContact(imId, mPreferences.getString("nickname") + "请求添加您为好友");
                    // Toasts touch the UI, so both outcomes return to it through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("添加好友请求发送成功");
                        }
                    });
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("添加好友请求失败");
                        }
                    });
                }
            }
        });
    }
}
