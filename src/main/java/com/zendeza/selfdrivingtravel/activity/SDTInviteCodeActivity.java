/*
 * Lets the user enter a share code and add the route it refers to into their route library. The
 * confirm button trims the input and rejects an empty code with a toast. Otherwise it shows a
 * progress dialog and sends the code with the stored user id. On a zero response code the screen
 * sets RESULT_OK and closes so the caller can react; on any other code it shows the server's
 * message and stays open.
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
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTInviteCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.invite_et)
    ClearEditText mInviteEditText;

    @OnClick({R.id.invite_confirm, R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_confirm:
                getRouteByInviteCode();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtinvite_code);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("输入分享码");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private void getRouteByInviteCode() {
        // Trimming first means a code made only of spaces counts as empty and is never sent.
        String invite = mInviteEditText.getText().toString().trim();
        if (TextUtils.isEmpty(invite)) {
            showToast("邀请码不能为空");
        } else {
            showProgressDialog();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("inviteCode", invite);
            SDTApplication.getRetrofitInstance().create(IRoute.class).getRouteByInviteCode(getParams(hashMap)).enqueue(new BaseCallBack<SDTMyRouteEntity>() {
                @Override
                public void onResponse(Call<SDTMyRouteEntity> call, Response<SDTMyRouteEntity> response) {
                    super.onResponse(call, response);
                    // The dialog opened before the request is closed as soon as any response
                    // arrives, success or error.
                    dismissDialog();
                    SDTMyRouteEntity entity = response.body();
                    if (entity.getRespCode() == 0) {
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                        showToast("已加入到线路库");
                    } else {
                        showToast(entity.getRespMsg());
                    }
                }
            });
        }
    }
}
