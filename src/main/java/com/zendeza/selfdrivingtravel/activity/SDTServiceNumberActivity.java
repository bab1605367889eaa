/*
 * Fills a service count screen with fixed content: a title, a head image loaded from a fixed URL,
 * a styled service count line and a list of three blank rows. initListener and initData do
 * nothing, so the screen makes no requests and only the back button reacts.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.base.BaseActivity;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 *  服务次数
 */
public class SDTServiceNumberActivity extends BaseActivity {
    @BindView(R.id.service_number_lv)
    ListView mListView;
    @BindView(R.id.service_number_head)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.service_number)
    TextView mServiceNumberTextView;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    private CommonAdapter<String> mAdapter;
    private ArrayList<String> mArrayList = new ArrayList<>();

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_sdtservice_number);
    }

    @Override
    protected void initUi() {
        mTitleTextView.setText("艾尔玛");
        // Three empty strings make the list show three rows; the content of the strings is never
        // used.
        mArrayList.add("");
        mArrayList.add("");
        mArrayList.add("");
        mAdapter = new CommonAdapter<String>(this, R.layout.item_my_route, mArrayList) {
            // convert leaves every row as its layout defines it, so all three rows look the same.
            @Override
            public void convert(CommonViewHolder holder, String item, int position) {

            }
        };
        // SimpleDraweeView loads the image from the URI itself; nothing here waits for it.
        mSimpleDraweeView.setImageURI(Uri.parse("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1702198402,2278399184&fm=111&gp=0.jpg"));
        // Html.fromHtml colors only the label text; the count after it keeps the TextView's own
        // color.
        mServiceNumberTextView.setText(Html.fromHtml("<font color=\"#e2ba63\">服务次数：</font>30次"));
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
