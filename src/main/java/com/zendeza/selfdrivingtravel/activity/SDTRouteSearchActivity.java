/*
 * Searches for places as the user types and returns the one the user taps. Each text change either
 * clears the list, when the text is empty, or requests suggestions for the text. Results arrive in
 * onGetSuggestionResult, which refills the shared list and keeps only entries that have a city. A
 * tap returns the chosen suggestion under "info" with RESULT_OK, which the route plan screen reads
 * as a start or an end.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;

import java.util.ArrayList;

public class SDTRouteSearchActivity extends BaseActivity implements TextWatcher, OnGetSuggestionResultListener, AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar_search)
    EditText mSearchEditText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.route_search_list_view)
    ListView mListView;
    private SuggestionSearch mSuggestionSearch;
    private CommonAdapter<SuggestionResult.SuggestionInfo> mAdapter;
    private ArrayList<SuggestionResult.SuggestionInfo> mArrayList = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtroute_search);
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
        // The search instance is created here and destroyed in onDestroy; the listener is attached
        // in initListener.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mAdapter = new CommonAdapter<SuggestionResult.SuggestionInfo>(this, R.layout.item_route_search, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SuggestionResult.SuggestionInfo item, int position) {
                TextView keyword = holder.getView(R.id.route_search_keyword);
                TextView city = holder.getView(R.id.route_search_city);
                TextView district = holder.getView(R.id.route_search_district);
                keyword.setText(item.key);
                city.setText(item.city);
                district.setText(item.district);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mSearchEditText.addTextChangedListener(this);
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        mListView.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text clears the results at once instead of sending a request for an empty keyword.
        if (s.length() <= 0) {
            mArrayList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            // Each keystroke sends a new request; replies are shown as they arrive and replace the
            // whole list.
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city("中国"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // With no result or no suggestion list, the user sees a toast and the previous results
        // stay on screen.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            showToast("未找到相关结果");
            return;
        }
        mArrayList.clear();
        for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
            // Entries without a city are skipped.
            if (!TextUtils.isEmpty(suggestionResult.getAllSuggestions().get(i).city)) {
                mArrayList.add(suggestionResult.getAllSuggestions().get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSuggestionSearch.destroy();
        mSearchEditText.removeTextChangedListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The suggestion is put into the intent as a parcelable; the caller reads key as the place
        // name and pt as its coordinates.
        intent.putExtra("info", mAdapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
