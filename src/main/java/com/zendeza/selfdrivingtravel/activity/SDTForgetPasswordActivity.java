/*
 * Lets a user reset a forgotten password by way of a phone verification code. Tapping the code
 * field requests a code for an 11-character phone number. The reset button checks the four fields
 * in order, stops at the first failure with a toast, then sends the DES-encrypted phone, the MD5
 * hash of the new password and the code. A success response ends the activity with RESULT_OK.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.text.TextUtils;
import android.view.View;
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

public class SDTForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.forget_password_phone)
    ClearEditText mPhoneEditText;
    @BindView(R.id.forget_password_verification_code)
    ClearEditText mVerificationCodeEditText;
    @BindView(R.id.forget_password_new_password)
    ClearEditText mNewPasswordEditText;
    @BindView(R.id.forget_password_confirm_new_password)
    ClearEditText mConfirmNewPasswordEditText;

    @OnClick({R.id.toolbar_back, R.id.forget_password_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();

                break;
            case R.id.forget_password_reset:
                reset();

                break;
            default:
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtforget_password);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("忘记密码");

        // Sets the keyboard types: phone, digits only, and masked text for both password fields.
        mPhoneEditText.setInputTypePhone();
        mVerificationCodeEditText.setInputTypeNumber();
        mNewPasswordEditText.setInputTypeTextPassword();
        mConfirmNewPasswordEditText.setInputTypeTextPassword();
    }

    @Override
    protected void initListener() {
        // 获取验证码
        mVerificationCodeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerificationCode();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * 密码重置
     */
    private void reset() {
        // All inputs are trimmed, so leading or trailing spaces never reach the checks or the
        // hash, and a field holding only spaces counts as empty.
        String phone = mPhoneEditText.getText().toString().trim();
        String verificationCode = mVerificationCodeEditText.getText().toString().trim();
        String newPassword = mNewPasswordEditText.getText().toString().trim();
        String confirmNewPassword = mConfirmNewPasswordEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");

            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            showToast("请输入验证码");

            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");

            return;
        }

        // Rejects anything shorter than 6 characters; for example, a 5-character password stops
        // here, before the confirm check.
        if (newPassword.length() < 6) {
            showToast("密码由6-20位字母或数字组成");

            return;
        }

        if (TextUtils.isEmpty(confirmNewPassword)) {
            showToast("请再一次输入密码");

            return;
        }

        // Compared after trimming, so "abc123 " and "abc123" match.
        if (!newPassword.equals(confirmNewPassword)) {
            showToast("确认密码与新密码不匹配，请重新输入");

            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // The phone is DES-encrypted with a fixed key string, the password is sent only as its MD5
        // hash, and the code goes as typed.
        params.put("account", Des.encryptDES(phone, "YOUR_DES_KEY"));
        params.put("password", Md5Encrypt.md5(newPassword));
        params.put("vcode", verificationCode);
        showProgressDialog();

        SDTApplication.getRetrofitInstance().create(IUser.class)
                .forgetPwd(getParams(params))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        // The dialog is dismissed before the body is read, so it closes on both
                        // success and error codes.
                        dismissDialog();
                        BaseEntity entity = response.body();

                        if (entity.getRespCode() == 0) {
                            showToast("密码重置成功");

                            // RESULT_OK tells the caller that the reset went through.
                            setResult(RESULT_OK);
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
        String phone = mPhoneEditText.getText().toString().trim();

        // Needs exactly 11 characters; for example, a 10-digit number is rejected before any
        // request is made.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入有效的手机号码");

            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("account", Des.encryptDES(phone, "YOUR_DES_KEY"));

        SDTApplication.getRetrofitInstance().create(ICommon.class)
                .getVerificationCode(getParams(params))
                .enqueue(new BaseCallBack<SDTVerificationCodeEntity>() {
                    @Override
                    public void onResponse(Call<SDTVerificationCodeEntity> call, Response<SDTVerificationCodeEntity> response) {
                        super.onResponse(call, response);
                        SDTVerificationCodeEntity entity = response.body();

                        if (entity.getRespCode() == 0) {
                            // start() is called on the code field only once the server accepts the
                            // request.
                            mVerificationCodeEditText.start();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

}
