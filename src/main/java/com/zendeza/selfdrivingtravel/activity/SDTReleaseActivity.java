/*
 * Publishes a photo post: the screen shows an image file passed in by the caller, a region text
 * and a caption box. Choosing the release menu item starts a chain of three asynchronous steps.
 * First getUptoken asks the server for an upload token and a file name. Then uploadPic sends the
 * file to the Qiniu upload manager under that name. Last, putScene posts the caption, region,
 * coordinates and photo name, and the screen closes when the server accepts it. The progress
 * dialog shown at the start stays up across the chain, and each failure branch dismisses it and
 * shows a message.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTQiniuEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IScene;
import com.zendeza.selfdrivingtravel.util.L;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SDTReleaseActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.release_et)
    EditText mEditText;
    @BindView(R.id.toolbar_image)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.release_time)
    TextView mTimeTextView;
    @BindView(R.id.release_region)
    TextView mRegionTextView;
    @BindView(R.id.release_best)
    CheckBox mBestBox;

    /**
     * This is the image to publish. It comes from the launching intent under "headFile" and is
     * uploaded when the user releases the post.
     */
    private File mFilePic;
    /**
     * Starts as the stored "address" preference and is replaced by the address the map screen
     * returns. It is sent as both title and address.
     */
    private String mAddrs;

    @OnClick({R.id.release_go_setting, R.id.release_open_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_go_setting:
                // Request code 10 is the one onActivityResult checks when it takes a new region.
                moveToActivityForResult(SDTMapActivity.class, 10);
                break;
            case R.id.release_open_et:
                // Each tap switches the caption box between visible and gone.
                if (mEditText.getVisibility() == View.VISIBLE) {
                    mEditText.setVisibility(View.GONE);
                } else {
                    mEditText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtrelease);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The caller must put a File under "headFile", because the preview and the later upload
        // both use it.
        mFilePic = (File) getIntent().getSerializableExtra("headFile");
        Uri headUri = Uri.fromFile(mFilePic);
        mSimpleDraweeView.setImageURI(headUri);
        mAddrs = mPreferences.getString("address");
        mRegionTextView.setText(mAddrs);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sdtrelease, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.action_release:
                handled = true;
                // The item is reported as handled at once. The outcome of the upload chain arrives
                // later through callbacks.
                getUptoken(mFilePic);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the map screen (request 10) changes the region, and its
        // data must carry "addr".
        if (resultCode == RESULT_OK && requestCode == 10) {
            mAddrs = data.getStringExtra("addr");
            mRegionTextView.setText(mAddrs);
        }
    }

    /**
     * 获取七牛token
     */
    private void getUptoken(final File file) {
        HashMap<String, Object> params = new HashMap<>();
        // The token request sends a fixed type of 6 along with the stored user id.
        params.put("type", 6);
        params.put("userId", mPreferences.getString("userId"));
        // No failure branch in the chain is reached before this dialog is shown, so each
        // dismissDialog call below pairs with this call.
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(ICommon.class).getUptoken(getParams(params))
                .enqueue(new BaseCallBack<SDTQiniuEntity>() {
                    @Override
                    public void onResponse(Call<SDTQiniuEntity> call, Response<SDTQiniuEntity> response) {
                        super.onResponse(call, response);

                        SDTQiniuEntity entity = response.body();

                        // A respCode of 0 means success. The server supplies both the storage name
                        // and the token, and those are passed straight to the upload.
                        if (entity.getRespCode() == 0) {

                            uploadPic(file, entity.getFname(), entity.getUptoken());
                        } else {
                            dismissDialog();
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    private void uploadPic(File file, final String fName, String token) {
        // The file is stored under fName, the same name later sent as "photos". The trailing null
        // means no extra upload options.
        SDTApplication.getUploadManagerInstance().put(file, fName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    L.e(TAG, "图片上传成功");
                    // putScene runs only after the upload reports OK, so the post always refers to
                    // an image that was uploaded.
                    putScene(fName);
                } else {
                    dismissDialog();
                    showToast("图片上传失败");
                }
            }
        }, null);
    }

    private void putScene(String photos) {
        String content = mEditText.getText().toString().trim();

        // The caption is checked only after the upload, so an empty caption still uploads the
        // image and then stops the chain with a prompt.
        if (TextUtils.isEmpty(content)) {
            dismissDialog();
            showToast("请先发表一下图说");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", mPreferences.getString("userId"));
            params.put("title", mAddrs);
            params.put("address", mAddrs);
            params.put("content", content);
            // isOptimum is 1 when the box is checked and 2 when it is not.
            params.put("isOptimum", mBestBox.isChecked() ? 1 : 2);
            // Coordinates are read from stored preferences and are not taken from the map screen's
            // result.
            params.put("lng", mPreferences.getString("longitude"));
            params.put("lat", mPreferences.getString("latitude"));
            params.put("photos", photos);
            SDTApplication.getRetrofitInstance().create(IScene.class).putScene(getParams(params))
                    .enqueue(new BaseCallBack<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            super.onResponse(call, response);

                            BaseEntity entity = response.body();

                            if (entity.getRespCode() == 0) {
                                // On success the server's message is shown as a long toast before
                                // the screen finishes.
                                Toast.makeText(SDTReleaseActivity.this, entity.getRespMsg(), Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                dismissDialog();
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        }
    }
}
