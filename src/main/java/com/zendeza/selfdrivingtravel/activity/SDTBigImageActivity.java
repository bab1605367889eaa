/*
 * Sets the picture layout in bindView and loads the image in initUi. Listeners and data loading
 * stay empty because the intent extra is the only input, and Fresco's view fetches and decodes the
 * address itself.
 */
package com.zendeza.selfdrivingtravel.activity;

import butterknife.BindView;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 查看大图: shows the picture named by the "imageUrl" extra full screen.
 */
public class SDTBigImageActivity extends BaseActivity {

    @BindView(R.id.big_image)
    SimpleDraweeView mSimpleDraweeView;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtbig_image);
    }

    @Override
    protected void initUi() {
        mSimpleDraweeView.setImageURI(getIntent().getStringExtra("imageUrl"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
