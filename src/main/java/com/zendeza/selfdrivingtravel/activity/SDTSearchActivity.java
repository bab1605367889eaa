/*
 * Shows the destination search screen: a grid of popular destinations fetched from the server, a
 * grid of up to nine past picks read from the local GreenDao store, and a list of results for
 * typed keywords. Picking a popular destination or a search result opens SDTScenicActivity with
 * its name, id and coordinates. It also saves that pick to the local store and reloads the history
 * grid. Picking from the history grid only opens the scenic screen. The three adapters each wrap
 * one of the fields' lists, so every refresh edits a list in place and then notifies its adapter.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotSearchEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSearchEntity;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.zendeza.selfdrivingtravel.util.GreenDaoManager;
import com.zendeza.selfdrivingtravel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 搜索目的地
 */
public class SDTSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_hot_grid_view)
    GridView mHotGridView;
    @BindView(R.id.search_lv)
    NoScrollListView mListView;
    @BindView(R.id.toolbar_search)
    EditText mSearchEditText;
    @BindView(R.id.search_history_grid_view)
    GridView mHistoryGridView;
    /**
     * Each adapter keeps a reference to the list it was built with, so these lists are cleared and
     * refilled in place rather than reassigned; a new list object would no longer reach the
     * adapter.
     */
    private CommonAdapter<SDTSearchEntity> mHistoryAdapter;
    private CommonAdapter<SDTHotDestinationEntity.Dests> mSearchAdapter;
    private CommonAdapter<SDTHotSearchEntity.Dests> mHotAdapter; // 热门adapter。
    private ArrayList<SDTHotSearchEntity.Dests> mHotArrayList = new ArrayList<>();
    private ArrayList<SDTHotDestinationEntity.Dests> mSearchArrayList = new ArrayList<>();
    private ArrayList<SDTSearchEntity> mHistoryArrayList = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtsearch);
    }

    @Override
    protected void initUi() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The popular and history grids reuse the same item layout and show only the destination
        // name.
        mHotAdapter = new CommonAdapter<SDTHotSearchEntity.Dests>(this, R.layout.item_search_hot, mHotArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTHotSearchEntity.Dests item, int position) {
                TextView hot_search_name = holder.getView(R.id.hot_search_name);
                hot_search_name.setText(item.getDname());
            }
        };
        mHotGridView.setAdapter(mHotAdapter);
        mHistoryAdapter = new CommonAdapter<SDTSearchEntity>(this, R.layout.item_search_hot, mHistoryArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTSearchEntity item, int position) {
                TextView hot_search_name = holder.getView(R.id.hot_search_name);
                hot_search_name.setText(item.getDname());
            }
        };
        mHistoryGridView.setAdapter(mHistoryAdapter);

        // The search results use their own row layout but also show just the name.
        mSearchAdapter = new CommonAdapter<SDTHotDestinationEntity.Dests>(this, R.layout.item_search, mSearchArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTHotDestinationEntity.Dests item, int position) {
                TextView search_name = holder.getView(R.id.search_name);
                search_name.setText(item.getDname());
            }
        };
        mListView.setAdapter(mSearchAdapter);
        // Loads saved history once at setup; it must run after mHistoryAdapter is assigned,
        // because queryHistory notifies that adapter.
        queryHistory();
    }

    @Override
    protected void initListener() {
        mHotGridView.setOnItemClickListener(this);
        // A result pick opens the scenic screen and also records the destination, so it shows up
        // in the history grid.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SDTHotDestinationEntity.Dests dests = mSearchAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", mSearchAdapter.getItem(position).getDname());
                bundle.putString("destId", mSearchAdapter.getItem(position).getDestId());
                bundle.putDouble("lat", mSearchAdapter.getItem(position).getLat());
                bundle.putDouble("lng", mSearchAdapter.getItem(position).getLng());
                moveToActivity(SDTScenicActivity.class, bundle);
                SDTSearchEntity searchEntity = new SDTSearchEntity();
                searchEntity.setDestId(dests.getDestId());
                searchEntity.setDname(dests.getDname());
                searchEntity.setLng(dests.getLng());
                searchEntity.setLat(dests.getLat());
                // insertOrReplace overwrites a row whose key already exists instead of adding a
                // second copy.
                GreenDaoManager.getSDTSearchEntityDao().insertOrReplace(searchEntity);
                // Reloads the grid so the pick just saved appears first.
                queryHistory();
            }
        });
        // History picks only navigate; nothing is written back, so the order of the history grid
        // does not change here.
        mHistoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mHistoryAdapter.getItem(position).getDname());
                bundle.putString("destId", mHistoryAdapter.getItem(position).getDestId());
                bundle.putDouble("lat", mHistoryAdapter.getItem(position).getLat());
                bundle.putDouble("lng", mHistoryAdapter.getItem(position).getLng());
                moveToActivity(SDTScenicActivity.class, bundle);
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimming means input made only of spaces counts as empty and sends no request.
                String searchTxt = mSearchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(searchTxt)) {
                    showToast("请输入关键字进行搜索");
                } else {
                    getDestList(searchTxt);
                }
                // Returning true consumes every editor action, including those where only the
                // empty-input toast was shown.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        getHotSearchDestList();
    }

    /**
     * Handles taps on the popular grid. These entities expose their id through getDid, which is
     * stored under the same "destId" key and field that search results fill from getDestId.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SDTHotSearchEntity.Dests dests = mHotAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", dests.getDname());
        bundle.putString("destId", dests.getDid());
        bundle.putDouble("lat", dests.getLat());
        bundle.putDouble("lng", dests.getLng());
        moveToActivity(SDTScenicActivity.class, bundle);
        SDTSearchEntity searchEntity = new SDTSearchEntity();
        searchEntity.setDestId(dests.getDid());
        searchEntity.setDname(dests.getDname());
        searchEntity.setLng(dests.getLng());
        searchEntity.setLat(dests.getLat());
        GreenDaoManager.getSDTSearchEntityDao().insertOrReplace(searchEntity);
        queryHistory();
    }

    /**
     * Asks for the popular destinations for the stored user id. A successful response is added to
     * mHotArrayList without clearing it first.
     */
    private void getHotSearchDestList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        SDTApplication.getRetrofitInstance().create(IRoute.class)
                .getHotSearchDestList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTHotSearchEntity>() {
                    @Override
                    public void onResponse(Call<SDTHotSearchEntity> call, Response<SDTHotSearchEntity> response) {
                        super.onResponse(call, response);
                        SDTHotSearchEntity entity = response.body();
                        // A respCode of 0 marks success; any other code shows the server's respMsg
                        // as a toast.
                        if (entity.getRespCode() == 0) {
                            mHotArrayList.addAll(entity.getDests());
                            mHotAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Searches by destination name and always asks for page 1 with the shared pageSize, so only
     * the first page of matches is shown. The progress dialog opened here is closed in onResponse
     * before the response code is checked.
     */
    private void getDestList(String name) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("dname", name);
        hashMap.put("pageIndex", 1);
        hashMap.put("pageSize", pageSize);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class)
                .getDestList(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTHotDestinationEntity>() {
                    @Override
                    public void onResponse(Call<SDTHotDestinationEntity> call, Response<SDTHotDestinationEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        SDTHotDestinationEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            // Clearing first makes each search replace the previous results
                            // instead of adding to them.
                            mSearchArrayList.clear();
                            mSearchArrayList.addAll(entity.getDests());
                            mSearchAdapter.notifyDataSetChanged();
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * Reloads history newest first by descending rowid, capped at nine rows; with 12 stored
     * entries, the 9 with the highest rowid are shown.
     */
    private void queryHistory() {
        mHistoryArrayList.clear();
        mHistoryArrayList.addAll(GreenDaoManager.getSDTSearchEntityDao().queryRawCreate("ORDER BY rowid DESC LIMIT 9").list());
        mHistoryAdapter.notifyDataSetChanged();
    }
}
