/*
 * Shows a screen titled as a service list whose only action is the toolbar back button, which
 * closes it; initListener and initData do nothing.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;

public class SDTDaoyouServerActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        // The switch has a single case because toolbar_back is the only id bound to onClick.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtdaoyou_server);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("服务列表");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
