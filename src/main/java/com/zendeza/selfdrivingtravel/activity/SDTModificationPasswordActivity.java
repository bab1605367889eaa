/*
 * Checks the old, new and confirm password fields locally, then posts the user id with the old and
 * new passwords through IUser.updatePasswd. A response code of 0 shows a success toast and closes
 * the screen; any other code shows the server's message and leaves the form open.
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
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改密码 页面
 */
public class SDTModificationPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.modification_old_password)
    ClearEditText mOldPasswordEditText;
    @BindView(R.id.modification_new_password)
    ClearEditText mNewPasswordEditText;
    @BindView(R.id.modification_confirm_new_password)
    ClearEditText mConfirmNewPasswordEditText;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtmodification_password);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("修改密码");

        // All three fields hide their input as password text.
        mOldPasswordEditText.setInputTypeTextPassword();
        mNewPasswordEditText.setInputTypeTextPassword();
        mConfirmNewPasswordEditText.setInputTypeTextPassword();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.toolbar_back, R.id.modification_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.modification_confirm:
                updatePasswd();
                break;
        }
    }

    private void updatePasswd(){
        // The values are trimmed, so leading and trailing spaces neither count toward the length
        // nor get sent.
        String oldPassword = mOldPasswordEditText.getText().toString().trim();
        String newPassword = mNewPasswordEditText.getText().toString().trim();
        String newConfirmPassword = mConfirmNewPasswordEditText.getText().toString().trim();
        // The checks run in order, and only the first one that fails shows its toast, so nothing
        // is sent. Only a minimum length of 6 is tested; for example, "abc12" (5 characters) is
        // rejected.
        if(TextUtils.isEmpty(oldPassword)){
            showToast("请输入您的原密码");
        }else if(oldPassword.length() < 6){
            showToast("密码由6-20位数字字母或字符组成");
        }else if(TextUtils.isEmpty(newPassword)){
            showToast("请输入您的新密码");
        }else if(newPassword.length() < 6){
            showToast("密码由6-20位数字字母或字符组成");
        }else if( ! newConfirmPassword.equals(newPassword)){
            showToast("两次输入密码不一致，请重新输入");
            // On a mismatch only the confirm field is cleared; the old and new fields keep their
            // text.
            mConfirmNewPasswordEditText.setText(null);
        }else{
            HashMap<String, Object> params = new HashMap<>();
            // The user id is read from mPreferences under "userId". The new password is sent from
            // the confirm field, which is equal to the new field at this point.
            params.put("userId", mPreferences.getString("userId"));
            params.put("oldPasswd", oldPassword);
            params.put("passwd", newConfirmPassword);
            // The progress dialog opens before the request is queued and is dismissed in
            // onResponse.
            showProgressDialog();
            SDTApplication.getRetrofitInstance().create(IUser.class)
                    .updatePasswd(getParams(params))
                    .enqueue(new BaseCallBack<BaseEntity>(){
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            super.onResponse(call, response);
                            dismissDialog();
                            BaseEntity baseEntity = response.body();
                            // Only a response code of 0 counts as success; any other code shows
                            // the server's message instead.
                            if(baseEntity.getRespCode() == 0){
                                showToast("修改成功");
                                finish();
                            }else{
                                showToast(baseEntity.getRespMsg());
                            }
                        }
                    });
        }
    }
}
