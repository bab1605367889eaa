/*
 * Lets the user change one profile field, picked by the integer "type" intent extra, and saves the
 * change on the server. initUi reads the extra into the type field. It then sets the toolbar
 * title, the explanation text and the input mode, and shows the field's stored value as the edit
 * box hint. Tapping the save title sends a one-entry map keyed by the same type, plus the user id.
 * Only when the server returns respCode 0 is the new value written to the local preferences under
 * that type's key; the activity then returns RESULT_OK and closes. The same type number picks the
 * label, the request key and the preference key, so the three switches must stay in step.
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
 * 通用编辑界面
 */
public class SDTEditActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;

    @BindView(R.id.edit_text)
    ClearEditText mEditText;

    @BindView(R.id.edit_hint)
    TextView mHintTextView;

    /**
     * 0:初始化 1:姓名 2:昵称 3:车型 4:车牌号 5:车龄 8:现有通讯设备
     */
    private int type = 0;

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                // The text is trimmed, so input made only of whitespace counts as empty.
                final String txt = mEditText.getText().toString().trim();
                // Blank input closes the screen without a request and without calling setResult,
                // so the caller sees no change.
                if (TextUtils.isEmpty(txt)) {
                    finish();
                    break;
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                // Request keys do not always match preference keys: type 2 sends "nickName" but is
                // stored as "nickname". When no case matches, the map stays empty and only userId
                // is sent.
                switch (type) {
                    case 1:
                        hashMap.put("name", txt);
                        break;
                    case 2:
                        hashMap.put("nickName", txt);
                        break;
                    case 3:
                        hashMap.put("carModel", txt);
                        break;
                    case 4:
                        hashMap.put("carNo", txt);
                        break;
                    case 5:
                        hashMap.put("carAge", txt);
                        break;
                    case 8:
                        hashMap.put("xytxsb", txt);
                        break;

                }
                // txt is passed along so that the success callback stores exactly the value that
                // was sent.
                putMyInfo(hashMap, txt);
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtedit);
    }

    @Override
    protected void initUi() {
        mRightTitleTextView.setText("保存");

        type = getIntent().getIntExtra("type", 0);
        String title = "";
        switch (type) {
            case 1:
                title = "修改姓名";
                mHintTextView.setText("真实的姓名可以让你的朋友更容易信任你。");
                // The box is not prefilled; the current value only appears as a hint, so saving
                // always sends what the user typed.
                mEditText.setHint(mPreferences.getString("name"));
                mEditText.setInputTypeText();
                break;
            case 2:
                title = "修改昵称";
                mHintTextView.setText("好昵称可以让你的朋友更容易记住你。");
                mEditText.setHint(mPreferences.getString("nickname"));
                mEditText.setInputTypeText();
                break;
            case 3:
                title = "车型";
                mHintTextView.setText("真实的车型可以让你的朋友更容易信任你。");
                mEditText.setHint(mPreferences.getString("carModel"));
                mEditText.setInputTypeText();
                break;
            case 4:
                title = "车牌号";
                mHintTextView.setText("真实的车牌号可以让你的朋友更容易信任你。");
                mEditText.setHint(mPreferences.getString("carNo"));
                mEditText.setInputTypeText();
                break;
            case 5:
                title = "车龄";
                mHintTextView.setText("真实的车龄可以让你的朋友更容易信任你。");
                // Car age is kept as an int, so a stored 3 shows as "3年". This pairs with the
                // putInt(Integer.parseInt(txt)) in the success callback.
                mEditText.setHint(mPreferences.getInt("carAge") + "年");
                mEditText.setInputTypeNumber();
                break;
            case 8:
                title = "现有通讯设备";
                mHintTextView.setText("对讲机、手机。等");
                mEditText.setHint(mPreferences.getString("xytxsb"));
                mEditText.setInputTypeText();
                break;
        }
        mTitleTextView.setText(title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 修改我的信息
     *
     * @param hashMap
     */
    private void putMyInfo(HashMap<String, Object> hashMap, String txt) {
        // The data goes into a fresh map that starts with userId, so callers only supply the
        // edited field.
        HashMap<String, Object> tempHashMap = new HashMap<>();
        tempHashMap.put("userId", mPreferences.getString("userId"));
        tempHashMap.putAll(hashMap);
        showProgressDialog();
        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .putMyInfo(getParams(tempHashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and error.
                        dismissDialog();
                        BaseEntity baseEntity = response.body();
                        // The preferences are updated only on respCode 0. Any other code shows the
                        // server's message and keeps the screen open, with the text kept, for a
                        // retry.
                        if (baseEntity.getRespCode() == 0) {
                            switch (type) {
                                case 1:
                                    mPreferences.putString("name", txt);
                                    break;
                                case 2:
                                    mPreferences.putString("nickname", txt);
                                    break;
                                case 3:
                                    mPreferences.putString("carModel", txt);
                                    break;
                                case 4:
                                    mPreferences.putString("carNo", txt);
                                    break;
                                case 5:
                                    mPreferences.putInt("carAge", Integer.parseInt(txt));
                                    break;
                                case 8:
                                    mPreferences.putString("xytxsb", txt);
                                    break;
                            }
                            // RESULT_OK tells the starting activity that the field was saved.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(baseEntity.getRespMsg());
                        }
                    }
                });
    }

}
