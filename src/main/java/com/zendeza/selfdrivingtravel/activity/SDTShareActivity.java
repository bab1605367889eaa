/*
 * Invite-sharing screen: shows an invite code taken from the intent extra "inviteCode" and shares
 * a web link carrying that code to a chat friend or to the friends' timeline through the Umeng
 * share API. This activity is also the share listener, so the start, result, error and cancel
 * events of each share come back to its own methods and are reported with toasts.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * @描述 分享页面
 */
public class SDTShareActivity extends BaseActivity implements UMShareListener {
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.share_code)
    TextView mCodeTextView;

    @OnClick({R.id.toolbar_back, R.id.share_wx, R.id.share_wx_p})
    public void onClick(View view) {
        // The web link is built on every click, back included, before the switch decides what to
        // do.
        UMWeb umWeb = new UMWeb("http://www.baidu.com");
        umWeb.setTitle("走启");
        // If the "inviteCode" extra is missing, string concatenation inserts the text "null" into
        // the description.
        umWeb.setDescription("我在用走启app规划我的自驾游，大家一起来玩吧！分享码：" + getIntent().getStringExtra("inviteCode"));
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.share_wx://微信好友分享
                // Both share cases send the same link and differ only in the target platform.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(this)
                        .share();
                break;
            case R.id.share_wx_p://朋友圈分享
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(this)
                        .share();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtshare);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("好友分享");
        mCodeTextView.setText("分享码：" + getIntent().getStringExtra("inviteCode"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Called through setCallback(this) once the platform reports the share went through.
        showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast("取消分享");
    }
}
