/*
 * Collects free-text feedback and posts it together with the stored user id. The commit button
 * calls putFeedback. If the trimmed text is empty, it only shows a prompt. Otherwise it shows a
 * progress dialog and sends userId and content. On respCode 0 it shows a success toast and closes;
 * any other code shows the server's message and leaves the text in place for another try.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.i.IUser;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class SDTFeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.feedback_content)
    EditText mContentEditText;

    @OnClick({R.id.feedback_commit, R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_commit:
                putFeedback();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtfeedback);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("意见反馈");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 提交意见反馈
     */
    private void putFeedback() {
        String content = mContentEditText.getText().toString().trim();
        // Blank input stops here, before any dialog is shown or request is made.
        if (TextUtils.isEmpty(content)) {
            showToast("亲~说点什么吧！");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("content", content);
        showProgressDialog();
        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .putFeedback(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and error.
                        dismissDialog();
                        BaseEntity baseEntity = response.body();
                        if (baseEntity.getRespCode() == 0) {
                            showToast("提交成功");
                            // No setResult call is made, so the caller gets the default cancelled
                            // result even when the feedback was sent.
                            finish();
                        } else {
                            showToast(baseEntity.getRespMsg());
                        }
                    }
                });
    }
}
