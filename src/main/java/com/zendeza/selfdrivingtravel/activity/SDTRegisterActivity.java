/*
 * Registers a new account from a form of phone, verification code, password, confirmation,
 * referral code and an agreement checkbox. Tapping the code field requests an SMS code once the
 * phone has 11 characters. Submitting runs the local checks in a fixed order. It then sends a
 * DES-encrypted phone and an MD5 password hash. On success it caches the phone and password in
 * mPreferences, returns RESULT_OK and finishes.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTVerificationCodeEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.Des;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTRegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.register_phone)
    ClearEditText mPhoneEditText;
    @BindView(R.id.register_verification_code)
    ClearEditText mVerificationCodeEditText;
    @BindView(R.id.register_password)
    ClearEditText mPasswordEditText;
    @BindView(R.id.register_confirm_password)
    ClearEditText mConfirmPasswordEditText;
    @BindView(R.id.register_referral_code)
    ClearEditText mReferralCodeEditText;
    @BindView(R.id.register_check_box)
    CheckBox mCheckBox;

    @OnClick({R.id.register, R.id.toolbar_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.register:
                register(v);
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtregister);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("注册新用户");
        // The input types limit the keyboards: a phone pad for the phone, digits for the code and
        // referral fields, and masked text for both password fields.
        mPhoneEditText.setInputTypePhone();
        mVerificationCodeEditText.setInputTypeNumber();
        mPasswordEditText.setInputTypeTextPassword();
        mConfirmPasswordEditText.setInputTypeTextPassword();
        mReferralCodeEditText.setInputTypeNumber();
    }

    @Override
    protected void initListener() {
        // The verification-code field itself is the trigger for sending the code request.
        mVerificationCodeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode(v);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The checks run top to bottom, and only the first failure is reported in a snackbar. The
     * password check tests only the minimum length, so "abc12" (5 characters) is rejected and
     * "abc123" passes. The agreement box is checked last, after every field is valid.
     */
    private void register(final View v){
        final String phone = mPhoneEditText.getText().toString().trim();
        String verificationCode = mVerificationCodeEditText.getText().toString().trim();
        // Both passwords are trimmed before comparison, so surrounding spaces neither cause a
        // mismatch nor count toward the length.
        final String password = mPasswordEditText.getText().toString().trim();
        String confirmPassword = mConfirmPasswordEditText.getText().toString().trim();
        String referralCode = mReferralCodeEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            showSnackbar(v, "请输入手机号码");
        } else if (TextUtils.isEmpty(verificationCode)) {
            showSnackbar(v, "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showSnackbar(v, "请输入密码");
        } else if (password.length() < 6){
            showSnackbar(v, "密码由6-20位字母或数字组成");
        } else if (TextUtils.isEmpty(confirmPassword)){
            showSnackbar(v, "请再一次输入密码");
        } else if (!password.equals(confirmPassword)){
            showSnackbar(v, "确认密码与密码不匹配，请重新输入");
        } else if (!mCheckBox.isChecked()){
            showSnackbar(v, "请先阅读并同意用户协议");
        } else {
            showProgressDialog();
            HashMap<String, Object> hashMap = new HashMap<>();
            // Only the phone is DES-encrypted; the code and the referral code are sent as typed,
            // and the referral code may be an empty string. The password leaves the device only as
            // its MD5 hash.
            hashMap.put("account", Des.encryptDES(phone, "YOUR_DES_KEY"));
            hashMap.put("vcode", verificationCode);
            hashMap.put("password", Md5Encrypt.md5(password));
            hashMap.put("inviteCode", referralCode);
            SDTApplication.getRetrofitInstance()
                    .create(IUser.class)
                    .register(getParams(hashMap))
                    .enqueue(new BaseCallBack<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            super.onResponse(call, response);
                            dismissDialog();
                            BaseEntity entity = response.body();
                            if (entity.getRespCode() == 0){
                                // Caches the phone and the password as typed, not the hash, under
                                // "username" and "password" before returning RESULT_OK to the
                                // caller.
                                mPreferences.putString("username", phone);
                                mPreferences.putString("password", password);
                                showSnackbar(v, "注册成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        }
    }

    private void getVerificationCode(final View v){
        String phone = mPhoneEditText.getText().toString().trim();
        // Requires exactly 11 characters after trimming. For example, a 10-digit entry shows the
        // snackbar and sends no request.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("account", Des.encryptDES(phone, "YOUR_DES_KEY"));
            SDTApplication.getRetrofitInstance()
                    .create(ICommon.class)
                    .getVerificationCode(getParams(hashMap))
                    .enqueue(new BaseCallBack<SDTVerificationCodeEntity>() {
                        @Override
                        public void onResponse(Call<SDTVerificationCodeEntity> call, Response<SDTVerificationCodeEntity> response) {
                            super.onResponse(call, response);
                            SDTVerificationCodeEntity entity = response.body();
                            if (entity.getRespCode() == 0){
                                // start() on the code field is called only when the server reports
                                // respCode 0.
                                mVerificationCodeEditText.start();
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        } else {
            showSnackbar(v, "请输入有效的手机号码");
        }
    }
}
