/*
 * Shows a paged list of destinations for the menu category the user picks, with weather filled in
 * for each row. initData asks for the menu list, and its reply builds one radio button per menu.
 * Checking the first button makes the group report a change, which stores that menu's level code
 * in levelCode and calls onRefresh. onRefresh resets pageIndex and loads page 1 in place of the
 * list, while load-more requests append later pages; each request reads the shared levelCode and
 * pageIndex. After every successful page, getWeathers asks for weather for all rows now in the
 * adapter and writes it back into them.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSearchActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotMenuEntity;
import com.zendeza.selfdrivingtravel.entity.SDTWeatherEntity;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IDestination;
import com.zendeza.selfdrivingtravel.util.ListDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SDTDestinationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Row adapter, built in initUi and reused by every page load; getWeathers reads and edits its
     * data list in place.
     */
    private BaseQuickAdapter<SDTHotDestinationEntity.Dests, BaseViewHolder> mAdapter;
    @BindView(R.id.destination_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.destination_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.destination_rv)
    RecyclerView mRecyclerView;
    /**
     * Stays null until a menu button is checked, and is sent unchanged with every list request,
     * including load-more pages.
     */
    private String levelCode;
    /**
     * Page to request next: 1 after a refresh, then raised only by a successful reply, so the
     * first load-more after a refresh asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Position in this list equals the id given to its radio button, which is how onCheckedChanged
     * finds the menu.
     */
    private ArrayList<SDTHotMenuEntity.Menus> mMenusArrayList = new ArrayList<>();

    @OnClick({R.id.destination_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.destination_search:
                moveToActivity(SDTSearchActivity.class);
                break;
            default:
                break;
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_sdtdestination;
    }

    protected void initUi() {


        mAdapter = new BaseQuickAdapter<SDTHotDestinationEntity.Dests, BaseViewHolder>(R.layout.item_destination) {
            @Override
            protected void convert(BaseViewHolder helper, SDTHotDestinationEntity.Dests item) {
                SimpleDraweeView image = helper.getView(R.id.route_image);
                TextView name = helper.getView(R.id.item_destination_name);
                TextView item_destination_tq = helper.getView(R.id.item_destination_tq);
                // Photos holds one or more image URLs separated by commas, and only the first is
                // shown: "a.jpg,b.jpg" gives "a.jpg". An empty value sets no image.
                if (!TextUtils.isEmpty(item.getPhotos())) {
                    if (item.getPhotos().contains(",")) {
                        image.setImageURI(item.getPhotos().substring(0, item.getPhotos().indexOf(",")));
                    } else {
                        image.setImageURI(item.getPhotos());
                    }

                }
                name.setText(item.getDname());
                // Shows condition and temperature as, for example, tq "Sunny" and wd "25" giving
                // "Sunny/25℃"; getWeathers later overwrites both fields.
                item_destination_tq.setText(item.getTq() + "/" + item.getWd() + "℃");
            }
        };


        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The empty layout is attached to the recycler's parent and appears while the adapter
        // holds no rows.
        mAdapter.setEmptyView(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ListDecoration(8));
        mRecyclerView.setAdapter(mAdapter);


    }

    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mRefreshLayout.setOnRefreshListener(this);


        // Load-more sends the current pageIndex, which the last successful reply has already
        // advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDestList(false);
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's name, id, photo string, coordinates and weather under these
                // keys to the scenic screen.
                SDTHotDestinationEntity.Dests dests = mAdapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("title",dests.getDname());
                bundle.putString("destId",dests.getDestId());
                bundle.putString("photos",dests.getPhotos());
                bundle.putDouble("lat",dests.getLat());
                bundle.putDouble("lng",dests.getLng());
                bundle.putString("tq",dests.getTq());
                bundle.putString("wd",dests.getWd());
                moveToActivity(SDTScenicActivity.class,bundle);
            }
        });
    }

    protected void initData() {
        getMenuList();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId works as a list index only because getMenuList gave each button its position
        // as id; the separator images between buttons have no such id and cannot be checked.
        levelCode = mMenusArrayList.get(checkedId).getLevelCode();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Shows the spinner by hand, because this also runs after a category change, when no swipe
        // has started it.
        mRefreshLayout.setRefreshing(true);
        getDestList(true);


    }

    /**
     * isClear true replaces the adapter's rows with the reply, and false appends them; an empty
     * appended page ends load-more. When respCode is not 0, pageIndex stays the same and the
     * message is shown as a toast.
     */
    private void getDestList(final boolean isClear) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("levelCode", levelCode);
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        SDTApplication.getRetrofitInstance().create(IDestination.class).getDestList(getParams(hashMap)).enqueue(new BaseCallBack<SDTHotDestinationEntity>() {
            @Override
            public void onResponse(Call<SDTHotDestinationEntity> call, Response<SDTHotDestinationEntity> response) {
                super.onResponse(call, response);
                // The spinner stops before the body is checked, so it also stops when the server
                // reports an error.
                mRefreshLayout.setRefreshing(false);
                SDTHotDestinationEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    ++pageIndex;
                    if (isClear) {
                        mAdapter.setNewData(entity.getDests());
                    } else {
                        if (entity.getDests().isEmpty()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.addData(entity.getDests());
                            mAdapter.loadMoreComplete();
                        }

                    }
                    // Weather is requested again for every row, old and new, after each successful
                    // page.
                    getWeathers();
                } else {
                    showToast(entity.getRespMsg());
                }

            }
        });
    }

    /**
     * Sends one lng/lat object per row, in adapter order. The reply list is applied by index to
     * the rows it was asked for, so rows must not be reordered between sending and receiving; a
     * refresh meanwhile replaces the adapter's list and leaves the reply to the old rows.
     */
    private void getWeathers() {
        JsonArray jsonArray = new JsonArray();
        final List<SDTHotDestinationEntity.Dests> data = mAdapter.getData();
        for (SDTHotDestinationEntity.Dests dests : data) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lng", dests.getLng());
            jsonObject.addProperty("lat", dests.getLat());
            jsonArray.add(jsonObject);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("jsonString", jsonArray);
        SDTApplication.getRetrofitInstance().create(ICommon.class).getWeathers(getParams(hashMap)).enqueue(new BaseCallBack<SDTWeatherEntity>() {
            @Override
            public void onResponse(Call<SDTWeatherEntity> call, Response<SDTWeatherEntity> response) {
                super.onResponse(call, response);
                SDTWeatherEntity entity = response.body();
                if (entity.getRespCode() == 0) {
                    // Reply entry x is applied to row x. Each entry's json text is parsed, and its
                    // data object gives qw as the temperature and tq as the condition. An entry
                    // that fails to parse leaves its row unchanged, while the other entries are
                    // still applied.
                    for (int x = 0; x < entity.getWeathers().size(); x++) {
                        try {
                            JSONObject jsonObject = new JSONObject(entity.getWeathers().get(x).getJson());
                            JSONObject weatherData = jsonObject.getJSONObject("data");
                            data.get(x).setWd(weatherData.getString("qw"));
                            data.get(x).setTq(weatherData.getString("tq"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // One redraw after the loop shows all updated rows together.
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(entity.getRespMsg());
                }

            }
        });
    }

    /**
     * For n menus it adds n buttons with ids 0 to n-1, and puts a separator image between each
     * pair. For three menus the children are button 0, image, button 1, image, button 2, so child
     * 0 is always a button. Checking it then loads the first category.
     */
    private void getMenuList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        SDTApplication.getRetrofitInstance().create(IDestination.class).getMenuList(getParams(hashMap)).enqueue(new BaseCallBack<SDTHotMenuEntity>() {
            @Override
            public void onResponse(Call<SDTHotMenuEntity> call, Response<SDTHotMenuEntity> response) {
                super.onResponse(call, response);
                SDTHotMenuEntity menuEntity = response.body();
                if (menuEntity.getRespCode() == 0) {
                    mMenusArrayList.addAll(menuEntity.getMenus());
                    for (int x = 0; x < mMenusArrayList.size(); x++) {
                        // Inflated against the group without attaching, so the group's layout
                        // params apply and the view is added only once, below.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rb, mRadioGroup, false);
                        RadioButton radioButton = (RadioButton) view.findViewById(R.id.layout_rb);
                        radioButton.setId(x);
                        radioButton.setChecked(false);
                        radioButton.setText(mMenusArrayList.get(x).getName());
                        mRadioGroup.addView(radioButton);
                        if (x < mMenusArrayList.size() - 1) {
                            ImageView imageView = new ImageView(getActivity());
                            imageView.setImageResource(R.mipmap.icon_des_sp);
                            mRadioGroup.addView(imageView);
                        }
                    }
                    ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                } else {
                    showToast(menuEntity.getRespMsg());
                }

            }
        });
    }

}
