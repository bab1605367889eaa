/*
 * Main screen with five tab fragments in one container, switched from a bottom radio group by
 * hiding the current fragment and showing the chosen one. On creation it starts periodic location
 * updates; each fix is cached in preferences and reported to the server with the saved userId. It
 * also asks the server for the latest app version and offers to start the update service when that
 * differs from the installed one. The activity listens to the chat client for contacts, groups and
 * the connection: it auto-accepts contact invitations, forwards contact and group changes to the
 * fragment at index 3, and logs back in to chat after most disconnects. Listeners added in
 * initListener are removed in onDestroy.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zendeza.selfdrivingtravel.Config;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTAppUpdateEntity;
import com.zendeza.selfdrivingtravel.fragment.SDTDestinationFragment;
import com.zendeza.selfdrivingtravel.fragment.SDTHome2Fragment;
import com.zendeza.selfdrivingtravel.fragment.SDTLeaderFragment;
import com.zendeza.selfdrivingtravel.fragment.SDTMineFragment;
import com.zendeza.selfdrivingtravel.fragment.SDTRouteFragment;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.server.SDTUpdateServer;
import com.zendeza.selfdrivingtravel.util.L;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页
 */

public class SDTMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        BDLocationListener, EMContactListener, EMGroupChangeListener, EMConnectionListener {

