/*
 * Lets the user rate and review either a restaurant or a hotel, then submits the review. initUi
 * reads the integer "tag" extra. On save, tag 1 goes through putDelicacyComment with the "did"
 * extra as the place id, and any other value goes through putHotelComment with "hid". Both methods
 * read the three rating bars, cut each rating to an int, reject blank text and post the same
 * fields. On respCode 0 the activity returns RESULT_OK and closes; otherwise it shows the server's
 * message and stays open.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.i.IAround;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 编辑评论的界面
 */
public class SDTEditCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;

    @BindView(R.id.edit_comment_score)
    RatingBar mScoreRatingBar;

    @BindView(R.id.edit_comment_escore)
    RatingBar mEscoreRatingBar;

    @BindView(R.id.edit_comment_sscore)
    RatingBar mSscoreRatingBar;

    @BindView(R.id.edit_comment_txt)
    EditText mCommentEditText;

    /**
     * 1:美食  其他:酒店
     */
    private int tag = 0;

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                // Only the value 1 picks the food path; every other tag value posts a hotel
                // review.
                if (tag == 1) {
                    putDelicacyComment();
                } else {
                    putHotelComment();
                }
                break;
        }
    }


    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtedit_comment);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("写点评");
        mRightTitleTextView.setText("保存");
        tag = getIntent().getIntExtra("tag", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 酒店点评
     */
    private void putHotelComment() {
        // The cast truncates, so a rating of 3.5 stars is sent as 3.
        int score = (int) mScoreRatingBar.getRating();
        int sscore = (int) mSscoreRatingBar.getRating();
        int escore = (int) mEscoreRatingBar.getRating();
        String content = mCommentEditText.getText().toString().trim();
        // The blank check comes before showProgressDialog, so rejected input never leaves a dialog
        // on screen.
        if (TextUtils.isEmpty(content)) {
            showToast("评论内容不能为空哟");
            return;
        }
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        // getStringExtra gives null when "hid" is absent, and that null goes into the map as is.
        hashMap.put("hid", getIntent().getStringExtra("hid"));
        hashMap.put("content", content);
        hashMap.put("score", score);
        // Each key takes its value from the matching bar: sscore from mSscoreRatingBar and escore
        // from mEscoreRatingBar.
        hashMap.put("sscore", sscore);
        hashMap.put("escore", escore);
        SDTApplication.getRetrofitInstance()
                .create(IAround.class)
                .putHotelComment(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        BaseEntity baseEntity = response.body();
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both success and error.
                        dismissDialog();
                        if (baseEntity.getRespCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(baseEntity.getRespMsg());
                        }

                    }
                });
    }

    /**
     * 美食点评
     */
    private void putDelicacyComment() {
        // The steps are the same as putHotelComment; only the id key ("did") and the endpoint
        // differ.
        int score = (int) mScoreRatingBar.getRating();
        int sscore = (int) mSscoreRatingBar.getRating();
        int escore = (int) mEscoreRatingBar.getRating();
        String content = mCommentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("评论内容不能为空哟");
            return;
        }
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        // getStringExtra gives null when "did" is absent.
        hashMap.put("did", getIntent().getStringExtra("did"));
        hashMap.put("content", content);
        hashMap.put("score", score);
        hashMap.put("sscore", sscore);
        hashMap.put("escore", escore);
        SDTApplication.getRetrofitInstance()
                .create(IAround.class)
                .putDelicacyComment(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        BaseEntity baseEntity = response.body();
                        dismissDialog();
                        if (baseEntity.getRespCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(baseEntity.getRespMsg());
                        }

                    }
                });

    }
}
