/*
 * Shows the signed-in user's routes in a list that refreshes on pull and loads more pages as the
 * user scrolls, and lets each row open, share, delete, finish, start or rate a route. getRouteList
 * fetches one page filtered by `type` and either replaces or appends the adapter data, while
 * onRefresh resets `pageIndex` to 1 before loading. Each row's buttons call the status-update
 * requests; on success, the delete, finish and start requests call onRefresh to reload the list.
 * Starting a route that has a leader but no car count first collects travel info through a dialog
 * and putTravelInfo. Screens opened for a result reload the list when they come back with
 * RESULT_OK.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTCommentLeaderActivity;
import com.zendeza.selfdrivingtravel.activity.SDTInviteCodeActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRouteDetailActivity2;
import com.zendeza.selfdrivingtravel.activity.SDTRoutePlanActivity;
import com.zendeza.selfdrivingtravel.activity.SDTShareActivity;
import com.zendeza.selfdrivingtravel.activity.SDTStartActivity;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTRouteFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Next page to request. onRefresh sets it to 1 and each successful getRouteList raises it by
     * one, so after a refresh has loaded page 1, the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Sent as the "status" filter of the list request. The default asks for statuses 1 and 2. When
     * the fragment has arguments, initUi replaces it with their "type" value, which becomes null
     * if that key is absent.
     */
    private String type = "1,2";
    @BindView(R.id.route_add)
    TextView mAddIcon;
    @BindView(R.id.route_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.route_srl)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Bar holding the add button. It is hidden whenever the fragment is given arguments.
     */
    @BindView(R.id.route_linear_layout)
    LinearLayout mRouteToolbar;
    /**
     * Created in initUi. initListener attaches the load-more listener to it, so initUi must run
     * before initListener.
     */
    private BaseQuickAdapter<SDTMyRouteEntity.Routes, BaseViewHolder> mAdapter;

    @OnClick({R.id.route_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.route_add:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // The order of these entries sets the `which` index that the listener below
                // switches on.
                String[] ss = {"新增线路", "好友分享线路"};
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ss);
                builder.setAdapter(aa, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice 0 opens the planner and choice 1 the invite code screen, both with
                        // request 20 so the list reloads after a route is added or joined.
                        switch (which) {
                            case 0:

                                moveToActivityForResult(SDTRoutePlanActivity.class, 20);

                                break;
                            case 1:

                                moveToActivityForResult(SDTInviteCodeActivity.class, 20);

                                break;
                        }
                    }
                });

                builder.show();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtroute;
    }

    @Override
    protected void initUi() {
        // Arguments mark the list as shown with a fixed status filter. The filter then comes from
        // the arguments and the add toolbar is hidden.
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getString("type");
            mRouteToolbar.setVisibility(View.GONE);
        }
        // Binds one route per row. Rows are recycled, so every listener and every visibility is
        // set again on each bind rather than only once.
        mAdapter = new BaseQuickAdapter<SDTMyRouteEntity.Routes, BaseViewHolder>(R.layout.item_my_route) {
            @Override
            protected void convert(BaseViewHolder helper, final SDTMyRouteEntity.Routes item) {
                SimpleDraweeView my_route_image = helper.getView(R.id.my_route_image);
                TextView over = helper.getView(R.id.my_route_over);
                TextView go = helper.getView(R.id.my_route_go);
                TextView comment = helper.getView(R.id.my_route_comment);
                TextView my_route_look = helper.getView(R.id.my_route_look);
                TextView my_route_name = helper.getView(R.id.my_route_name);
                TextView my_route_status = helper.getView(R.id.my_route_status);
                TextView my_route_leader = helper.getView(R.id.my_route_leader);
                TextView my_route_total_distance = helper.getView(R.id.my_route_total_distance);
                TextView my_route_total_duration = helper.getView(R.id.my_route_total_duration);
                TextView share = helper.getView(R.id.share_bt);
                TextView my_route_delete = helper.getView(R.id.my_route_delete);
                LinearLayout ll = helper.getView(R.id.ll);

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至详情
                        if (item.getStatus() != 2 && item.getStatus() != 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("routes", item);
                            bundle.putInt("tag", 1);
                            moveToActivityForResult(SDTRouteDetailActivity2.class,bundle, 30);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("routes", item);
                            bundle.putInt("tag", 0);
                            moveToActivityForResult(SDTRouteDetailActivity2.class,bundle, 30);
                        }
                    }
                });

                // This button and the share button below do the same thing: each opens the share
                // screen with the route's invite code.
                my_route_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至分享页面
                        Bundle bundle = new Bundle();
                        bundle.putString("inviteCode", item.getInviteCode());
                        moveToActivity(SDTShareActivity.class, bundle);
                    }
                });
                my_route_total_distance.setText(item.getMetres() / 1000 + "公里");
                // The route stores minutes, so it is cast to int and multiplied by 60 to give
                // seconds for TimeUtil; for example 90 minutes gives 5400 seconds.
                my_route_total_duration.setText(TimeUtil.secToTime((int) item.getMinute() * 60));
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至分享页面
                        Bundle bundle = new Bundle();
                        bundle.putString("inviteCode", item.getInviteCode());
                        moveToActivity(SDTShareActivity.class, bundle);
                    }
                });
                // Deletion asks for confirmation first. Only the positive button calls
                // delUserRoute, which reloads the list if the server accepts.
                my_route_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getContext()).setMessage("确定删除这条线路？")
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        delUserRoute(item.getRid());
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });

                my_route_name.setText(item.getRname());
                // Status 1 shows the start and delete buttons, status 2 the finish button, status
                // 3 the rating button only when the route has a leader, and status 4 none. Each
                // case sets all four buttons because the row may be a recycled one. Any other
                // status leaves the label empty.
                String status = "";
                switch (item.getStatus()) {
                    case 1:
                        status = "待出行";
                        go.setVisibility(View.VISIBLE);
                        over.setVisibility(View.GONE);
                        comment.setVisibility(View.GONE);
                        my_route_delete.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        status = "已出行";
                        over.setVisibility(View.VISIBLE);
                        go.setVisibility(View.GONE);
                        comment.setVisibility(View.GONE);
                        my_route_delete.setVisibility(View.GONE);
                        break;
                    case 3:
                        // With no leader there is no one to rate, so status 3 reads as ended
                        // instead of awaiting a rating.
                        if (TextUtils.isEmpty(item.getLeader())) {
                            status = "已结束";
                            comment.setVisibility(View.GONE);
                        } else {
                            status = "待评价";
                            comment.setVisibility(View.VISIBLE);
                        }
                        go.setVisibility(View.GONE);
                        over.setVisibility(View.GONE);
                        my_route_delete.setVisibility(View.GONE);
                        break;
                    case 4:
                        status = "已评价";
                        go.setVisibility(View.GONE);
                        over.setVisibility(View.GONE);
                        comment.setVisibility(View.GONE);
                        my_route_delete.setVisibility(View.GONE);
                        break;
                }
                my_route_status.setText(status);
                my_route_leader.setText("创建人：" + item.getCreatename());
                my_route_image.setImageURI(item.getRoutePic());

                // Finishing asks for confirmation in a custom dialog that shows the route name.
                // Confirm sends the finished-status request and then closes the dialog.
                over.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
                        dialog.setContentView(R.layout.dialog_finish);
                        dialog.setCancelable(true);
                        dialog.show();

                        TextView name = (TextView) dialog.findViewById(R.id.finish_name);
                        name.setText(item.getRname());

                        TextView cancel = (TextView) dialog.findViewById(R.id.finish_cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        TextView confirm = (TextView) dialog.findViewById(R.id.finish_confirm);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateRouteStatusTraveled(item.getRid());
                                dialog.dismiss();
                            }
                        });
                    }
                });

                // A route with no leader starts at once. A route with a leader must have a car
                // count first: if that is empty, the travel info dialog collects it and only then
                // starts the route.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.getLeader())) {
                            updateRouteStatusTraveling(item.getRid(), item);
                        } else {
                            if (TextUtils.isEmpty(item.getCarcount())) {
                                showTravelDialog(item.getRid(), item);
                            } else {
                                updateRouteStatusTraveling(item.getRid(), item);
                            }
                        }
                    }
                });

                // Rating uses request 10, so the list reloads when the rating screen returns
                // RESULT_OK.
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至领队评论页面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("routes", item);
                        moveToActivityForResult(SDTCommentLeaderActivity.class, bundle, 10);
                    }
                });
            }
        };
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The empty view is attached to the RecyclerView's parent, so it shows there whenever the
        // adapter has no rows.
        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more passes false so the next page is appended instead of replacing the list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRouteList(false);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through onRefresh, so it starts from page 1 and shows the refresh
        // spinner.
        onRefresh();
    }

    /**
     * 10 is the leader comment screen, 20 the route planner or invite code screen, and 30 the detail and start screens.
     * Each one reloads the list from page 1, but only when it returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                onRefresh();
            } else if (requestCode == 20) {
                onRefresh();
            } else if (requestCode == 30) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset before the request, and true makes the response replace the current
        // rows.
        pageIndex = 1;
        mRefreshLayout.setRefreshing(true);
        getRouteList(true);
    }

    /**
     * Sends the user id and the route's id. A response code of 0 reloads the list from page 1; any
     * other code shows the server message and leaves the list as it is.
     */
    private void delUserRoute(String urId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("urId", urId);
        SDTApplication.getRetrofitInstance().create(IRoute.class).delUserRoute(getParams(hashMap)).enqueue(new BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                BaseEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    onRefresh();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * Requests page `pageIndex` with the status filter `type`. On any response the spinner stops.
     * On code 0, `pageIndex` goes up by one before the rows are used. With isClear the rows
     * replace the list. Otherwise an empty page ends load-more and a non-empty page is appended.
     * For example, refresh loads page 1 and sets the index to 2; if page 2 then comes back empty,
     * load-more ends and the index is 3. A non-zero code leaves the index unchanged, so the same
     * page is asked for again.
     */
    private void getRouteList(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("status", type);
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        SDTApplication.getRetrofitInstance().create(IRoute.class).getMyRouteList(getParams(hashMap)).enqueue(new BaseCallBack<SDTMyRouteEntity>() {
            @Override
            public void onResponse(Call<SDTMyRouteEntity> call, Response<SDTMyRouteEntity> response) {
                super.onResponse(call, response);
                mRefreshLayout.setRefreshing(false);
                SDTMyRouteEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    pageIndex++;
                    if (isClear) {
                        mAdapter.setNewData(entity.getRoutes());
                    } else {
                        if (entity.getRoutes().isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(entity.getRoutes());
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * Marks the route as finished. The mileage field is always sent as the string "100". A
     * progress dialog covers the request and is dismissed on the response; code 0 reloads the
     * list, and any other code shows the server message.
     */
    private void updateRouteStatusTraveled(String urId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("urId", urId);
        hashMap.put("mileage", "100");
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).updateRouteStatusTraveled(getParams(hashMap)).enqueue(new BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                BaseEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    onRefresh();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * Collects travel info through four counters and a start date, then hands them to
     * putTravelInfo. Each counter button reads its number back from the text view, so the layout
     * must start each one with an integer. The first counter's text is sent as "day", the second
     * as "adultcount", the third as "childrencount" and the fourth as "carcount".
     */
    private void showTravelDialog(final String urId, final SDTMyRouteEntity.Routes item) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_travel_info);
        dialog.setCancelable(true);
        dialog.show();

        final ImageView tianjian = (ImageView) dialog.findViewById(R.id.tian_jian);
        final TextView tian_txt = (TextView) dialog.findViewById(R.id.tian_txt);
        final ImageView tianjia = (ImageView) dialog.findViewById(R.id.tian_jia);

        tianjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrementing stops at 1, so 2 becomes 1 and then stays at 1. Increments have no
                // upper bound.
                int count = Integer.parseInt(tian_txt.getText().toString().trim());
                if (count != 1) {
                    count--;
                    tian_txt.setText(String.valueOf(count));
                }
            }
        });

        tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(tian_txt.getText().toString().trim());
                count++;
                tian_txt.setText(String.valueOf(count));
            }
        });

        final ImageView manJian = (ImageView) dialog.findViewById(R.id.man_jian);
        final TextView man_tex = (TextView) dialog.findViewById(R.id.man_tex);
        final ImageView manJia = (ImageView) dialog.findViewById(R.id.man_jia);

        manJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(man_tex.getText().toString().trim());
                if (count != 1) {
                    count--;
                    man_tex.setText(String.valueOf(count));
                }
            }
        });

        manJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(man_tex.getText().toString().trim());
                count++;
                man_tex.setText(String.valueOf(count));
            }
        });

        final ImageView child_jian = (ImageView) dialog.findViewById(R.id.child_jian);
        final TextView child_txt = (TextView) dialog.findViewById(R.id.child_txt);
        final ImageView child_jia = (ImageView) dialog.findViewById(R.id.child_jia);

        child_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(child_txt.getText().toString().trim());
                // Unlike the other counters, this one may go down to 0.
                if (count != 0) {
                    count--;
                    child_txt.setText(String.valueOf(count));
                }
            }
        });

        child_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(child_txt.getText().toString().trim());
                count++;
                child_txt.setText(String.valueOf(count));
            }
        });

        final ImageView car_jian = (ImageView) dialog.findViewById(R.id.car_jian);
        final TextView car_txt = (TextView) dialog.findViewById(R.id.car_txt);
        final ImageView car_jia = (ImageView) dialog.findViewById(R.id.car_jia);


        car_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(car_txt.getText().toString().trim());
                // The car count keeps a minimum of 1, like the first two counters.
                if (count != 1) {
                    count--;
                    car_txt.setText(String.valueOf(count));
                }

            }
        });

        car_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(car_txt.getText().toString().trim());
                count++;
                car_txt.setText(String.valueOf(count));
            }
        });


        final TextView data = (TextView) dialog.findViewById(R.id.data);

        // Today's date seeds both the initial text and the picker. The picker's later choices do
        // not change `calendar`, so reopening the picker starts at today again.
        final Calendar calendar = Calendar.getInstance();
        final DecimalFormat decimalFormat = new DecimalFormat("00");

        // Calendar months start at 0, hence the +1. This initial text is not zero-padded: month 3,
        // day 5 shows as "-3-5", while a picked date shows as "-03-05".
        data.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month also starts at 0. The DecimalFormat pads month and
                        // day to two digits.
                        data.setText(year + "-" + decimalFormat.format(month + 1) + "-" + decimalFormat.format(dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so a failure is reported only by
                // the toast in putTravelInfo.
                dialog.dismiss();
                putTravelInfo(tian_txt.getText().toString().trim(), urId, man_tex.getText().toString(), child_txt.getText().toString().trim(), car_txt.getText().toString().trim(),
                        data.getText().toString().trim(), item);
            }
        });
    }

    /**
     * Saves the travel info for the route. Only when the server answers with code 0 does it go on
     * to updateRouteStatusTraveling, so a route is never started without its info being accepted.
     * Any other code shows the server message and leaves the status unchanged.
     */
    private void putTravelInfo(String day, final String urId, String man, String child, String car, String data, final SDTMyRouteEntity.Routes item) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("urId", urId);
        hashMap.put("adultcount", man);
        hashMap.put("childrencount", child);
        hashMap.put("carcount", car);
        hashMap.put("day", day);
        hashMap.put("beginDate", data);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).putTravelInfo(getParams(hashMap)).enqueue(new BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                BaseEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    updateRouteStatusTraveling(urId, item);
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }


    /**
     * Marks the route as being travelled. On success it opens the start screen with request 30,
     * then reloads the list. Any other code shows the server message and opens nothing.
     */
    private void updateRouteStatusTraveling(String urId, final SDTMyRouteEntity.Routes item) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("urId", urId);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).updateRouteStatusTraveling(getParams(hashMap)).enqueue(new BaseCallBack<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                BaseEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // The tag follows the same rule as the row click: statuses 1 and 2 give tag 0
                    // and any other status gives tag 1. The status used is the one the row was
                    // bound with, not the one just set on the server.
                    if (item.getStatus() != 2 && item.getStatus() != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("routes", item);
                        bundle.putInt("tag", 1);
                        moveToActivityForResult(SDTStartActivity.class, bundle, 30);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("routes", item);
                        bundle.putInt("tag", 0);
                        moveToActivityForResult(SDTStartActivity.class,bundle, 30);
                    }
                    // The list reloads as soon as the start screen opens, and again if that screen
                    // returns RESULT_OK.
                    onRefresh();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }
}
