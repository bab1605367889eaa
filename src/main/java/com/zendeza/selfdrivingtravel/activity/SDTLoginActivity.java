/*
 * Login screen with two modes, chosen by a radio group: account plus password (type 1, sent
 * MD5-hashed) or phone plus verification code (type 2, sent as typed). Pressing login starts the
 * chat-server login and the account login side by side. A successful account login stores username
 * and userId, then getPersonalInfo fetches the profile, caches it in preferences, sets isLogin and
 * opens the main screen. Coming back from registration with RESULT_OK refills the saved
 * credentials and logs in automatically, and a stored isLogin flag makes this screen skip itself
 * on start.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTLoginEntity;
import com.zendeza.selfdrivingtravel.entity.SDTUserEntity;
import com.zendeza.selfdrivingtravel.entity.SDTVerificationCodeEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.Des;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录页面
 */
public class SDTLoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    // 账号加密所用的DES密钥
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.login_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.login_username)
    ClearEditText mUsernameEditText;
    @BindView(R.id.login_password)
    ClearEditText mPasswordEditText;
    // 登录方式
    private int mType = 1;

    @OnClick({R.id.toolbar_back, R.id.login_register, R.id.login_forget_password, R.id.login_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                mActivityStack.finishActivity();
                break;
            case R.id.login_register:
                // Request code 10 is the one onActivityResult checks, so both values must change
                // together.
                moveToActivityForResult(SDTRegisterActivity.class, 10);
                break;
            case R.id.login_forget_password:
                moveToActivity(SDTForgetPasswordActivity.class);
                break;
            case R.id.login_login:
                // loginIM runs first because it shows the progress dialog that login and
                // getPersonalInfo dismiss later. loginIM skips the dialog when the username is
                // empty, and login's empty-input branch calls dismissDialog anyway.
                loginIM();
                login();
                break;
            default:
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtlogin);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("登陆");
        mUsernameEditText.setInputTypePhone();
        mPasswordEditText.setInputTypeTextPassword();
        // Prefills the username saved by the last successful account login.
        mUsernameEditText.setText(mPreferences.getString("username"));
        // isLogin is only set to true in getPersonalInfo after a full login, so a returning user
        // goes straight to the main screen and this activity closes.
        if (mPreferences.getBoolean("isLogin", false)) {
            moveToActivity(SDTMainActivity.class);
            finish();
        }
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        // Clicking the password field requests a code in either mode; getVerificationCode does its
        // own phone check before any request.
        mPasswordEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful return from registration (request code 10). Checking the
        // first radio button comes before the refill because onCheckedChanged clears the password
        // field and sets mType to 1.
        if (resultCode == RESULT_OK && requestCode == 10) {
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(0);
            radioButton.setChecked(true);
            mUsernameEditText.setText(mPreferences.getString("username"));
            mPasswordEditText.setText(mPreferences.getString("password"));
            loginIM();
            login();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 一点要先将密码置空
        mPasswordEditText.setText(null);
        // Clearing first matters because the modes differ: password text of up to 20 characters
        // would otherwise stay in a 6-digit numeric field and, with mType 2, be sent unhashed as
        // the code. needCode enables the field's right-side text only in code mode.
        boolean needCode = false;
        switch (checkedId) {
            case R.id.login_radio_button_1:
                needCode = false;
                mPasswordEditText.setMaxLength(20);
                mPasswordEditText.setInputTypeTextPassword();
                mType = 1;
                break;
            case R.id.login_radio_button_2:
                needCode = true;
                mPasswordEditText.setMaxLength(6);
                mPasswordEditText.setInputTypeNumber();
                mType = 2;
                break;
        }
        mPasswordEditText.setRightTextEnabled(needCode);
    }

    @Override
    public void onBackPressed() {
        // Back on this screen closes every activity on the stack instead of returning to an
        // earlier screen.
        mActivityStack.finishAllActivity();
    }

    private void login() {
        final String username = mUsernameEditText.getText();
        String password = mPasswordEditText.getText();
        // dismissDialog is needed here because loginIM may already have shown the progress dialog.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            dismissDialog();
            showToast("请输入手机号或者密码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The account is DES-encrypted in both modes; only the type 1 password is MD5-hashed, and
        // a code goes through as typed.
        map.put("account", Des.encryptDES(username, DES_KEY));
        if (mType == 1) {
            map.put("password", Md5Encrypt.md5(password));
        } else if (mType == 2) {
            map.put("password", password);
        }
        // Sent as the string "1" or "2", matching how the password value was prepared above.
        map.put("type", String.valueOf(mType));
        Call<SDTLoginEntity> call = SDTApplication.getRetrofitInstance().create(IUser.class).login(getParams(map));
        call.enqueue(new BaseCallBack<SDTLoginEntity>() {
            @Override
            public void onResponse(Call<SDTLoginEntity> call, Response<SDTLoginEntity> response) {
                super.onResponse(call, response);
                SDTLoginEntity entity = response.body();
                // respCode 0 means success; the progress dialog stays open until getPersonalInfo's
                // response dismisses it.
                if (entity.getRespCode() == 0) {
                    mPreferences.putString("username", username);
                    mPreferences.putString("userId", entity.getUserId());
                    getPersonalInfo();
                } else {
                    dismissDialog();
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 登录聊天服务器
     */
    private void loginIM() {
        String username = mUsernameEditText.getText();
        if (TextUtils.isEmpty(username)) {
            return;
        }
        showProgressDialog();
        // The chat id is the typed username with a "user_" prefix, so username 123 logs in as
        // "user_123". The callbacks only log, and the account login goes on whatever the chat
        // result.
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

    private void getPersonalInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", mPreferences.getString("userId"));
        Call<SDTUserEntity> call = SDTApplication.getRetrofitInstance().create(IUser.class).getPersonalInfo(getParams(map));
        call.enqueue(new BaseCallBack<SDTUserEntity>() {
            @Override
            public void onResponse(Call<SDTUserEntity> call, Response<SDTUserEntity> response) {
                super.onResponse(call, response);
                // Dismissed before the code check so that both outcomes close the dialog.
                dismissDialog();
                SDTUserEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // This flag is what initUi reads on the next launch to skip the login screen.
                    mPreferences.putBoolean("isLogin", true);
                    mPreferences.putString("name", entity.getName());
                    mPreferences.putString("nickname", entity.getNickName());
                    mPreferences.putString("phone", entity.getMobile());
                    // Only 2 maps to 女; any other value, including 0 or 1, is stored as 男.
                    mPreferences.putString("sex", entity.getSex() == 2 ? "女" : "男");
                    mPreferences.putString("headUrl", entity.getHeadImgUrl());
                    mPreferences.putString("carModel", entity.getCarModel());
                    mPreferences.putString("carNo", entity.getCarNo());
                    mPreferences.putInt("carAge", entity.getCarAge());
                    mPreferences.putInt("ljjslc", entity.getLjjslc());
                    mPreferences.putInt("zczjjl", entity.getZczjjl());
                    mPreferences.putString("xytxsb", entity.getXytxsb());
                    moveToActivity(SDTMainActivity.class);
                    finish();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String phone = mUsernameEditText.getText().toString().trim();
        // Exactly 11 characters after trim are required, so a 10- or 12-character entry is
        // rejected without a request.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入有效的手机号码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", Des.encryptDES(phone, DES_KEY));
        Call<SDTVerificationCodeEntity> call = SDTApplication.getRetrofitInstance().create(ICommon.class).getVerificationCode(getParams(map));
        call.enqueue(new BaseCallBack<SDTVerificationCodeEntity>() {
            @Override
            public void onResponse(Call<SDTVerificationCodeEntity> call, Response<SDTVerificationCodeEntity> response) {
                super.onResponse(call, response);
                SDTVerificationCodeEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // start() is called on the password field only after the server accepts the
                    // request.
                    mPasswordEditText.start();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

}
