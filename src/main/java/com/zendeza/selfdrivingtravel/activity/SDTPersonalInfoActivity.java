/*
 * Shows the signed-in user's profile from the cached values in mPreferences and lets the user
 * change them. Most text fields are edited in SDTEditActivity; when it returns RESULT_OK, resetUi
 * rereads the cache. Sex is picked in a bottom sheet, sent to the server, and cached only after
 * the server accepts it. A new avatar goes through one chain of calls: camera or gallery, then
 * compressPic, getUptoken, the Qiniu upload in uploadPic, then putMyInfo with the uploaded key,
 * and finally getPersonalInfo, which caches the server's head URL. A single progress dialog stays
 * up across that chain, and each failure branch closes it.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTQiniuEntity;
import com.zendeza.selfdrivingtravel.entity.SDTUserEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SDTPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.personal_head)
    SimpleDraweeView mHeadDraweeView;
    @BindView(R.id.personal_name_text)
    TextView mNameTextView;
    @BindView(R.id.personal_nickname_text)
    TextView mNicknameTextView;
    @BindView(R.id.personal_phone_text)
    TextView mPhoneTextView;
    @BindView(R.id.personal_sex_text)
    TextView mSexTextView;
    @BindView(R.id.personal_car_model)
    TextView mCarModelTextView;
    @BindView(R.id.personal_car_no)
    TextView mCarNoTextView;
    @BindView(R.id.personal_car_age)
    TextView mCarAgeTextView;
    @BindView(R.id.personal_ljjclc)
    TextView mLjjslcTextView;
    @BindView(R.id.personal_zczjjl)
    TextView mZczjjlTextView;
    @BindView(R.id.personal_xytxsb)
    TextView mXytxsbTextView;

    /**
     * Request codes for the two image sources; they must differ from the edit-screen codes 30–100
     * so that onActivityResult can send each result to the right branch.
     */
    private final int RESULT_CAMERA = 1,RESULT_GALLERY = 2;

    /**
     * Set just before the camera is launched and read again when RESULT_CAMERA comes back, because
     * the camera writes to the EXTRA_OUTPUT location rather than returning the image in the result
     * intent.
     */
    private File mHeadFile;

    /**
     * Each editable row starts SDTEditActivity with a type code and its own request code: name
     * 1→30, nickname 2→40, car model 3→50, car number 4→60, car age 5→70, xytxsb 8→100. The avatar
     * and sex rows open bottom sheets instead.
     */
    @OnClick({R.id.personal_update_head, R.id.personal_name, R.id.personal_nickname, R.id.personal_sex,
            R.id.personal_car_model, R.id.personal_car_no, R.id.personal_car_age, R.id.personal_xytxsb,
            R.id.toolbar_back})
    public void onClick(View v){
        Bundle bundle;
        switch (v.getId()){
            case R.id.personal_update_head:
                showDialog();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.personal_name:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                moveToActivityForResult(SDTEditActivity.class, bundle, 30);
                break;
            case R.id.personal_nickname:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                moveToActivityForResult(SDTEditActivity.class, bundle, 40);
                break;
            case R.id.personal_sex:
                showSexDialog();
                break;
            case R.id.personal_car_model:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                moveToActivityForResult(SDTEditActivity.class,bundle,50);
                break;
            case R.id.personal_car_no:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                moveToActivityForResult(SDTEditActivity.class,bundle,60);
                break;
            case R.id.personal_car_age:
                bundle = new Bundle();
                bundle.putInt("type", 5);
                moveToActivityForResult(SDTEditActivity.class,bundle,70);
                break;
            case R.id.personal_xytxsb:
                bundle = new Bundle();
                bundle.putInt("type", 8);
                moveToActivityForResult(SDTEditActivity.class,bundle,100);
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtpersonal_info);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("个人信息");
        resetUi();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, picker or edit screen leaves the
        // screen unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case RESULT_CAMERA:
                    compressPic(mHeadFile);
                    break;
                case RESULT_GALLERY:
                    // The picker returns a content URI; UriUtil turns it into a filesystem path so
                    // it can be wrapped in a File for the compressor.
                    String path = UriUtil.getImageAbsolutePath(this, data.getData());
                    compressPic(new File(path));
                    break;
                case 30:
                case 40:
                case 50:
                case 60:
                case 70:
                case 100:
                    // All edit request codes are treated alike: resetUi reads only mPreferences,
                    // so the screen shows whatever values the edit screen left there.
                    resetUi();
                    break;
            }
        }
    }

    /**
     * Fills every view from the local cache with no network call. Integer fields get a unit suffix
     * appended, for example carAge 3 is shown as "3年".
     */
    private void resetUi() {
        mHeadDraweeView.setImageURI(Uri.parse(mPreferences.getString("headUrl")));
        mNameTextView.setText(mPreferences.getString("name"));
        mNicknameTextView.setText(mPreferences.getString("nickname"));
        mPhoneTextView.setText(mPreferences.getString("phone"));
        mSexTextView.setText(mPreferences.getString("sex"));
        mCarModelTextView.setText(mPreferences.getString("carModel"));
        mCarNoTextView.setText(mPreferences.getString("carNo"));
        mCarAgeTextView.setText(mPreferences.getInt("carAge") + "年");
        mLjjslcTextView.setText(mPreferences.getInt("ljjslc") + "公里");
        mZczjjlTextView.setText(mPreferences.getInt("zczjjl") + "公里");
        mXytxsbTextView.setText(mPreferences.getString("xytxsb"));
    }

    /**
     * Builds the avatar source sheet. Each choice starts its activity for a result and then closes
     * the sheet; the result arrives later in onActivityResult.
     */
    private void showDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_update_head);
        dialog.show();
        TextView camera = (TextView) dialog.findViewById(R.id.dialog_camera);
        TextView photo = (TextView) dialog.findViewById(R.id.dialog_photo);
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    mHeadFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Passes the file to the camera app as a FileProvider content URI; the authority
                // string must match the provider declared for this app.
                Uri photoURI = FileProvider.getUriForFile(SDTPersonalInfoActivity.this, "com.zendeza.selfdrivingtravel.fileProvider", mHeadFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, RESULT_CAMERA);
                dialog.dismiss();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, RESULT_GALLERY);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The name is "JPEG_" plus the current local time as yyyyMMdd_HHmmss plus "_". createTempFile
     * then adds unique characters and ".jpg", so two captures in the same second still get
     * separate files in the app's external Pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * The server receives the numeric code, 1 or 2. The matching display label is passed along and
     * cached only after a successful reply.
     */
    private void showSexDialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_sex);
        dialog.show();
        TextView man = (TextView)dialog.findViewById(R.id.dialog_sex_man);
        TextView woman = (TextView)dialog.findViewById(R.id.dialog_sex_woman);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("sex", 1);
                putMyInfo(hashMap, "男");
                dialog.dismiss();
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("sex", 2);
                putMyInfo(hashMap, "女");
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the request with userId first, then adds the caller's map with putAll, so a "userId"
     * key in the map would replace the cached one. On respCode 0 it writes txt under "sex", so
     * this overload serves only the sex change.
     */
    private void putMyInfo(HashMap<String, Object> map, final String txt){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.putAll(map);
        showProgressDialog();
        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .putMyInfo(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        // A missing body is replaced by a new BaseEntity, so the respCode check
                        // still runs on an object.
                        BaseEntity entity = response.body() != null ? response.body() : new BaseEntity();
                        dismissDialog();
                        if (entity.getRespCode() == 0){
                            mPreferences.putString("sex", txt);
                            resetUi();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Used after an avatar upload. Only the upload key is known here, so on success it asks the
     * server for the profile again instead of writing headUrl itself.
     */
    private void putMyInfo(HashMap<String, Object> map){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.putAll(map);
        showProgressDialog();
        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .putMyInfo(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        BaseEntity entity = response.body() != null ? response.body() : new BaseEntity();
                        dismissDialog();
                        if (entity.getRespCode() == 0){
                            getPersonalInfo();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Copies only headImgUrl from the reply into the cache; the other cached fields are left as
     * they are. It shows no progress dialog of its own, and dismissDialog closes any still
     * showing.
     */
    private void getPersonalInfo(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        SDTApplication.getRetrofitInstance()
                .create(IUser.class)
                .getPersonalInfo(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTUserEntity>() {
                    @Override
                    public void onResponse(Call<SDTUserEntity> call, Response<SDTUserEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        SDTUserEntity entity = response.body();
                        if (entity.getRespCode() == 0){
                            mPreferences.putString("headUrl", entity.getHeadImgUrl());
                            resetUi();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Opens the progress dialog that stays up through the token request and the upload. Luban
     * compresses at THIRD_GEAR, and the compressed file, not the original, is passed on. A
     * compression error closes the dialog and stops the chain.
     */
    private void compressPic(File file){
        showProgressDialog();
        Luban.get(this)
                .load(file) // 传入要压缩的图片
                .putGear(Luban.THIRD_GEAR) // 设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        L.e(TAG, "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        L.e(TAG, "压缩完成");
                        getUptoken(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        showToast("压缩失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Asks the server for an upload name and token, with type 1 and the userId. The reply's fname
     * becomes the storage key. If respCode is not 0, the dialog is closed here because no later
     * step will close it.
     */
    private void getUptoken(final File file){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 1);
        hashMap.put("userId", mPreferences.getString("userId"));
        showProgressDialog();
        SDTApplication.getRetrofitInstance()
                .create(ICommon.class)
                .getUptoken(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTQiniuEntity>() {
                    @Override
                    public void onResponse(Call<SDTQiniuEntity> call, Response<SDTQiniuEntity> response) {
                        super.onResponse(call, response);
                        SDTQiniuEntity entity = response.body();
                        if (entity.getRespCode() == 0){
                            uploadPic(file, entity.getFname(), entity.getUptoken());
                        } else {
                            dismissDialog();
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Uploads to Qiniu under key fName with the server token; the last argument, null, means no
     * extra upload options. The dialog is closed in the completion handler whatever the outcome.
     * Success then sends fName as headImgUrl, and putMyInfo opens a new progress dialog for that
     * request.
     */
    private void uploadPic(File file, final String fName, String uptoken){
        SDTApplication.getUploadManagerInstance().put(file, fName, uptoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissDialog();
                if (info.isOK()){
                    showToast("上传成功");
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("headImgUrl", fName);
                    putMyInfo(hashMap);
                } else {
                    showToast("上传失败");
                }
            }
        }, null);
    }
}
