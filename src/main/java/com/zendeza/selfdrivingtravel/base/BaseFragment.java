/*
 * Base for the app's fragments, with setup split across the fragment lifecycle. onCreate loads
 * preferences and builds a progress dialog on the host activity, and onCreateView inflates the
 * layout from getLayoutId and binds ButterKnife to it. onActivityCreated then runs initUi,
 * initListener and initData in that order, so the hooks see bound views. The navigation, dialog,
 * parameter-signing and RecyclerView helpers work as in the activity base, and BaseCallBack
 * reports Retrofit failures through this fragment's dialog and toast. Unlike the activity base,
 * nothing here joins the activity stack.
 */
package com.zendeza.selfdrivingtravel.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zendeza.selfdrivingtravel.Config;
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
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {

    protected static final String TAG = BaseFragment.class.getSimpleName();

    protected DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    protected SDTPreferences mPreferences;
    protected ProgressDialog mProgressDialog;
    protected int pageSize = 10;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = new SDTPreferences(getActivity());
        // Built once per fragment instance, against the host activity, and kept while the view may
        // be recreated by later onCreateView calls.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle("请稍后");
        mProgressDialog.setMessage("请不要着急哦，亲~");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views bound there are available to every hook.
        initUi();
        initListener();
        initData();
    }


    protected abstract void initUi();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();


    protected void showToast(String txt) {
        // an answer may arrive after the fragment has left its activity, and then there is no context
        if (getActivity() != null) {
            Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show();
        }
    }

    protected void moveToActivity(Class<?> classTobeMoved) {
        Intent intent = new Intent(getActivity(), classTobeMoved);
        startActivity(intent);
    }

    protected void moveToActivity(Class<?> classTobeMoved, Bundle bundle) {
        Intent intent = new Intent(getActivity(), classTobeMoved);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Started through the fragment, so the result is routed back to this fragment's
     * onActivityResult.
     */
    protected void moveToActivityForResult(Class<?> classTobeMoved, int requestCode) {
        Intent intent = new Intent(getActivity(), classTobeMoved);
        startActivityForResult(intent, requestCode);
    }

    protected void moveToActivityForResult(Class<?> classTobeMoved, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), classTobeMoved);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The isShowing check keeps repeated calls from showing the single dialog again.
     */
    protected void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Caller entries override the common ones because they are put last, and the signature covers
     * every entry except the "sign" it produces.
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
        // the dialog keeps a context when an answer that asks again comes after the fragment left its activity
        paramsMap.put("v", Config.getVersionName(mProgressDialog.getContext()));
        paramsMap.put("timestamp", Config.getTimestamp());
        paramsMap.put("apptype", Config.getAppType());
        return paramsMap;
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

        // Sorting fixes the key order regardless of HashMap iteration. For {v=1.0, apptype=2} the
        // part between the salts is "apptype2v1.0", and a null value appears as "null".
        Arrays.sort(keyArr);
        for (String key : keyArr) {
            sb.append(key);
            sb.append(paramsMap.get(key));
        }
        sb.append("YOUR_SIGN_SALT");
        return Md5Encrypt.md5(sb.toString());

    }

    protected void dismissDialog() {
        mProgressDialog.dismiss();
    }

    /**
     * With range 800 and extent 300, an offset of 500 or more gives true; a null view gives false.
     */
    public boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange());
    }

    /**
     * Inner class so its methods can use this fragment's dialog and toast. onResponse only logs
     * the body, leaving the dialog for subclass code to dismiss.
     */
    public abstract class BaseCallBack<T> implements Callback<T> {

        protected BaseCallBack() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            L.e(TAG, response.body() == null ? "结果：null" : "结果：" + response.body().toString());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Logs first, then dismisses and toasts. showToast skips the toast when the fragment
            // has no activity.
            L.e(TAG, t.getMessage(), t);
            dismissDialog();
            showToast("网络连接错误");
        }
    }
}
