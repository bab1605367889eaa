/*
 * Shows one scenic spot, identified by the intent extras "sceneId" and "title". The screen has a
 * collapsing-toolbar photo, the poster's details, a horizontal strip of users who liked the spot,
 * and a list of comments. The base activity's hooks set the layout, wire the views and listeners,
 * then call initData, which sends the detail and comment requests without waiting for either.
 * Liking the spot or posting a comment sends a request and, on success, reloads the detail (and,
 * for comments, the list) from the server instead of changing counts locally. The two array lists
 * are shared by reference with their adapters, so each refresh clears or appends into them and
 * then notifies the adapter.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.adapter.SDTScenicDetailAdapter;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneCommentEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneDetailEntity;
import com.zendeza.selfdrivingtravel.i.IScene;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.StringUtil;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTScenicDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitleTextView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.scenic_detail_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.scenic_detail_lv)
    NoScrollListView mListView;

    @BindView(R.id.scenic_detail_head)
    SimpleDraweeView mHeadDraweeView;
    @BindView(R.id.scenic_detail_name)
    TextView mNameTextView;
    @BindView(R.id.scenic_detail_time)
    TextView mTimeTextView;
    @BindView(R.id.scenic_detail_best)
    TextView mBestTextView;
    @BindView(R.id.scenic_detail_des)
    TextView mDesTextView;

    @BindView(R.id.scenic_detail_like_num)
    TextView mLikeNumTextView;
    @BindView(R.id.scenic_detail_comment_ll)
    LinearLayout mCommentLinearLayout;
    @BindView(R.id.scenic_detail_comment_et)
    EditText mCommentEditText;
    @BindView(R.id.scenic_detail_comment_num)
    TextView mCommentNumTextView;
    @BindView(R.id.scenic_detail_praise)
    TextView mPraiseTextView;

    @BindView(R.id.scenic_detail_comment_l)
    LinearLayout mCommentLayout;
    @BindView(R.id.scenic_detail_praise_ll)
    LinearLayout mPraiseLinearLayout;

    private SDTScenicDetailAdapter mRecyclerAdapter;
    private CommonAdapter<SDTSceneCommentEntity.Comments> mAdapter;
    /**
     * Backing list for mRecyclerAdapter; getSceneDetail replaces its contents, and its size is
     * also the like count shown on screen.
     */
    private ArrayList<SDTSceneDetailEntity.Gusers> mRecyclerArrayList = new ArrayList<>();
    /**
     * Backing list for mAdapter; getSceneCommentList appends to it and clears it first only when
     * asked to.
     */
    private ArrayList<SDTSceneCommentEntity.Comments> mArrayList = new ArrayList<>();

    @Override
    protected void bindView() {
        // Inflates the screen whose ids the @BindView fields above refer to.
        setContentView(R.layout.activity_sdtscenic_detail);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTextView.setText(getIntent().getStringExtra("title"));
        mRecyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so the liker avatars scroll sideways in a single row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerAdapter = new SDTScenicDetailAdapter(mRecyclerArrayList);
        // Each comment row shows the avatar, a name line made of the user name, four spaces and
        // the creation time, and the content; StringUtil gets the name as the part to render in
        // colorPrimary.
        mAdapter = new CommonAdapter<SDTSceneCommentEntity.Comments>(this, R.layout.item_scenic_detail_lv, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTSceneCommentEntity.Comments item, int position) {
                SimpleDraweeView item_scenic_detail_head = holder.getView(R.id.item_scenic_detail_head);
                TextView item_scenic_detail_name = holder.getView(R.id.item_scenic_detail_name);
                TextView item_scenic_detail_content = holder.getView(R.id.item_scenic_detail_content);
                item_scenic_detail_head.setImageURI(item.getHeadPhoto());
                StringUtil stringUtil = new StringUtil(SDTScenicDetailActivity.this,
                        item.getUname() + "    " + item.getCreateTime(), item.getUname(), R.color.colorPrimary);
                item_scenic_detail_name.setText(stringUtil.formatText());
                item_scenic_detail_content.setText(item.getContent());
            }
        };
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer sits right after the last item
                if (mAdapter.getCount() >= 10 && mAdapter.getCount() == position) {
                    getSceneCommentList(true);
                }
            }

        });
    }

    @Override
    protected void initData() {
        // Both requests are enqueued at once; only getSceneDetail shows the progress dialog, and
        // whichever callback returns first dismisses it.
        getSceneDetail();
        getSceneCommentList(false);
    }

    @OnClick({R.id.scenic_detail_praise, R.id.scenic_detail_comment, R.id.scenic_detail_comment_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scenic_detail_praise:
                like();
                break;
            case R.id.scenic_detail_comment:
                // Reveals the comment input row; only a successful post hides it again.
                mCommentLinearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.scenic_detail_comment_send:
                putSceneComment();
                break;
        }
    }

    /**
     * 景点详情
     */
    private void getSceneDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("sceneId", getIntent().getStringExtra("sceneId"));
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IScene.class)
                .getSceneDetail(getParams(hashMap)).enqueue(new BaseActivity.BaseCallBack<SDTSceneDetailEntity>() {
            @Override
            public void onResponse(Call<SDTSceneDetailEntity> call, Response<SDTSceneDetailEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                SDTSceneDetailEntity entity = response.body();
                // A respCode of 0 means success; any other code shows respMsg as a toast and
                // leaves the views as they were.
                if (entity.getRespCode() == 0) {
                    mSimpleDraweeView.setImageURI(entity.getPhotos());
                    mHeadDraweeView.setImageURI(entity.getUphoto());
                    mNameTextView.setText(entity.getUname());
                    mDesTextView.setText(entity.getContent());
                    // isOptimum 1 shows the best badge; any other value hides it.
                    if (entity.getIsOptimum() == 1) {
                        mBestTextView.setVisibility(View.VISIBLE);
                    } else {
                        mBestTextView.setVisibility(View.GONE);
                    }
                    mTimeTextView.setText("拍摄于：" + entity.getCtime());
                    // Replaces the list rather than appending to it, so reloads after a like do
                    // not duplicate likers.
                    mRecyclerArrayList.clear();
                    mRecyclerArrayList.addAll(entity.getGusers());
                    mRecyclerAdapter.notifyDataSetChanged();
                    if (mRecyclerArrayList.size() == 0) {
                        mPraiseLinearLayout.setVisibility(View.GONE);
                    } else {
                        mPraiseLinearLayout.setVisibility(View.VISIBLE);
                    }
                    // The like number is the size of the liker list, not a separate count from the
                    // server.
                    mLikeNumTextView.setText(String.valueOf(mRecyclerArrayList.size()));
                    mLikeNumTextView.setVisibility(View.VISIBLE);
                    mCommentNumTextView.setText(entity.getCommentCount());
                    // isLike 1 shows the already-liked label; any other value shows the prompt to
                    // like.
                    mPraiseTextView.setText(entity.getIsLike() == 1 ? "已赞" : "赞一个");
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 获取景点评论列表
     *
     * @param isClear 是否先清空已有评论
     */
    private void getSceneCommentList(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("sceneId", getIntent().getStringExtra("sceneId"));
        // Requests page 1 with the largest int page size, so one response carries the whole list
        // and no page index is ever advanced.
        hashMap.put("pageIndex", 1);
        hashMap.put("pageSize", Integer.MAX_VALUE);
        SDTApplication.getRetrofitInstance().create(IScene.class)
                .getSceneCommentList(getParams(hashMap)).enqueue(new BaseActivity.BaseCallBack<SDTSceneCommentEntity>() {
            @Override
            public void onResponse(Call<SDTSceneCommentEntity> call, Response<SDTSceneCommentEntity> response) {
                super.onResponse(call, response);
                // This method shows no dialog itself; the call closes one opened by
                // getSceneDetail, like or putSceneComment.
                dismissDialog();
                SDTSceneCommentEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    mCommentLayout.setVisibility(View.VISIBLE);
                    // The first load passes false into an empty list; refreshes pass true so the
                    // comments already shown are not appended again.
                    if (isClear) {
                        mArrayList.clear();
                    }
                    mArrayList.addAll(entity.getComments());
                    mAdapter.notifyDataSetChanged();
                    // The footer-count check adds the footer only once across reloads; the
                    // threshold of 10 matches the one in the item click handler.
                    if (mArrayList.size() >= 10 && mListView.getFooterViewsCount() == 0) {
                        View view = LayoutInflater.from(SDTScenicDetailActivity.this).inflate(R.layout.item_foot_view, mListView, false);
                        mListView.addFooterView(view);
                    }
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 点赞景点
     */
    private void like() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("sceneId", getIntent().getStringExtra("sceneId"));
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IScene.class)
                .like(getParams(hashMap)).enqueue(new BaseActivity.BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                // A missing body is replaced by an empty BaseEntity, so it goes through the same
                // code check instead of being dereferenced.
                BaseEntity entity = response.body() != null ? response.body() : new BaseEntity();
                if (entity.getRespCode() == 0) {
                    // The dialog is left open here for getSceneDetail's callback to dismiss once
                    // the refreshed like state arrives; RESULT_OK tells the calling screen that a
                    // like went through.
                    getSceneDetail();
                    setResult(RESULT_OK);
                } else {
                    dismissDialog();
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * 提交景点评论
     */
    private void putSceneComment() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("sceneId", getIntent().getStringExtra("sceneId"));
        // The text is trimmed before sending; an empty result is still sent as is.
        hashMap.put("content", mCommentEditText.getText().toString().trim());
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IScene.class)
                .putSceneComment(getParams(hashMap)).enqueue(new BaseActivity.BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                BaseEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // On success both the comment list and the detail are reloaded so the comment
                    // count updates, and the input row is hidden.
                    getSceneCommentList(true);
                    getSceneDetail();
                    mCommentLinearLayout.setVisibility(View.GONE);
                } else {
                    dismissDialog();
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * True only when the list and its adapter exist and the last adapter position is visible; once
     * a footer is added, the adapter the list returns counts the footer too.
     */
    private boolean isBottom() {
        return mListView != null && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1);
    }

}
