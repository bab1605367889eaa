/*
 * Lets the user rate a route's leader and leave a note. initUi reads the route from the 'routes'
 * extra, and initData then loads the leader's avatar and nickname through IRoute. The submit
 * button posts the score and text through the same service, and a successful submit returns
 * RESULT_OK and finishes.
 */
package com.zendeza.selfdrivingtravel.activity;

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
import com.zendeza.selfdrivingtravel.entity.SDTLeaderDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评价领队：行程结束后给线路的领队打分并留言
 */
public class SDTCommentLeaderActivity extends BaseActivity {

    /**
     * Must arrive as the 'routes' extra; both requests dereference it, so a missing extra fails on
     * the first request.
     */
    private SDTMyRouteEntity.Routes mRoutes;// 评价的线路

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;// 标题栏标题
    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;// 提交
    @BindView(R.id.head)
    SimpleDraweeView mHead;// 领队头像
    @BindView(R.id.comment_leader_name)
    TextView mNameTextView;// 领队昵称
    @BindView(R.id.comment_leader_rb)
    RatingBar mRatingBar;// 评分
    @BindView(R.id.comment_leader_et)
    EditText mEditText;// 评价内容

    @OnClick({R.id.toolbar_right_title, R.id.toolbar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_right_title:
                // An unset RatingBar reports 0, so this blocks a submit without a score; the text
                // may still be empty.
                if (mRatingBar.getRating() == 0) {
                    showToast("请为领队评分");
                } else {
                    putLeaderComment();
                }
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtcomment_leader);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("评价领队");
        mRightTitleTextView.setText("提交");
        mRoutes = (SDTMyRouteEntity.Routes) getIntent().getSerializableExtra("routes");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Needs mRoutes, which initUi reads from the intent.
        getLeaderDetail();
    }

    /**
     * 领队头像和昵称
     */
    private void getLeaderDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        // The leader id comes from the route, not from user input.
        params.put("leaderId", mRoutes.getLeader());
        SDTApplication.getRetrofitInstance().create(IRoute.class)
                .getLeaderDetail(getParams(params))
                .enqueue(new BaseCallBack<SDTLeaderDetailEntity>() {
                    @Override
                    public void onResponse(Call<SDTLeaderDetailEntity> call, Response<SDTLeaderDetailEntity> response) {
                        super.onResponse(call, response);
                        SDTLeaderDetailEntity entity = response.body();
                        // Only a respCode of 0 fills the header; otherwise the server's message is
                        // shown and the views keep their layout defaults.
                        if (entity.getRespCode() == 0) {
                            mHead.setImageURI(entity.getHeadImgUrl());
                            mNameTextView.setText(entity.getNickname());
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 提交评价，成功后返回上个页面刷新
     */
    private void putLeaderComment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", mPreferences.getString("userId"));
        // The server's urId field takes the route's rid.
        params.put("urId", mRoutes.getRid());
        params.put("leaderId", mRoutes.getLeader());
        // The cast truncates, so a rating of 3.5 is sent as 3.
        params.put("score", (int) mRatingBar.getRating());
        params.put("content", mEditText.getText().toString().trim());
        // Closed in onResponse once the reply arrives.
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class)
                .putLeaderComment(getParams(params))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        BaseEntity entity = response.body();
                        // HTTP error statuses arrive as failures through the client's interceptor,
                        // so here only respCode decides between success and showing the server's
                        // message.
                        if (entity.getRespCode() == 0) {
                            showToast("评价成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