    private final String TAG = SDTMainActivity.class.getSimpleName();
    @BindView(R.id.main_radio_group)
    RadioGroup mRadioGroup;
    /**
     * List order defines the tab index used by switchFragment; index 3 must stay the
     * SDTLeaderFragment because onRefreshGroups and onRefreshContacts cast it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the fragment now shown; it starts at 0 to match initUi showing mFragments.get(0).
     */
    private int lastIndex = 0;
    private LocationClient mLocationClient;
    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always prompts.
     */
    private long exitTime;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmain);
    }

    @Override
    protected void initUi() {
        mFragments.add(new SDTHome2Fragment());
        mFragments.add(new SDTDestinationFragment());
        mFragments.add(new SDTRouteFragment());
        mFragments.add(new SDTLeaderFragment());
        mFragments.add(new SDTMineFragment());
        // The client must exist before initLocation configures it and before initListener and
        // initData use it.
        mLocationClient = new LocationClient(getApplicationContext());
        initLocation();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            // All five are added and hidden in one transaction, so switching only toggles
            // visibility and each fragment keeps its state; commitAllowingStateLoss does not throw
            // if the state was already saved.
            transaction.add(R.id.main_frame_layout, fragment).hide(fragment);
        }
        transaction.show(mFragments.get(0));
        transaction.commitAllowingStateLoss();
        // Loads the locally stored conversations and groups into memory.
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mLocationClient.registerLocationListener(this);
        EMClient.getInstance().contactManager().setContactListener(this);
        EMClient.getInstance().groupManager().addGroupChangeListener(this);
        EMClient.getInstance().addConnectionListener(this);
    }

    @Override
    protected void initData() {
        //开始定位
        mLocationClient.start();
        // Location updates and the version check both start once the listeners are in place.
        getAppVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in initListener and stops location updates so no callback
        // reaches the destroyed activity.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        EMClient.getInstance().contactManager().setContactListener(null);
        EMClient.getInstance().groupManager().removeGroupChangeListener(this);
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onBackPressed() {
        // Example: a prompt at 10000 ms sets exitTime to 10000. A press at 11500 gives 1500, not
        // over 2000, so all activities close; a press at 12500 gives 2500, so it prompts again and
        // resets exitTime.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再点击一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            mActivityStack.finishAllActivity();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall back to index 0, the first tab.
        int index = 0;
        switch (checkedId) {
            case R.id.main_radio_button_1:
                index = 0;
                break;
            case R.id.main_radio_button_2:
                index = 1;
                break;
            case R.id.main_radio_button_3:
                index = 2;
                break;
            case R.id.main_radio_button_4:
                index = 3;
                break;
            case R.id.main_radio_button_5:
                index = 4;
                break;
            default:
        }
        switchFragment(index);
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int index) {
        // Selecting the tab already shown does nothing; otherwise only the old and new fragments
        // change visibility.
        if (index != lastIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mFragments.get(lastIndex)).show(mFragments.get(index));
            transaction.commit();
            lastIndex = index;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Asks for repeated fixes every 400000 ms, with address details and GPS allowed.
        option.setScanSpan(400000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Values are cached as strings, and upCoordinate reads them back from preferences, so
        // these puts must come before that call.
        mPreferences.putString("longitude", String.valueOf(bdLocation.getLongitude()));
        mPreferences.putString("latitude", String.valueOf(bdLocation.getLatitude()));
        mPreferences.putString("address", bdLocation.getAddrStr());
        mPreferences.putString("city", bdLocation.getCity());
        upCoordinate();
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * 用户坐标上报
     */
    private void upCoordinate() {
        HashMap<String, Object> map = new HashMap<>();
        // userId is the one the login screen saved after a successful login.
        map.put("userId", mPreferences.getString("userId"));
        map.put("lat", mPreferences.getString("latitude"));
        map.put("lng", mPreferences.getString("longitude"));
        Call<BaseEntity> call = SDTApplication.getRetrofitInstance().create(IUser.class).upCoordinate(getParams(map));
        call.enqueue(new BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                BaseEntity entity = response.body();
                // The result is only logged; a failed report is not retried until the next fix.
                if (entity.getRespCode() == 0) {
                    L.e(TAG, "用户坐标上报成功");
                } else {
                    L.e(TAG, "用户坐标上报失败");
                }
            }
        });
    }

    private void getAppVersion() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", Config.getVersionName(this));
        Call<SDTAppUpdateEntity> call = SDTApplication.getRetrofitInstance().create(ICommon.class).getAppVersion(getParams(map));
        call.enqueue(new BaseCallBack<SDTAppUpdateEntity>() {
            @Override
            public void onResponse(Call<SDTAppUpdateEntity> call, Response<SDTAppUpdateEntity> response) {
                super.onResponse(call, response);
                final SDTAppUpdateEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // Any string difference prompts, older or newer; for example, "1.0" against
                    // "1.0.0" shows the dialog.
                    if (!entity.getVersion().equals(Config.getVersionName(SDTMainActivity.this))) {
                        new AlertDialog.Builder(SDTMainActivity.this)
                                .setTitle("版本更新")
                                .setMessage(entity.getContent())
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The download URL reaches SDTUpdateServer as the
                                        // "downUrl" extra; the cancel button only closes the
                                        // dialog.
                                        Intent intent = new Intent(SDTMainActivity.this, SDTUpdateServer.class);
                                        intent.putExtra("downUrl", entity.getDownloadUrl());
                                        startService(intent);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });

    }

    // group

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        // Group invitations and applications are only logged; accepted invitations, removal,
        // destruction and auto-accepted invitations also refresh the group list on the fragment at
        // index 3.
        L.e(TAG, "onInvitationReceived--" + groupId + "--" + groupName + "--" + inviter + "--" + reason);
    }

    @Override
    public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
        L.e(TAG, "onApplicationReceived--" + groupId + "--" + groupName + "--" + applyer + "--" + reason);
    }

    @Override
    public void onApplicationAccept(String groupId, String groupName, String accepter) {
        L.e(TAG, "onApplicationAccept--" + groupId + "--" + groupName + "--" + accepter);
    }

    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        L.e(TAG, "onApplicationDeclined--" + groupId + "--" + groupName + "--" + decliner + "--" + reason);
    }

    @Override
    public void onInvitationAccepted(String groupId, String groupName, String reason) {
        L.e(TAG, "onInvitationAccepted--" + groupId + "--" + groupName + "--" + reason);
        onRefreshGroups();
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
        L.e(TAG, "onInvitationDeclined--" + groupId + "--" + invitee + "--" + reason);

    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        L.e(TAG, "onUserRemoved--" + groupId + "--" + groupName);
        onRefreshGroups();
    }

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
        L.e(TAG, "onGroupDestroyed--" + groupId + "--" + groupName);
        onRefreshGroups();
    }

    @Override
    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
        L.e(TAG, "onAutoAcceptInvitationFromGroup--" + groupId + "--" + inviter + "--" + inviteMessage);
        onRefreshGroups();
    }

    /**
     * 刷新群组
     */
    private void onRefreshGroups() {
        ((SDTLeaderFragment) mFragments.get(3)).onRefreshGroups();
    }

    // contact

    @Override
    public void onContactInvited(final String username, final String reason) {
        L.e(TAG, "onContactInvited--" + username + "--" + reason);
        // acceptInvitation is a synchronous call that can throw HyphenateException, so it runs on
        // the shared executor rather than in the listener callback. Each invitation is accepted
        // without asking the user.
        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().acceptInvitation(username);
                    L.e(TAG, "同意好友邀请请求");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    L.e(TAG, "同意好友邀请请求失败", e);
                }
            }
        });
    }

    @Override
    public void onContactAgreed(String username) {

    }

    @Override
    public void onContactAdded(String username) {
        L.e(TAG, "onContactAdded--" + username);
        // Added and deleted contacts refresh the fragment's contact list; refusals are only
        // logged, and onContactAgreed does nothing.
        onRefreshContacts();
    }

    @Override
    public void onContactRefused(String username) {
        L.e(TAG, "onContactRefused--" + username);
    }

    @Override
    public void onContactDeleted(String username) {
        L.e(TAG, "onContactDeleted--" + username);
        onRefreshContacts();
    }

    /**
     * 刷新联系人
     */
    private void onRefreshContacts() {
        ((SDTLeaderFragment) mFragments.get(3)).onRefreshContacts();
    }

    // connection

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {
        // Posted to the UI thread because the branches show toasts, finish the activity or log in
        // again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 207: 账号被移除, 206: 账号在其他设备登录
                if (error == 207) {
                    showToast("账号已被移除");
                    finish();
                } else if (error == 206) {
                    L.e(TAG, "账号已在其他设备登陆");
                    loginIM();
                } else {
                    // For any other error code, chat login is retried only if a network is
                    // present; without one the user only sees a toast and no retry is scheduled.
                    if (NetUtils.hasNetwork(SDTMainActivity.this)) {
                        L.e(TAG, "连接不到聊天服务器，请重新登陆");
                        loginIM();
                    } else {
                        showToast("当前网络不可用，请检查网络设置");
                    }

                }
            }
        });
    }

    /**
     * 登录聊天服务器
     */
    private void loginIM() {
        // Uses the username the login screen saved, with the same "user_" prefix and fixed
        // password, so it restores that screen's chat identity.
        String username = mPreferences.getString("username");
        EMClient.getInstance().login("user_" + username, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                L.e(TAG, "聊天服务器登录成功");
            }

            @Override
            public void onError(int code, String error) {
                L.e(TAG, "onError：" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

}
