/*
 * Shows one tour guide's details and lets the user either choose that guide or end the guide's
 * service, depending on the "flag" argument. initUi reads the guide from the "entity" argument and
 * fills name, type, place and remarks. initData then requests the guide's detail by id to fill
 * service count, card id and sex. The button asks for confirmation in an AlertDialog before
 * calling selectTourguide or overTourguideSrv. Both requests finish the activity with RESULT_OK
 * when respCode is 0 and otherwise show the server message.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTDaoYouFragment extends BaseFragment {
    @BindView(R.id.name)
    TextView mNameTextView;
    @BindView(R.id.type)
    TextView mTypeTextView;
    @BindView(R.id.destname)
    TextView mDestnameTextView;
    @BindView(R.id.serviceCount)
    TextView mServiceCount;
    @BindView(R.id.sex)
    TextView mSexTextView;
    @BindView(R.id.remarks)
    TextView mRemarksTextView;
    @BindView(R.id.over_server)
    TextView mSelectItTextView;
    @BindView(R.id.head)
    SimpleDraweeView mHeadSimpleDraweeView;
    @BindView(R.id.zj)
    TextView mZjTextView;
    /**
     * Set in initUi from the "entity" argument; getTourguideDetail reads its id, so initUi has to
     * run before initData.
     */
    private SDTMyDaoYouEntity.TourguidesBean mBean;

    @OnClick({R.id.over_server})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.over_server:
                // Flag 0 means choose and 1 means end service; any other value makes the click do
                // nothing.
                if (getArguments().getInt("flag") == 0){
                    new AlertDialog.Builder(getContext())
                            .setMessage("确认选择该导游？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request runs only after confirmation; the negative
                                    // button has no listener and just closes the dialog.
                                    selectTourguide();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }else if (getArguments().getInt("flag") == 1){
                    new AlertDialog.Builder(getContext())
                            .setMessage("确认结束服务？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    overTourguideSrv();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtdao_you;
    }

    @Override
    protected void initUi() {
        mBean = getArguments().getParcelable("entity");
        // The button label follows the same flag; for other values the label keeps its layout
        // text.
        if (getArguments().getInt("flag") == 0){
            mSelectItTextView.setText("就选TA");
        }else if (getArguments().getInt("flag") == 1){
            mSelectItTextView.setText("结束服务");
        }
        mHeadSimpleDraweeView.setImageURI(mBean.getHeadImgUrl());
        mNameTextView.setText(mBean.getNickname());
        // Type 1 gets the first label and any other value the second.
        mTypeTextView.setText("导游类型：" + (mBean.getType() == 1 ? "虚拟导游" : "线下导游"));
        mDestnameTextView.setText("服务地点：" + mBean.getDestname());
        // Null remarks become an empty string before Html.fromHtml parses them; joining the result
        // to the prefix keeps its text with tags removed.
        mRemarksTextView.setText("自我介绍：" + (Html.fromHtml(mBean.getRemarks() == null ? "" : mBean.getRemarks())));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getTourguideDetail();
    }

    /**
     * 就选Ta
     */
    private void selectTourguide(){
        // Sends the guide id, the stored userId, and the urid, start date, end date and remarks
        // taken from the arguments.
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tourguideid", mBean.getId());
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("urid", getArguments().getString("urid"));
        hashMap.put("beginDate", getArguments().getString("startTime"));
        hashMap.put("endDate", getArguments().getString("endTime"));
        hashMap.put("remarks", getArguments().getString("remarks"));
        SDTApplication.getRetrofitInstance().create(IUser.class).selectTourguide(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        // The dialog is dismissed before the body is read, so it closes on both
                        // success and error replies.
                        dismissDialog();
                        BaseEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            // RESULT_OK tells the opening activity that a guide was chosen before
                            // this screen closes.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 结束服务
     */
    private void overTourguideSrv(){
        // Shows a progress dialog that stays up until the reply arrives.
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        // In end-service mode, the service record's own id comes with the arguments.
        hashMap.put("tourguidesrvid", getArguments().getString("tourguidesrvid"));
        hashMap.put("userId", mPreferences.getString("userId"));
        SDTApplication.getRetrofitInstance().create(IUser.class).overTourguideSrv(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        BaseEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
    /**
     * 获取导游详情
     */
    private void getTourguideDetail() {
        // Uses the id from the bean passed in, so this needs mBean already set.
        showProgressDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("tourguideid",  mBean.getId());
        SDTApplication.getRetrofitInstance().create(IUser.class).getTourguideDetail(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTMyDaoYouEntity>() {
                    @Override
                    public void onResponse(Call<SDTMyDaoYouEntity> call, Response<SDTMyDaoYouEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        SDTMyDaoYouEntity entity = response.body();
                        // The empty check comes first, so the get(0) calls below run only when the
                        // list has an entry.
                        if (entity.getRespCode() == 0 && entity.getTourguides().isEmpty()) {
                            showToast("未能找到该导游！");
                        } else if (entity.getRespCode() == 0) {
                            // Only the first guide in the reply is read. This fills the count,
                            // card number and sex, which the passed bean does not supply.
                            mServiceCount.setText("服务次数：" + entity.getTourguides().get(0).getServiceCount());
                            mZjTextView.setText("导游证件：" + entity.getTourguides().get(0).getCardId());
                            // Sex 1 shows the first label; any other value shows the second.
                            mSexTextView.setText("导游性别：" + (entity.getTourguides().get(0).getSex() == 1 ? "男" : "女"));
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }
}
