/*
 * Shows one saved route, passed in through the "routes" intent extra: its title, total distance
 * and a list of its stops, each with leg distance, duration and a two-state selector styled by the
 * stop's type. Routes whose status is 1 get a delete action that asks for confirmation, calls the
 * delete-route service and then returns RESULT_OK. The map-mode button opens SDTStartActivity with
 * request code 10. A RESULT_OK coming back from it is passed on to this screen's caller before
 * this screen closes.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 路线详情，常用路线
 */

public class SDTRouteDetailActivity2 extends BaseActivity {

    /**
     * Set once in initUi from the intent, then read again by the delete and map-mode handlers.
     */
    private SDTMyRouteEntity.Routes mRoutes;// 选中的路线
    /**
     * Backing list for the adapter, filled once from the route's afters; its size also decides
     * which row gets the end icon.
     */
    private ArrayList<SDTMyRouteEntity.Routes.Afters> mArrayList = new ArrayList<>();// 列表数据集
    private CommonAdapter<SDTMyRouteEntity.Routes.Afters> mAdapter;// 列表适配器

    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;// 标题栏标题
    @BindView(R.id.toolbar_right_title)
    TextView mRightTitleTextView;// 标题栏右标题
    @BindView(R.id.route_detail2_lv)
    ListView mListView;// 路线列表
    @BindView(R.id.route_detail2_name)
    TextView mNameTextView;// 途经点数量
    @BindView(R.id.route_detail2_distance)
    TextView mDistanceTextView;// 路线距离

    @OnClick({R.id.toolbar_back, R.id.toolbar_right_title, R.id.route_detail2_cancel, R.id.route_detail2_map_mode})
    public void onClick(View button) {
        switch (button.getId()) {

            case R.id.toolbar_back:// 返回按钮，返回上个页面
                finish();
                break;
            case R.id.toolbar_right_title:// 删除此线路
                // Only status 1 routes offer deletion; for other routes a click on the right title
                // does nothing.
                if (mRoutes.getStatus() == 1) {
                    new AlertDialog.Builder(SDTRouteDetailActivity2.this)
                            .setMessage("确定删除这条线路？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is sent only after the user confirms; "取消" just
                                    // dismisses the dialog.
                                    delUserRoute(mRoutes.getRid());// 删除此线路
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                break;
            case R.id.route_detail2_cancel:
                // 取消
                finish();
                break;
            case R.id.route_detail2_map_mode:
                // 地图模式
                Bundle bundle = new Bundle();
                // The whole route object is handed on, and the "tag" extra this page received is
                // forwarded unchanged, defaulting to 0 when absent.
                bundle.putSerializable("routes", mRoutes);
                bundle.putInt("tag", getIntent().getIntExtra("tag", 0));
                // Request code 10 is what onActivityResult checks to recognise the map page's
                // answer.
                moveToActivityForResult(SDTStartActivity.class, bundle, 10);
                break;
        }
    }

    /**
     * 删除线路
     *
     * @param urId 用户线路ID
     */
    private void delUserRoute(String urId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("userId", mPreferences.getString("userId"));
        params.put("urId", urId);

        SDTApplication.getRetrofitInstance()
                .create(IRoute.class)
                .delUserRoute(getParams(params))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);

                        BaseEntity entity = response.body();

                        // A response code of 0 means the deletion succeeded: RESULT_OK tells the
                        // calling page and this page closes. Any other code leaves the page open
                        // and shows the server's message.
                        if (entity.getRespCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtroute_detail2);
    }

    @Override
    protected void initUi() {
        // Expects a Serializable SDTMyRouteEntity.Routes under "routes"; the calls below use it
        // without a null check.
        mRoutes = (SDTMyRouteEntity.Routes) getIntent().getSerializableExtra("routes");
        // The delete label and its outlined background appear only for status 1, matching the
        // check in onClick.
        if (mRoutes.getStatus() == 1) {
            mRightTitleTextView.setText("删除线路");
            mRightTitleTextView.setBackgroundResource(R.drawable.shape_black_sto);
        }
        mTitleTextView.setText(mRoutes.getRname());// 线路标题
        mNameTextView.setText(mRoutes.getTagName());// 线路标签
        // Metres divided by 1000 gives the kilometre figure shown, e.g. 12000 becomes 12公里.
        mDistanceTextView.setText(mRoutes.getMetres() / 1000 + "公里");// 线路距离

        // The stops are copied into the adapter's list, and the label then shows their count, e.g.
        // three stops give 途经3点, replacing the tag name set just above.
        mArrayList.addAll(mRoutes.getAfters());
        mNameTextView.setText("途经" + mArrayList.size() + "点");
        // 列表元素不加点击事件
        mAdapter = new CommonAdapter<SDTMyRouteEntity.Routes.Afters>(SDTRouteDetailActivity2.this, R.layout.item_route_detail_2, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTMyRouteEntity.Routes.Afters item, int position) {
                ImageView icon = holder.getView(R.id.route_detail_icon);// 线路图标
                TextView route_detail_txt = holder.getView(R.id.route_detail_txt);// 途经点名称
                RadioGroup radioGroup = holder.getView(R.id.custom_rg);
                RadioButton rb1 = holder.getView(R.id.custom_rb_1);
                RadioButton rb2 = holder.getView(R.id.custom_rb_2);
                TextView route_detail2_distance = holder.getView(R.id.route_detail2_distance);
                TextView route_detail2_duration = holder.getView(R.id.route_detail2_duration);
                LinearLayout ll = holder.getView(R.id.route_detail2_ll);

                // The first row hides its leg distance and duration block; every later row shows
                // it.
                if (position == 0) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                }

                route_detail2_distance.setText(item.getMetres() / 1000 + "公里");
                // The cast applies to getMinute() before the multiplication, so 12.7 minutes
                // becomes 12 and TimeUtil.secToTime receives 720 seconds.
                route_detail2_duration.setText("约" + TimeUtil.secToTime((int) item.getMinute() * 60));

                // The first row takes the top icon, the last row the bottom icon and the rest the
                // middle one. A single-stop list gets the top icon because position 0 is checked
                // first.
                if (position == 0) {
                    icon.setImageResource(R.mipmap.icon_top);
                } else if (position == (mArrayList.size() - 1)) {
                    icon.setImageResource(R.mipmap.icon_b);
                } else {
                    icon.setImageResource(R.mipmap.icon_m);
                }

                // Types 1 and 2 pick different selector backgrounds and swap which button's text
                // is white; other type values change nothing here.
                if (item.getType() == 1) {
                    radioGroup.setBackgroundResource(R.mipmap.icon_rg_bj);
                    rb1.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity2.this, R.color.white));
                    rb2.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity2.this, R.color.colorPrimary));
                } else if (item.getType() == 2) {
                    radioGroup.setBackgroundResource(R.mipmap.icon_rg_bj_2);
                    rb1.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity2.this, R.color.red));
                    rb2.setTextColor(ContextCompat.getColor(SDTRouteDetailActivity2.this, R.color.white));
                }

                route_detail_txt.setText(item.getAname());
            }
        };

        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    // 地图模式页面返回成功时，回传结果并关闭本页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the map page opened with code 10 closes this page, passing
        // RESULT_OK on to this page's own caller.
        if (resultCode == RESULT_OK && requestCode == 10) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
