/*
 * A screen on BaseActivity that sets the activity_sdtweb_view layout, exposes its title text and
 * WebView as bound fields, and closes when the toolbar back button is tapped. Its UI, listener and
 * data hooks are empty, so nothing is loaded into the WebView here.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;

/**
 * 网页
 */
public class SDTWebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.webv)
    WebView mWebView;

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        // Only toolbar_back is registered, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtweb_view);
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
