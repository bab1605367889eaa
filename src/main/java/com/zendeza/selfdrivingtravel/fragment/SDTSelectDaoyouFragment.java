/*
 * Screen where the user searches for a tour guide by destination keyword, guide type and a service
 * date range. initUi fills the range with today and tomorrow. The two date pickers then keep the
 * startTime/endTime strings, their startLong/endLong values and the shown weekday and inclusive
 * day count in step. next() checks the input and posts the search. If guides come back, it opens
 * SDTTourGuideDetailActivity with request code 10. When that activity returns RESULT_OK,
 * onActivityResult asks the hosting SDTMyTourGuideActivity to switch fragments.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTMyTourGuideActivity;
import com.zendeza.selfdrivingtravel.activity.SDTTourGuideDetailActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择导游界面
 */
public class SDTSelectDaoyouFragment extends BaseFragment {


    @BindView(R.id.start_time_week)
    TextView mStartWeekTextView;
    @BindView(R.id.end_time_week)
    TextView mEndWeekTextView;
    @BindView(R.id.keyword)
    EditText mKeywordEditText;
    @BindView(R.id.select_dao_you_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.start_time_text)
    TextView mStartTimeTextView;
    @BindView(R.id.end_time_text)
    TextView mEndTimeTextView;
    @BindView(R.id.beizhu)
    EditText mBeizhuEditText;
    @BindView(R.id.select_daoyou_day)
    TextView mDayTextView;

    /**
     * Start date as year-month-day text with unpadded month and day; an empty string means no
     * start is chosen.
     */
    private String startTime;
    private String endTime;
    /**
     * Taken once when the fragment is created, so both pickers always open on that day, not on the
     * currently chosen dates.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Parsed form of startTime from TimeUtil.getData2; it is used only to compare against endLong
     * and to count days.
     */
    private long startLong;
    private long endLong;

    @OnClick({R.id.start_time, R.id.end_time, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                //开始时间
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, so month + 1 is needed for the text
                        // that TimeUtil.getData2 parses.
                        mStartWeekTextView.setText(TimeUtil.getWeek(TimeUtil.getData2(year + "-" + (month + 1) + "-" + day)));
                        startTime = year + "-" + (month + 1) + "-" + day;
                        mStartTimeTextView.setText(startTime);
                        startLong = TimeUtil.getData2(startTime);
                        // An end date now before the start is emptied like a rejected one, so a new
                        // one must be picked; a kept end date gets its day count again.
                        if (endLong < startLong) {
                            endTime = "";
                            mEndTimeTextView.setText("");
                            mEndWeekTextView.setText("");
                        }
                        // Day count is inclusive: start and end two days apart give 2 days of
                        // milliseconds / 86,400,000 = 2, plus 1, so "3日". An emptied end date
                        // shows no count.
                        mDayTextView.setText(TextUtils.isEmpty(endTime) ? "" : (endLong - startLong) / (3600 * 24 * 1000) + 1 + "日");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.end_time:

                // An end date is measured against startTime/startLong, so picking one is refused
                // until a start exists.
                if (TextUtils.isEmpty(startTime)) {
                    showToast("请先选择服务开始时间！");
                    break;
                }

                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        endTime = year + "-" + (month + 1) + "-" + day;
                        endLong = TimeUtil.getData2(endTime);
                        // The check is strict, so an end equal to the start is accepted and shows
                        // "1日". A rejected end empties endTime, and next() then refuses to search
                        // until a valid end is picked.
                        if (endLong < startLong) {
                            showToast("服务结束时间不能小于开始时间");
                            endTime = "";
                        } else {
                            mEndTimeTextView.setText(endTime);
                            mEndWeekTextView.setText(TimeUtil.getWeek(TimeUtil.getData2(year + "-" + (month + 1) + "-" + day)));
                            mDayTextView.setText((endLong - startLong) / (3600 * 24 * 1000) + 1 + "日");
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.next:
                //下一步
                next();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtselect_daoyou;
    }

    @Override
    protected void initUi() {
        startTime = TimeUtil.getData();
        startLong = TimeUtil.getData2(startTime);
        mStartWeekTextView.setText(TimeUtil.getWeek(TimeUtil.getData2(startTime)));
        mStartTimeTextView.setText(startTime);
        // Adds 24 hours in milliseconds to now to get tomorrow's date text. The default range
        // therefore normally shows "2日".
        endTime = TimeUtil.getData(System.currentTimeMillis() + 1000 * 60 * 60 * 24);
        endLong = TimeUtil.getData2(endTime);
        mEndTimeTextView.setText(endTime);
        mEndWeekTextView.setText(TimeUtil.getWeek(TimeUtil.getData2(endTime)));
        mDayTextView.setText((endLong - startLong) / (3600 * 24 * 1000) + 1 + "日");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one next() passes to moveToActivityForResult. The cast assumes
        // this fragment sits in SDTMyTourGuideActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            ((SDTMyTourGuideActivity) getActivity()).switchFragment();
        }
    }

    /**
     * 下一步
     */
    private void next() {
        // The keyword is captured as final so the response callback can pass the same text on to
        // the detail screen.
        final String keyword = mKeywordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入目的地关键字进行查询！");
            return;
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            showToast("请选择服务时间");
            return;
        }
        showProgressDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("type", ((RadioButton) mRadioGroup.getChildAt(0)).isChecked() ? 1 : 2);
        // Page 1 with a page size of Integer.MAX_VALUE asks for every matching guide in a single
        // response.
        map.put("pageIndex", 1);
        map.put("beginDate", startTime);
        map.put("userId", mPreferences.getString("userId"));
        map.put("endDate", endTime);
        map.put("pageSize", Integer.MAX_VALUE);
        SDTApplication.getRetrofitInstance().create(IUser.class)
                .searchTourguideList(getParams(map))
                .enqueue(new BaseCallBack<SDTMyDaoYouEntity>() {
                    @Override
                    public void onResponse(Call<SDTMyDaoYouEntity> call, Response<SDTMyDaoYouEntity> response) {
                        super.onResponse(call, response);
                        // The progress dialog is closed before the body is read, so it is
                        // dismissed for both success and error codes.
                        dismissDialog();
                        SDTMyDaoYouEntity entity = response.body();
                        // A response code of 0 means success. Any other code shows the server's
                        // message instead.
                        if (entity.getRespCode() == 0) {
                            if (entity.getTourguides().isEmpty()) {
                                showToast("未能搜索到相关导游！");
                            } else {
                                Bundle b = new Bundle();
                                b.putParcelable("entity", entity);
                                b.putString("keyword", keyword);
                                b.putString("type", ((RadioButton) mRadioGroup.getChildAt(0)).isChecked() ? "虚拟导游" : "线下导游");
                                b.putInt("flag", 0);
                                // The "urid" argument given to this fragment is forwarded
                                // unchanged to the detail screen.
                                b.putString("urid", getArguments().getString("urid"));
                                b.putString("remarks", mBeizhuEditText.getText().toString().trim());
                                b.putString("startTime", startTime);
                                b.putString("endTime", endTime);
                                moveToActivityForResult(SDTTourGuideDetailActivity.class, b, 10);
                            }

                        } else {
                            showToast(entity.getRespMsg());
                        }

                    }
                });
    }
}
