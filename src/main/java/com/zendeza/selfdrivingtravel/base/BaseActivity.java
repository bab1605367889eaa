/*
 * Base for the app's screens: onCreate loads preferences, adds the activity to the shared
 * ActivityStack and builds a progress dialog. It then calls the subclass hooks bindView, initUi,
 * initListener and initData in that order, with ButterKnife binding done just after bindView.
 * Subclasses get helpers for toasts, snackbars, starting activities and showing or hiding the
 * dialog. Outgoing request parameters go through getParams, which adds version, timestamp and app
 * type, signs the merged map with getSign and stores the result under "sign". BaseCallBack ties
 * Retrofit replies back to this activity: it logs each reply, and on failure it hides the dialog
 * and shows a toast.
 */
package com.zendeza.selfdrivingtravel.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zendeza.selfdrivingtravel.Config;
import com.zendeza.selfdrivingtravel.util.ActivityStack;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.util.Md5Encrypt;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;


public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Two fixed decimal places, so 3.5 formats as "3.50" and 2 as "2.00".
     */
    protected DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    protected SDTPreferences mPreferences;
    protected ActivityStack mActivityStack = ActivityStack.getInstance();
    private ProgressDialog mProgressDialog;
    protected int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = new SDTPreferences(getApplicationContext());


        // Each created instance joins the singleton stack before any subclass hook runs.
        mActivityStack.addActivity(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("请稍后");
        mProgressDialog.setMessage("请不要着急哦，亲~");
        // bindView must run first because ButterKnife.bind looks up the annotated views in the
        // content already set, so a layout set later would leave them unbound. initUi,
        // initListener and initData all then see bound views.
        bindView();
        ButterKnife.bind(this);
        initUi();
        initListener();
        initData();
    }

    protected abstract void bindView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initUi();

    protected void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    protected void showSnackbar(View v, String txt) {
        Snackbar.make(v, txt, Snackbar.LENGTH_SHORT).show();
    }

    //调用图库Intent
    protected Intent getPhotoIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    protected void moveToActivity(Class<?> classTobeMoved) {
        Intent intent = new Intent(this, classTobeMoved);
        startActivity(intent);
    }


    protected void moveToActivity(Class<?> classTobeMoved, Bundle bundle) {
        Intent intent = new Intent(this, classTobeMoved);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void moveToActivityForResult(Class<?> classTobeMoved, int requestCode) {
        Intent intent = new Intent(this, classTobeMoved);
        startActivityForResult(intent, requestCode);
    }

    protected void moveToActivityForResult(Class<?> classTobeMoved, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, classTobeMoved);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Checking isShowing first lets overlapping requests call this repeatedly without showing the
     * one dialog a second time.
     */
    protected void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void dismissDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * The caller's entries are put after the common ones, so a caller key such as "timestamp"
     * replaces the common value. The signature is computed before "sign" is added, so it covers
     * every other entry. A "sign" key passed by the caller would be signed and then overwritten.
     */
    protected HashMap<String, Object> getParams(HashMap<String, Object> params) {
        HashMap<String, Object> publicParamsMap = getPublicParams();
        publicParamsMap.putAll(params);
        String sign = getSign(publicParamsMap);
        publicParamsMap.put("sign", sign);
        L.e(TAG, "提交的参数信息：" + publicParamsMap.toString());
        return publicParamsMap;
    }

    private HashMap<String, Object> getPublicParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("v", Config.getVersionName(this));
        paramsMap.put("timestamp", Config.getTimestamp());
        paramsMap.put("apptype", Config.getAppType());
        return paramsMap;
    }

    /**
     * True once the visible extent plus the scroll offset reaches the full content range. With
     * range 1000 and extent 400, offset 600 gives true and offset 599 gives false. A null view
     * gives false.
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange());
    }


    // MD5 over the salt-wrapped, key-sorted key/value pairs
    protected String getSign(HashMap<String, Object> paramsMap) {
        StringBuilder sb = new StringBuilder();
        String[] keyArr = new String[paramsMap.size()];
        Set<Map.Entry<String, Object>> entrySet = paramsMap.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        sb.append("YOUR_SIGN_SALT");
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            keyArr[i] = entry.getKey();
            i++;
        }

        // Sorting the keys in String's natural order makes the result independent of HashMap
        // iteration order; for {v=1.0, apptype=2} the middle part is "apptype2v1.0". A null key
        // would make the sort throw.
        Arrays.sort(keyArr);
        for (String key : keyArr) {
            sb.append(key);
            // StringBuilder.append(Object) writes a null value as "null".
            sb.append(paramsMap.get(key));
        }
        sb.append("YOUR_SIGN_SALT");
        return Md5Encrypt.md5(sb.toString());
    }


    /**
     * Non-static inner class, so its callbacks can reach this activity's dialog and toast helpers.
     * The base onResponse only logs and leaves the dialog up, so subclass code must dismiss it.
     */
    public abstract class BaseCallBack<T> implements retrofit2.Callback<T> {

        protected BaseCallBack() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            L.e(TAG, response.body() == null ? "结果：null" : "结果：" + response.body().toString());
            L.e("tag", response.code() + "--");
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            dismissDialog();
            L.e(TAG, t.getMessage(), t);
            showToast("网络连接错误");
        }
    }


}
