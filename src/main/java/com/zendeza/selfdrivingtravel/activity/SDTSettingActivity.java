/*
 * Settings screen: toolbar and list items are routed through one click handler that either opens
 * another screen, shows a short toast, or logs the user out, and a switch keeps a push preference
 * in sync with stored preferences. Logging out clears the stored preferences, then signs out of
 * the chat client and opens the login screen only once that sign-out succeeds. The switch reads
 * the "isPush" key when the screen is set up and writes it back on every toggle, with true as the
 * default when nothing is stored.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * @描述 设置页面
 */
public class SDTSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.setting_switch)
    SwitchCompat mSwitchCompat;

    @OnClick({R.id.toolbar_back, R.id.setting_change_password, R.id.setting_suggestion_feedback,
            R.id.setting_invite_share, R.id.setting_clear_cache, R.id.setting_version_update,
            R.id.setting_about, R.id.setting_quit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.setting_change_password:
                moveToActivity(SDTModificationPasswordActivity.class);
                break;
            case R.id.setting_suggestion_feedback:
                moveToActivity(SDTFeedbackActivity.class);
                break;
            case R.id.setting_invite_share:
                showToast("等待接入第三方分享");
                break;
            case R.id.setting_clear_cache:
                showToast("缓存已清除");
                break;
            case R.id.setting_version_update:
                showToast("正在检查版本更新");
                break;
            case R.id.setting_about:
                showToast("版本号1.0.0");
                break;
            case R.id.setting_quit_login://退出登录
                // Preferences are cleared before the chat sign-out is attempted, so they are gone
                // even if the sign-out later fails.
                mPreferences.clear();
                //退出环信账号
                EMClient.getInstance().logout(false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Only a successful sign-out leads to the login screen; onError and
                        // onProgress do nothing, so on failure the user stays on this screen.
                        moveToActivity(SDTLoginActivity.class);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtsetting);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("设置");
        // The switch state is set here while only initListener attaches the listener, so this
        // restore does not trigger onCheckedChanged unless initListener has already run.
        mSwitchCompat.setChecked(mPreferences.getBoolean("isPush", true));
    }

    @Override
    protected void initListener() {
        mSwitchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle writes the new value at once and confirms it with a toast.
        mPreferences.putBoolean("isPush", isChecked);
        showToast(isChecked ? "推送已开启" : "推送已关闭");
    }
}
