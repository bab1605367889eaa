/*
 * Stand-in for the Umeng share SDK's ShareAction: no share sheet or WeChat client can run here.
 * share() and open() report onStart, then onResult, for the platform on the main looper, and keep
 * the share in ShareAction.last so that what was shared stays readable.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** The last share sent, in place of the share sheet that can't show. */
    public static ShareAction last;

    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList;
    private UMWeb mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        send(mPlatform);
    }

    /** The sheet opens on the display list; its first platform is the one picked. */
    public void open() {
        send(mDisplayList[0]);
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public UMWeb getMedia() {
        return mMedia;
    }

    private void send(final SHARE_MEDIA platform) {
        mPlatform = platform;
        last = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onStart(platform);
                    mListener.onResult(platform);
                }
            }
        });
    }
}
