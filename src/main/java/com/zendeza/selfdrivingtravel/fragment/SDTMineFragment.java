/*
 * Profile screen that shows the avatar, nickname and phone from preferences, a five-cell shortcut
 * grid, route shortcut buttons, a share action and a count of waiting trips fetched from the
 * server. initUi builds the grid entities from three parallel arrays and sets the adapter, and
 * initListener sends grid taps to onItemClick by position. The waiting count is requested in
 * initData, on every onResume and whenever the fragment is unhidden. Each request goes through
 * getWaitTravelCount, which calls IUser over Retrofit with the stored userId and writes the result
 * into mWaitNumTextView. The order of the grid arrays must match the position switch in
 * onItemClick.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTMyCollectActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyDaoYouActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyFootprintActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyLeaderActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyRouteActivity;
import com.zendeza.selfdrivingtravel.activity.SDTPersonalInfoActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSettingActivity;
import com.zendeza.selfdrivingtravel.base.BaseFragment;
import com.zendeza.selfdrivingtravel.entity.SDTMineGridViewEntity;
import com.zendeza.selfdrivingtravel.entity.SDTWaitCountEntity;
import com.zendeza.selfdrivingtravel.i.IUser;
import com.zendeza.selfdrivingtravel.util.CommonAdapter;
import com.zendeza.selfdrivingtravel.util.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SDTMineFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.mine_head)
    SimpleDraweeView mHeadDraweeView;

    @BindView(R.id.mine_name)
    TextView mNameTextView;

    @BindView(R.id.mini_phone)
    TextView mPhoneTextView;

    @BindView(R.id.mine_grid_view)
    GridView mGridView;

    @BindView(R.id.mine_wait_num)
    TextView mWaitNumTextView;

    /**
     * Backing list for mAdapter, filled with five entities in initUi before the adapter is
     * created.
     */
    private ArrayList<SDTMineGridViewEntity> mArrayList = new ArrayList<>();
    private CommonAdapter<SDTMineGridViewEntity> mAdapter;

    @OnClick({R.id.mine_share, R.id.mine_head, R.id.mine_all_route, R.id.mine_wait_trip, R.id.mine_wait_comment, R.id.mine_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_share:
                // Shares a web page with a fixed title and description. The panel offers only
                // WeChat and WeChat Moments, and the callback shows a toast on success, error or
                // cancel, while start does nothing.
                UMWeb web = new UMWeb("http://www.baidu.com");
                web.setTitle("走启");
                web.setDescription("我在用走启app规划我的自驾游，大家一起来玩吧！");
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                showToast("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                showToast("分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                showToast("取消分享");
                            }
                        })
                        .open();
                break;
            case R.id.mine_head:
                moveToActivity(SDTPersonalInfoActivity.class);
                break;
            // The three route entries open the same activity and differ only in the "index" extra:
            // 0, 1 or 2.
            case R.id.mine_all_route:
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                moveToActivity(SDTMyRouteActivity.class, bundle);
                break;
            case R.id.mine_wait_trip:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index", 1);
                moveToActivity(SDTMyRouteActivity.class, bundle1);
                break;
            case R.id.mine_wait_comment:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", 2);
                moveToActivity(SDTMyRouteActivity.class, bundle2);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sdtmine;
    }

    @Override
    protected void initUi() {
        // Entry i of icons, titles and subTitles together make grid cell i, so all three arrays
        // need at least five items for the loop below. Cells 1, 2 and 4 have empty subtitles,
        // which convert hides.
        int[] icons = {R.mipmap.icon_collect, R.mipmap.icon_footprint, R.mipmap.icon_my_leader,R.mipmap.icon_mdddy, R.mipmap.icon_setting};
        String[] titles = {"我收藏的", "我的足迹", "我的领队","我的导游", "    设置    "};
        String[] subTitles = {"目的地", "", "","目的地导游", ""};
        for (int i = 0; i < 5; i++) {
            SDTMineGridViewEntity entity = new SDTMineGridViewEntity();
            entity.setIcon(icons[i]);
            entity.setTitle(titles[i]);
            entity.setSubtitle(subTitles[i]);
            mArrayList.add(entity);
        }

        mAdapter = new CommonAdapter<SDTMineGridViewEntity>(getActivity(), R.layout.item_mine_grid_view, mArrayList) {
            @Override
            public void convert(CommonViewHolder holder, SDTMineGridViewEntity entity, int position) {
                ImageView itemIcon = holder.getView(R.id.item_mine_icon);
                TextView itemTitle = holder.getView(R.id.item_mine_title);
                TextView itemSubTitle = holder.getView(R.id.item_mine_subtitle);
                itemIcon.setImageResource(entity.getIcon());
                itemTitle.setText(entity.getTitle());
                itemSubTitle.setText(entity.getSubtitle());

                // Visibility is set in both branches, so a view that showed an entity without a
                // subtitle is made visible again when it shows one that has a subtitle.
                if (TextUtils.isEmpty(entity.getSubtitle())) {
                    itemSubTitle.setVisibility(View.GONE);
                } else {
                    itemSubTitle.setVisibility(View.VISIBLE);
                }
            }
        };
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener()
    {
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData()
    {
        getWaitTravelCount();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Profile fields are reread on each resume, so values saved while another screen was open
        // appear when the user returns.
        mHeadDraweeView.setImageURI( mPreferences.getString("headUrl") );
        mNameTextView.setText( mPreferences.getString("nickname") );
        mPhoneTextView.setText( mPreferences.getString("phone") );

        getWaitTravelCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Hide and show transactions from a parent do not trigger onResume, so the count is
        // refreshed here each time this fragment becomes visible.
        super.onHiddenChanged(hidden);

        if ( !hidden )
        {
            getWaitTravelCount();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the arrays in initUi: 0 collect, 1 footprint, 2 leader, 3
        // guide and 4 settings.
        switch (position) {
            case 0:
                moveToActivity(SDTMyCollectActivity.class);
                break;
            case 1:
                moveToActivity(SDTMyFootprintActivity.class);
                break;
            case 2:
                moveToActivity(SDTMyLeaderActivity.class);
                break;
            case 3:
                moveToActivity(SDTMyDaoYouActivity.class);
                break;
            case 4:
                moveToActivity(SDTSettingActivity.class);
                break;
        }
    }

    private void getWaitTravelCount()
    {
        HashMap<String,Object> params=new HashMap<>();
        // userId from preferences is the only parameter, and getParams wraps the map before the
        // call.
        params.put("userId",mPreferences.getString("userId"));
        SDTApplication.getRetrofitInstance().create(IUser.class)
                .getWaitTravelCount(getParams(params))
                .enqueue(new BaseCallBack<SDTWaitCountEntity>()
                {
                    @Override
                    public void onResponse(Call<SDTWaitCountEntity> call, Response<SDTWaitCountEntity> response)
                    {
                        // The base callback's onResponse runs before the body is read.
                        super.onResponse(call, response);
                        SDTWaitCountEntity entity = response.body();

                        // respCode 0 means success and the count is shown. Any other code shows
                        // the server's respMsg as a toast, and the previous count stays in place.
                        if ( entity.getRespCode() == 0 )
                        {
                            mWaitNumTextView.setText( entity.getCount() );
                        }
                        else
                        {
                            showToast( entity.getRespMsg() );
                        }
                    }
                });
    }
}
