/*
 * Runs the screen for a trip in progress. It draws the stops of the route passed in the "routes"
 * extra on a Baidu map and plans a driving route through them. Points sampled from that route at
 * gaps of more than 50 km drive the optional marker layers: fuel stations, service areas, traffic
 * reports, scenic spots and nearby travellers. Location fixes about every 30 seconds are saved as
 * strings in mPreferences and rerun cfhq, which fills the distance and time to the next stop and
 * to the end. Marker taps dispatch on the int "type" in each marker's extra bundle. The same
 * screen handles traffic photo reports uploaded to Qiniu, rescue and demand posts, leader chat and
 * calls, and turn-by-turn navigation through picked stops. initUi must run before initListener and
 * initData, because they use the searches and lists it creates.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.hyphenate.easeui.EaseConstant;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.base.BaseMapActivity;
import com.zendeza.selfdrivingtravel.entity.SDTLeaderDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTLkEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.entity.SDTQiniuEntity;
import com.zendeza.selfdrivingtravel.entity.SDTZbcyEntity;
import com.zendeza.selfdrivingtravel.entity.SDTZbjdEntity;
import com.zendeza.selfdrivingtravel.i.IAround;
import com.zendeza.selfdrivingtravel.i.ICommon;
import com.zendeza.selfdrivingtravel.i.IRoute;
import com.zendeza.selfdrivingtravel.util.BaseOnGetRoutePlanResultListener;
import com.zendeza.selfdrivingtravel.util.DrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.L;
import com.zendeza.selfdrivingtravel.util.MyDrivingRouteOverlay;
import com.zendeza.selfdrivingtravel.util.StringUtil;
import com.zendeza.selfdrivingtravel.util.TimeUtil;
import com.zendeza.selfdrivingtravel.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 开始行程界面
 */

public class SDTStartActivity extends BaseMapActivity implements BDLocationListener {

    /**
     * Folder name handed to BaiduNaviManager.init together with the app's external documents
     * directory each time navigation is prepared.
     */
    private static final String APP_FOLDER_NAME = "SDTStartActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Returned by getMapView so that BaseMapActivity works on this same map view; mBaiduMap is
     * taken from it in initUi.
     */
    @BindView(R.id.start_mv)
    MapView mMapView;
    @BindView(R.id.start_help)
    TextView mHelpTextView;
    @BindView(R.id.leader_ll)
    LinearLayout mLeaderLl;
    @BindView(R.id.head2)
    SimpleDraweeView mHead;
    @BindView(R.id.start_leader_num)
    TextView mNumTextView;
    @BindView(R.id.start_leader_name)
    TextView mNameTextView;
    @BindView(R.id.start_leader_rating)
    RatingBar mRatingBar;
    @BindView(R.id.start_sy_info)
    TextView mSyInfoTextView;
    @BindView(R.id.start_tjd_info)
    TextView mTjdInfoTextView;
    /**
     * Navigation selection group, shown and hidden by the dh button. Marker taps read its first
     * child as destination mode and its second child as waypoint mode. Its change listener clears
     * picks on start_rb_1 and launches navigation on start_rb_3.
     */
    @BindView(R.id.start_rg)
    RadioGroup mRadioGroup;


    /**
     * Request codes 1 and 2 lead to compressLkPic and the traffic-photo upload. Codes 3 and 4 lead
     * to compressPic and the demand-release screen. onActivityResult also uses 10 and 20, so all
     * six values must stay distinct.
     */
    private final int RESULT_CAMERA = 1;
    private final int RESULT_GALLERY = 2;
    private final int RESULT_NEXT_CAMERA = 3;
    private final int RESULT_NEXT_GALLERY = 4;
    /**
     * Description of a traffic report; putTraffic refuses to send while its trimmed text is empty.
     */
    @BindView(R.id.start_zpms)
    EditText mMsEditText;
    /**
     * Traffic report panel. A category choice in showSblkDialog makes it visible, a tap on the map
     * or a map POI hides it and resets type to 0, and a successful putTraffic hides it.
     */
    @BindView(R.id.sblk_layout)
    LinearLayout mSblkLayout;

    /**
     * Route being driven, read from the "routes" intent extra in initUi. Its stops, rid and leader
     * are used without a null check, so the extra must be present.
     */
    private SDTMyRouteEntity.Routes mRoutes;
    private BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch;
    private LocationClient mLocationClient;
    /**
     * Leader chosen in SDTSelectLeaderActivity (request code 10); bindLeaderd sends this value.
     */
    private String leaderId;
    /**
     * Leader's mobile number taken from the getLeaderDetail response. It is both the number
     * dialled and the suffix of the "leader_" chat id.
     */
    private String number;

    private RoutePlanSearch mRoutePlanSearch;

    /**
     * Camera target for a traffic photo; it must be set before the camera starts because
     * RESULT_CAMERA compresses this file.
     */
    private File mLkFile;
    /**
     * Camera or gallery image for the demand-release flow; compressPic passes its compressed copy
     * on.
     */
    private File mUploadFile;

    /**
     * Value of the "tag" extra. With 1, the help button and the leader panel are hidden.
     */
    private int tag = 0;
    private int pageIndex = 1;
    /**
     * Traffic report category sent by putTraffic. showSblkDialog sets 1 to 6, matching the icon
     * switch in getTrafficList, and a map tap resets it to 0.
     */
    private int type = 0;
    /**
     * Report position chosen on SDTMapActivity (request code 20). A zero in either coordinate
     * makes putTraffic use the stored current location instead.
     */
    private double mLat;
    private double mLng;
    LatLng pt2;


    @OnClick({R.id.start_help, R.id.scenic_photo, R.id.start_xzwz, R.id.zpsc, R.id.fbxq, R.id.start_leader_chat, R.id.xzld_wm
            , R.id.start_zbcy, R.id.start_route_cy, R.id.dh, R.id.start_loaction
            , R.id.start_sb, R.id.start_leader_call})
    public void onClick(View v) {
        // Single click handler bound by ButterKnife to every id in the annotation; ids without a
        // case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.start_leader_chat:
                // Opens a one-to-one chat with "leader_" plus the mobile number that
                // getLeaderDetail stored in number.
                Bundle chatBundle = new Bundle();
                chatBundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
                chatBundle.putString(EaseConstant.EXTRA_USER_ID, "leader_" + number);
                moveToActivity(SDTChatActivity.class, chatBundle);
                break;
            case R.id.start_leader_call://打电话
                // TextUtils.isEmpty treats both null and "" as no number, so the toast also shows
                // before the leader details have arrived.
                if (TextUtils.isEmpty(number)) {
                    showToast("该领队未留下有效电话");
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + number);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.start_help:
                showHelpDialog();
                break;
            case R.id.scenic_photo:
                // This picker feeds the demand-release flow (RESULT_NEXT_* codes, compressPic,
                // SDTReleaseActivity). The zpsc picker below feeds the traffic-photo upload
                // (RESULT_CAMERA and RESULT_GALLERY, compressLkPic).
                final String[] data = new String[]{"拍照", "选择照片"};
                new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, data), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The camera writes the full-size picture to the FileProvider Uri
                                // of mUploadFile. The authority string must match the provider
                                // declared for the app, or getUriForFile throws.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A failure to create the file is only logged, and mUploadFile
                                // keeps whatever value it had before.
                                try {
                                    mUploadFile = createImageFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Uri photoURI = FileProvider.getUriForFile(SDTStartActivity.this,
                                        "com.zendeza.selfdrivingtravel.fileProvider", mUploadFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(intent, RESULT_NEXT_CAMERA);
                                break;
                            case 1:
                                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                galleryIntent.setType("image/*");
                                startActivityForResult(galleryIntent, RESULT_NEXT_GALLERY);
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.xzld_wm:
                // A route without a leader offers the leader picker. Both dialog buttons open
                // SDTSelectLeaderActivity with flag 10 and the route id, and the result returns
                // under request code 10.
                if (TextUtils.isEmpty(mRoutes.getLeader())) {
                    // formatText builds the dialog message from the full text, the note sentence
                    // and a red colour resource.
                    StringUtil stringUtil = new StringUtil(this,
                            "虚拟领队服务为内测服务，需要购买后才能享受其提供的各项服务，是否需要购买？\n注：内测期间免费！", "注：内测期间免费！", R.color.red);
                    new AlertDialog.Builder(this).setTitle("提示").setMessage(stringUtil.formatText())
                            .setPositiveButton("需要", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("flag", 10);
                                    bundle.putString("urId", mRoutes.getRid());
                                    moveToActivityForResult(SDTSelectLeaderActivity.class, bundle, 10);
                                }
                            }).setNegativeButton("不需要", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("flag", 10);
                            bundle.putString("urId", mRoutes.getRid());
                            moveToActivityForResult(SDTSelectLeaderActivity.class, bundle, 10);
                        }
                    }).show();
                } else {
                    showToast("已选择领队，不能更换领队");
                }
                break;
            case R.id.start_zbcy:
                // clearMarker removes every category's markers and turns the other categories off.
                clearMarker(mZbcyOverlayList);
                // The hidden flag is the toggle state: true means the layer is off, so this tap
                // loads it. Example: first tap fetches nearby users and sets false, second tap
                // leaves the layer cleared and sets true.
                if (mZbcyHidden) {
                    getNearbyUsers();
                    mZbcyHidden = false;
                } else {
                    for (Overlay marker : mZbcyOverlayList) {
                        marker.remove();
                    }
                    mZbcyHidden = true;
                }
                break;
            case R.id.start_route_cy://同行驴友
                clearMarker(mXlOverlayList);
                // Same toggle as above for travellers along the route, fed by getRouteUsers for
                // every route sample.
                if (mXlHidden) {
                    getRouteUsers();
                    mXlHidden = false;
                } else {
                    for (Overlay marker : mXlOverlayList) {
                        marker.remove();
                    }
                    mXlHidden = true;
                }
                break;
            case R.id.fbxq://发布需求
                showFbxqDialog();
                break;
            case R.id.dh://导航
                // Showing the group starts pick mode. Hiding it also checks the first button,
                // which returns the selection to its first mode.
                if (mRadioGroup.getVisibility() == View.GONE) {
                    mRadioGroup.setVisibility(View.VISIBLE);
                } else {
                    mRadioGroup.setVisibility(View.GONE);
                    ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                }
                break;
            case R.id.start_loaction://地图中心
                moveMapCenter();
                break;
            case R.id.start_xzwz:
                // Request code 20; the picked lat and lng come back into mLat and mLng for the
                // next traffic report.
                moveToActivityForResult(SDTMapActivity.class, 20);
                break;
            case R.id.zpsc:
                final String[] data1 = new String[]{"拍照", "选择照片"};
                new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, data1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Same capture path as the scenic_photo picker, but the file goes
                                // to mLkFile and the request code is RESULT_CAMERA.
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                try {
                                    mLkFile = createImageFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Uri photoURI = FileProvider.getUriForFile(SDTStartActivity.this,
                                        "com.zendeza.selfdrivingtravel.fileProvider", mLkFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(intent, RESULT_CAMERA);
                                break;
                            case 1:
                                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                galleryIntent.setType("image/*");
                                startActivityForResult(galleryIntent, RESULT_GALLERY);
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.start_sb:
                putTraffic();
                break;
            default:
                break;
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures directory on external storage; FileProvider must be configured to
        // expose it for the camera to write there.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Initialises the Baidu navigation engine on every call and, once it succeeds, plans a route
     * from the current position through the picked waypoints to the picked destination. The
     * progress dialog opened here is dismissed when the navigator opens, when route planning fails
     * or when the engine fails to start.
     */
    private void routeplanToNavi() {
        showProgressDialog();
        BaiduNaviManager.getInstance().init(this, getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath()
                , APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                    }

                    @Override
                    public void initStart() {
                        L.e("tag", "百度导航引擎初始化开始");
                    }

                    @Override
                    public void initSuccess() {
                        L.e("tag", "百度导航引擎初始化成功");
                        List<BNRoutePlanNode> list = new ArrayList<>();
                        // BNRoutePlanNode takes longitude before latitude, so the stored strings
                        // are read in that order; both are in bd09ll like the map.
                        BNRoutePlanNode sNode = new BNRoutePlanNode(Double.parseDouble(mPreferences.getString("longitude"))
                                , Double.parseDouble(mPreferences.getString("latitude")), "我的位置", null, BNRoutePlanNode.CoordinateType.BD09LL);
                        list.add(sNode);
                        // Waypoints enter in the order they were tapped. Each overlay's extra
                        // bundle carries the "latlng" parcelable set in the marker click handler.
                        for (Overlay overlay : mTjdOverlayList) {
                            LatLng latLng = overlay.getExtraInfo().getParcelable("latlng");
                            BNRoutePlanNode node = new BNRoutePlanNode(latLng.longitude, latLng.latitude, "途经点", null, BNRoutePlanNode.CoordinateType.BD09LL);
                            list.add(node);
                        }
                        // Destination picks come after all waypoints, so the last node of the list
                        // is the end of the trip.
                        for (Overlay overlay : mMddOverlayList) {
                            LatLng latLng = overlay.getExtraInfo().getParcelable("latlng");
                            BNRoutePlanNode eNode = new BNRoutePlanNode(latLng.longitude, latLng.latitude, "目的地", null, BNRoutePlanNode.CoordinateType.BD09LL);
                            list.add(eNode);
                        }
                        BaiduNaviManager.getInstance().launchNavigator(SDTStartActivity.this, list, 1, true, new BaiduNaviManager.RoutePlanListener() {
                            @Override
                            public void onJumpToNavigator() {
                                dismissDialog();
                                L.e("tag", "onJumpToNavigator");
                                // After the SDK reports the jump, control moves to SDTNavActivity.
                                moveToActivity(SDTNavActivity.class);
                            }

                            @Override
                            public void onRoutePlanFailed() {
                                dismissDialog();
                                showToast("算路失败");
                            }
                        });
                    }

                    @Override
                    public void initFailed() {
                        dismissDialog();
                        showToast("百度导航引擎初始化失败");
                    }
                }, null, null, null);
    }

    /**
     * Public entry that logs and then runs the same preparation as the start_rb_3 radio button.
     */
    public void startNavi() {
        L.e("tag", "startNavi");
        routeplanToNavi();
    }

    @Override
    protected MapView getMapView() {
        return mMapView;
    }

    @Override
    protected void bindView() {
        // Every @BindView id in this class must exist in this layout.
        setContentView(R.layout.activity_sdtstart);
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
        // initData and cfhq read mRoutes and mAftresLatLng, so both must be filled here before
        // those run.
        mRoutes = (SDTMyRouteEntity.Routes) getIntent().getSerializableExtra("routes");
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mPoiSearch = PoiSearch.newInstance();
        // Stop coordinates in route order; cfhq measures the distance from the current position to
        // each of them.
        for (int i = 0; i < mRoutes.getAfters().size(); i++) {
            mAftresLatLng.add(mRoutes.getAfters().get(i).getLatLng());
        }
        tag = getIntent().getIntExtra("tag", 0);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // bd09ll matches the coordinate type used for every LatLng on the map and for the
        // navigation nodes.
        option.setCoorType("bd09ll");
        // A scan span of 30000 ms asks for a fix about every 30 seconds, and every fix runs
        // onReceiveLocation and with it cfhq.
        option.setScanSpan(30000);
        mLocationClient.setLocOption(option);

        // Three separate route searches are kept because each one has its own listener writing a
        // different target: the route overlay and samples, the next-stop text and the
        // remaining-trip text. A shared search would send every result to a single listener.
        mRoutePlanSearch = RoutePlanSearch.newInstance();
        mTjdRoutePlanSearch = RoutePlanSearch.newInstance();
        mSyRoutePlanSearch = RoutePlanSearch.newInstance();

        // With tag 1 the panel stays hidden even when a leader is set, because the next check only
        // hides and never shows it in that case... except that a route with a leader shows it
        // again below.
        if (tag == 1) {
            mHelpTextView.setVisibility(View.GONE);
            mLeaderLl.setVisibility(View.GONE);
        }
        // A route with a leader shows the panel and loads its head image, name, service count,
        // rating and phone number.
        if (TextUtils.isEmpty(mRoutes.getLeader())) {
            mLeaderLl.setVisibility(View.GONE);
        } else {
            getLeaderDetail(mRoutes.getLeader());
            mLeaderLl.setVisibility(View.VISIBLE);
        }
        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    protected void initListener() {
        // One listener serves both the fuel-station chain and the service-area chain. mSearchingJyz, set
        // when a chain starts, decides which lists and counter a result feeds. Only one chain may
        // run at a time: starting the other while a search is pending would file that pending
        // result under the new chain.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The index advances for every response, failed or not, so one failed sample does
                // not stall the chain. The chain moves on through searchPoiJyz until the index
                // equals the sample count.
                if (mSearchingJyz) {
                    mJyzIndex++;
                    if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        L.e("tag", "加油站检索失败--" + poiResult.error);
                    } else {
                        // Results are appended, so stations from all samples gather in one list.
                        // clearMarker empties it before a new chain starts.
                        for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                            mJyzLatLngs.add(poiResult.getAllPoi().get(i).location);
                            mJyzNameList.add(poiResult.getAllPoi().get(i).name);
                        }
                    }
                    searchPoiJyz(mJyzIndex);
                } else {
                    mFwqIndex++;
                    if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        L.e("tag", "服务区检索失败--" + poiResult.error);
                    } else {
                        for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                            mFwqLatLngs.add(poiResult.getAllPoi().get(i).location);
                            mFwqNameList.add(poiResult.getAllPoi().get(i).name);
                        }
                    }
                    searchPoiFwq(mFwqIndex);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        mSyRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                // The null check comes first because reading error on a null result would throw.
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("抱歉，未找到结果");
                } else {
                    // Only the first route line is used. Distance is in metres and integer
                    // division truncates, so 123456 m shows as 123 km. Duration seconds are
                    // formatted by TimeUtil.secToTime.
                    mSyInfoTextView.setText(drivingRouteResult.getRouteLines().get(0).getDistance()
                            / 1000 + "公里    " + TimeUtil.secToTime(drivingRouteResult.getRouteLines().get(0).getDuration()));
                }
            }
        });
        mTjdRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("抱歉，未找到结果");
                } else {
                    // Same formatting as the remaining-trip text, here for the drive from the
                    // current position to the next stop chosen in cfhq.
                    mTjdInfoTextView.setText(drivingRouteResult.getRouteLines().get(0).getDistance()
                            / 1000 + "公里    " + TimeUtil.secToTime(drivingRouteResult.getRouteLines().get(0).getDuration()));
                }
            }
        });
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new BaseOnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                super.onGetDrivingRouteResult(drivingRouteResult);
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("抱歉，未找到结果");
                } else {
                    // Draws the planned route through all stops and zooms the map to fit it before
                    // sampling.
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                    overlay.setData(drivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    List<DrivingRouteLine.DrivingStep> steps = drivingRouteResult.getRouteLines().get(0).getAllStep();
                    int stepNum = steps.size();
                    List<LatLng> points = new ArrayList<>();
                    // Joins the waypoints of all steps into one polyline, dropping the last point
                    // of every step but the final one. Where a step ends on the point the next one
                    // begins with, that point is listed once. Example: steps [A,B], [B,C], [C,D]
                    // give A, B, C, D.
                    for (int i = 0; i < stepNum; i++) {
                        if (i == stepNum - 1) {
                            points.addAll(steps.get(i).getWayPoints());
                        } else {
                            points.addAll(steps.get(i).getWayPoints().subList(0, steps.get(i).getWayPoints().size() - 1));
                        }
                    }
                    LatLng startPoint = null;
                    // Thins the polyline: the first point is kept, then any point more than 50000
                    // m in a straight line from the last kept point. Example: points 0, 30, 60, 80
                    // and 120 km along a straight road keep 0, 60 and 120. The route's final point
                    // is kept only if it passes the same test.
                    for (int j = 0; j < points.size(); j++) {
                        if (j == 0) {
                            startPoint = points.get(j);
                            mLatLngs.add(startPoint);
                        } else {
                            if (DistanceUtil.getDistance(startPoint, points.get(j)) > 50000) {
                                // mLatLngs is only appended to here; it feeds the POI chains,
                                // traffic, spot and route-user lookups and the remaining-trip
                                // search in cfhq.
                                mLatLngs.add(points.get(j));
                                startPoint = points.get(j);
                            }
                        }
                    }
                }
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map or a map POI cancels a pending traffic report by hiding the
                // panel and resetting the category, and closes any info window.
                if (mSblkLayout.getVisibility() == View.VISIBLE) {
                    mSblkLayout.setVisibility(View.GONE);
                    type = 0;
                }
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if (mSblkLayout.getVisibility() == View.VISIBLE) {
                    mSblkLayout.setVisibility(View.GONE);
                    type = 0;
                }
                mBaiduMap.hideInfoWindow();
                // Returning false leaves the POI tap unconsumed by this listener.
                return false;
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without an extra bundle are ignored, and so are the navigation-pick
                // markers, whose bundle holds only "latlng" and so reads type 0. The local type
                // shadows the report-category field, which stays unchanged.
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    int type = bundle.getInt("type", 0);
                    if (type == 1) {
                        Bundle chatBundle = new Bundle();
                        chatBundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
                        chatBundle.putString(EaseConstant.EXTRA_USER_ID, bundle.getString("userId"));
                        chatBundle.putString("title", bundle.getString("title"));
                        moveToActivity(SDTChatActivity.class, chatBundle);
                    } else if (type == 2) {
                        // The whole marker bundle, including the serialized "traffic" entry, is
                        // handed to the detail screen.
                        moveToActivity(SDTTrafficDetailActivity.class, bundle);
                    } else if (type == 3) {
                        moveToActivity(SDTScenicSpotsActivity.class, bundle);
                    } else if (type == 4) {
                        View view = LayoutInflater.from(SDTStartActivity.this).inflate(R.layout.view_info_wind, null, false);
                        TextView name = (TextView) view.findViewById(R.id.name_info);
                        TextView jl = (TextView) view.findViewById(R.id.jl_info);
                        name.setText(bundle.getString("name"));

                        // The current position comes from the strings that onReceiveLocation
                        // stored, with latitude first as LatLng expects.
                        LatLng startPoint = new LatLng(Double.parseDouble(mPreferences.getString("latitude"))
                                , Double.parseDouble(mPreferences.getString("longitude")));
                        LatLng endPoint = marker.getPosition();
                        // The double distance in metres is cast to int before dividing, so 12345.6
                        // m becomes 12345 and shows as 12 km.
                        jl.setText((int) DistanceUtil.getDistance(startPoint, endPoint) / 1000 + "公里");
                        InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -47);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    } else if (type == 5) {
                        View view = LayoutInflater.from(SDTStartActivity.this).inflate(R.layout.view_info_wind, null, false);
                        TextView name = (TextView) view.findViewById(R.id.name_info);
                        TextView jl = (TextView) view.findViewById(R.id.jl_info);
                        name.setText(bundle.getString("name"));

                        LatLng startPoint = new LatLng(Double.parseDouble(mPreferences.getString("latitude"))
                                , Double.parseDouble(mPreferences.getString("longitude")));
                        LatLng endPoint = marker.getPosition();
                        jl.setText((int) DistanceUtil.getDistance(startPoint, endPoint) / 1000 + "公里");
                        InfoWindow mInfoWindow = new InfoWindow(view, marker.getPosition(), -47);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    } else if (type == 6) {
                        // Route stops only react while the navigation group is visible.
                        if (mRadioGroup.getVisibility() == View.VISIBLE) {
                            // Destination mode: a pick marker with z-index 100 is drawn over the
                            // stop, and the selection moves to waypoint mode. The stop's z-index,
                            // its position in the route from initData, is saved in mMddPos.
                            if (((RadioButton) mRadioGroup.getChildAt(0)).isChecked()) {
                                View view = getLayoutInflater().inflate(R.layout.item_mdd, null, false);
                                TextView mdd_name = (TextView) view.findViewById(R.id.mdd_name);
                                Bundle mddBundle = new Bundle();
                                mddBundle.putParcelable("latlng", marker.getPosition());
                                mdd_name.setText(bundle.getString("mdd_name"));
                                mdd_name.setBackground(getResources().getDrawable(R.drawable.shape_dh));
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                                MarkerOptions markerOptions = new MarkerOptions().position(marker.getPosition())
                                        .icon(bitmapDescriptor).zIndex(100).extraInfo(mddBundle);
                                mMddOverlayList.add(mBaiduMap.addOverlay(markerOptions));
                                ((RadioButton) mRadioGroup.getChildAt(1)).setChecked(true);
                                mMddPos = marker.getZIndex();
                            } else if (((RadioButton) mRadioGroup.getChildAt(1)).isChecked()) {
                                // A waypoint must not lie after the destination in route order.
                                // Example: with the destination at stop 3, tapping stop 5 is
                                // refused, and stop 3 or below is accepted.
                                if (marker.getZIndex() > mMddPos) {
                                    showToast("不能选择目的地之后的点为途经点");
                                } else {
                                    View view = getLayoutInflater().inflate(R.layout.item_mdd, null, false);
                                    TextView mdd_name = (TextView) view.findViewById(R.id.mdd_name);
                                    Bundle mddBundle = new Bundle();
                                    mddBundle.putParcelable("latlng", marker.getPosition());
                                    // Waypoint labels get a running number: the first pick is the
                                    // stop name plus 1, the second plus 2.
                                    mdd_name.setText(bundle.getString("mdd_name") + (mTjdOverlayList.size() + 1));
                                    mdd_name.setBackground(getResources().getDrawable(R.drawable.shape_dh));
                                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                                    MarkerOptions markerOptions = new MarkerOptions().position(marker.getPosition())
                                            .icon(bitmapDescriptor).zIndex(100).extraInfo(mddBundle);
                                    mTjdOverlayList.add(mBaiduMap.addOverlay(markerOptions));
                                }
                            }
                        }
                    }
                }
                // Returning true marks every marker tap as handled.
                return true;
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.start_rb_1:
                        // Returning to the first mode removes every pick from the map and empties
                        // both lists, so the next pick starts again with a destination.
                        for (Overlay overlay : mTjdOverlayList) {
                            overlay.remove();
                        }
                        mTjdOverlayList.clear();
                        for (Overlay overlay : mMddOverlayList) {
                            overlay.remove();
                        }
                        mMddOverlayList.clear();
                        break;
                    case R.id.start_rb_2://选择目的地
                        // Waypoint mode needs a destination first; without one the selection is
                        // pushed back to the first button.
                        if (mMddOverlayList.isEmpty()) {
                            showToast("请先选择目的地");
                            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                        }
                        break;
                    case R.id.start_rb_3://开始导航
                        // Navigation also needs a destination. With one, routeplanToNavi builds
                        // the node list from the current pick lists.
                        if (mMddOverlayList.isEmpty()) {
                            showToast("请先选择目的地");
                            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
                        } else {
                            routeplanToNavi();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        ArrayList<PlanNode> passBys = new ArrayList<>();
        PlanNode startPlanNode = null;
        // Each route stop becomes a type 6 marker whose z-index is its position in the list. The
        // first stop is the route start, the last is the end, and all others are pass-bys. A
        // single stop is both start and end.
        for (int i = 0; i < mRoutes.getAfters().size(); i++) {
            LatLng latLng = new LatLng(mRoutes.getAfters().get(i).getLat(), mRoutes.getAfters().get(i).getLng());
            Bundle bundle = new Bundle();
            bundle.putInt("type", 6);
            bundle.putString("name", mRoutes.getAfters().get(i).getAname());
            bundle.putString("mdd_name", mRoutes.getAfters().get(i).getAname());
            View view = getLayoutInflater().inflate(R.layout.item_mdd, null, false);
            TextView mdd_name = (TextView) view.findViewById(R.id.mdd_name);
            // Stops use the shape_dh1 background, while navigation picks use shape_dh, so picks
            // stand out from the stops beneath them.
            mdd_name.setBackground(getResources().getDrawable(R.drawable.shape_dh1));
            mdd_name.setText(mRoutes.getAfters().get(i).getAname());
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                    .icon(bitmapDescriptor).zIndex(i).extraInfo(bundle);
            mBaiduMap.addOverlay(markerOptions);
            if (i == 0) {
                startPlanNode = PlanNode.withLocation(latLng);
            } else if (i == mRoutes.getAfters().size() - 1) {
                // endPlanNode is a field because every location fix passes it to cfhq again.
                endPlanNode = PlanNode.withLocation(latLng);
            } else {
                passBys.add(PlanNode.withLocation(latLng));
            }
        }

        if (endPlanNode == null) {
            endPlanNode = startPlanNode;
        }
        // The result arrives in mRoutePlanSearch's listener, which draws the route and fills
        // mLatLngs with samples.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startPlanNode).
                passBy(passBys).to(endPlanNode));
        // Starting the location client here begins the fixes that rerun cfhq.
        mLocationClient.start();
        cfhq(endPlanNode);
    }

    private void cfhq(PlanNode endPlanNode) {
        // Both searches start from the last stored position, not from a fresh fix.
        LatLng mLocationLatLng = new LatLng(Double.parseDouble(mPreferences.getString("latitude"))
                , Double.parseDouble(mPreferences.getString("longitude")));
        PlanNode beginPlanNode = PlanNode.withLocation(mLocationLatLng);
        PlanNode stopPlanNode = null;
        // Straight-line distances to the stops, kept in route order alongside a sorted copy used
        // to pick the next stop.
        ArrayList<Double> mSortDoubles = new ArrayList<>();
        ArrayList<Double> sortedDoubles = new ArrayList<>();
        int i = 0;
        for (i = 0; i < mAftresLatLng.size(); i++) {
            mSortDoubles.add(DistanceUtil.getDistance(mLocationLatLng, mAftresLatLng.get(i)));
        }
        sortedDoubles.addAll(mSortDoubles);
        Collections.sort(sortedDoubles);
        for (i = 0; i < mSortDoubles.size(); i++) {
            // Picks the stop whose straight-line distance equals the second-smallest value in the
            // sorted copy (the only stop of a one-stop route). If several stops tie at that
            // distance, the last one in list order wins. Example: distances 5 km, 2 km and 9 km
            // sort to 2, 5, 9, so the stop at 5 km becomes stopPlanNode.
            if (mSortDoubles.get(i).doubleValue() == sortedDoubles.get(Math.min(1, sortedDoubles.size() - 1)).doubleValue()) {
                stopPlanNode = PlanNode.withLocation(mAftresLatLng.get(i));
            }
        }
        // The result arrives in mTjdRoutePlanSearch's listener, which writes mTjdInfoTextView.
        mTjdRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(beginPlanNode).to(stopPlanNode));
        ArrayList<PlanNode> passBys = new ArrayList<>();
        int nearest = 0;
        for (i = 0; i < mLatLngs.size(); i++) {
            // Finds the sample nearest to that stop among the points sampled from the main route.
            // Every sample from it to the end becomes a pass-by. If the main route search has not
            // answered yet and mLatLngs is empty, passBys stays empty and the search goes straight
            // from the current position to the end.
            if (DistanceUtil.getDistance(mLatLngs.get(i), stopPlanNode.getLocation())
                    < DistanceUtil.getDistance(mLatLngs.get(nearest), stopPlanNode.getLocation())) {
                nearest = i;
            }
        }
        for (i = nearest; i < mLatLngs.size(); i++) {
            passBys.add(PlanNode.withLocation(mLatLngs.get(i)));
        }
        // The result arrives in mSyRoutePlanSearch's listener, which writes mSyInfoTextView.
        mSyRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(beginPlanNode).
                passBy(passBys).to(endPlanNode));
    }

    /**
     * Unregisters and stops location updates so no fix calls cfhq after the screen is gone, then
     * releases the POI search and all three route searches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        mRoutePlanSearch.destroy();
        mPoiSearch.destroy();
        mTjdRoutePlanSearch.destroy();
        mSyRoutePlanSearch.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sdtstart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, including those passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.start_more:
                showMoreDialog();
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }
        return true;
    }

    /**
     * 根据领队id获取领队详情
     *
     * @param leaderId
     */
    private void getLeaderDetail(String leaderId) {
        // The server answers with the leader's head image, nickname, service count, score and
        // mobile number for the panel.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("leaderId", leaderId);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).getLeaderDetail(getParams(hashMap)).enqueue(new BaseCallBack<SDTLeaderDetailEntity>() {
            @Override
            public void onResponse(Call<SDTLeaderDetailEntity> call, Response<SDTLeaderDetailEntity> response) {
                super.onResponse(call, response);
                dismissDialog();
                SDTLeaderDetailEntity entity = response.body();
                // A respCode of 0 means success; any other code shows the server's message and
                // leaves the panel as it was.
                if (entity.getRespCode() == 0) {
                    mHead.setImageURI(entity.getHeadImgUrl());
                    mNameTextView.setText(entity.getNickname());
                    mNumTextView.setText(entity.getSrvCount() + "次");
                    mRatingBar.setRating(entity.getScore());
                    // Stored for the chat and call buttons.
                    number = entity.getMobile();
                } else {
                    showToast(entity.getRespMsg());
                }
            }
        });
    }

    /**
     * Links leaderId to this route on the server; the local route takes the new leader only after
     * a 0 response code.
     */
    private void bindLeaderd() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("urId", mRoutes.getRid());
        hashMap.put("leaderId", leaderId);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).bindLeaderd(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        BaseEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            mRoutes.setLeader(leaderId);
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the starting activity on the back key; the toolbar arrow calls
        // finish() without setting this result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 展示帮助信息对话框
     */
    private void showHelpDialog() {
        // Shows the current time and stored address; Send posts a rescue request through putRescue
        // and closes the dialog without waiting for the answer.
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_help_info);
        dialog.show();
        TextView help_time = (TextView) dialog.findViewById(R.id.help_time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        help_time.setText("时间：" + format.format(new Date(System.currentTimeMillis())));
        TextView help_region = (TextView) dialog.findViewById(R.id.help_region);
        help_region.setText("位置：" + mPreferences.getString("address"));
        TextView help_cancel = (TextView) dialog.findViewById(R.id.help_cancel);
        help_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView help_send = (TextView) dialog.findViewById(R.id.help_send);
        help_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putRescue();
                dialog.dismiss();
            }
        });
    }

    /**
     * 展示上报路况对话框
     */
    private void showSblkDialog() {
        // Each of the six options sets a category and opens the report panel. The values are 1 yd,
        // 2 ch, 3 fl, 4 sj, 5 js and 6 gz, matching the icons in getTrafficList, so a new option
        // needs a matching icon case there.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_sblk);
        dialog.show();
        LinearLayout scenic_yd = (LinearLayout) dialog.findViewById(R.id.scenic_yd);
        LinearLayout scenic_gz = (LinearLayout) dialog.findViewById(R.id.scenic_gz);
        LinearLayout scenic_ch = (LinearLayout) dialog.findViewById(R.id.scenic_ch);
        LinearLayout scenic_js = (LinearLayout) dialog.findViewById(R.id.scenic_js);
        LinearLayout scenic_fl = (LinearLayout) dialog.findViewById(R.id.scenic_fl);
        LinearLayout scenic_sj = (LinearLayout) dialog.findViewById(R.id.scenic_sj);
        scenic_yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSblkLayout.setVisibility(View.VISIBLE);
                type = 1;
                dialog.dismiss();
            }
        });
        scenic_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 6;
                mSblkLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        scenic_ch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSblkLayout.setVisibility(View.VISIBLE);
                type = 2;
                dialog.dismiss();
            }
        });
        scenic_js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 5;
                mSblkLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        scenic_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSblkLayout.setVisibility(View.VISIBLE);
                type = 3;
                dialog.dismiss();
            }
        });
        scenic_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSblkLayout.setVisibility(View.VISIBLE);
                type = 4;
                dialog.dismiss();
            }
        });
    }

    /**
     * 上报路况信息
     */
    private void putTraffic() {
        // If either coordinate is zero both are replaced by the stored location. Example: mLat
        // 30.5 and mLng 0 both become the current position.
        if (mLat == 0 || mLng == 0) {
            mLat = Double.parseDouble(mPreferences.getString("latitude"));
            mLng = Double.parseDouble(mPreferences.getString("longitude"));
        }
        String content = mMsEditText.getText().toString().trim();
        // mPhoto is set only after a successful Qiniu upload, so a report needs a finished upload
        // as well as a description.
        if (TextUtils.isEmpty(mPhoto)) {
            showToast("请先上传路况照片");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请添加照片描述");
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("photo", mPhoto);
            hashMap.put("content", content);
            // The category is sent as it stands; a map tap before submitting resets it to 0.
            hashMap.put("type", type);
            hashMap.put("lng", mLng);
            hashMap.put("lat", mLat);
            showProgressDialog();
            SDTApplication.getRetrofitInstance().create(IRoute.class).putTraffic(getParams(hashMap))
                    .enqueue(new BaseCallBack<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            super.onResponse(call, response);
                            dismissDialog();
                            BaseEntity entity = response.body();
                            // A successful report hides the panel, but mPhoto, mLat, mLng and type
                            // are not reset here, so they carry over to a later report.
                            if (entity.getRespCode() == 0) {
                                showToast("上报成功");
                                mSblkLayout.setVisibility(View.GONE);
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 检索周边加油站
     *
     * @param index 点数索引
     */
    private void searchPoiJyz(int index) {
        // One step of a sequential search. Each call searches 10 km around sample index, and
        // onGetPoiResult makes the next call. When the index reaches mLatLngs.size(), the
        // collected stations are drawn. With no samples it ends at once with the not-found toast.
        // The progress dialog is shown on every step and dismissed only at the end.
        showProgressDialog();
        // The index reaches the sample count exactly, because onGetPoiResult adds one per response
        // and each call issues one search.
        if (index == mLatLngs.size()) {
            if (mJyzLatLngs.isEmpty()) {
                showToast("未检索到线路上的加油站");
            } else {
                for (int i = 0; i < mJyzLatLngs.size(); i++) {
                    // The z-index is the station's position in the gathered list; the marker click
                    // handler uses only the "type" and "name" from the bundle.
                    addOverlay(i, mJyzLatLngs.get(i), mJyzNameList.get(i));
                }
            }
            dismissDialog();
        } else {
            // A 10000 m radius around a sample; consecutive samples are more than 50 km apart, so
            // their circles do not overlap.
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(mLatLngs.get(index))
                    .radius(10000).pageNum(1).keyword("加油站"));
            L.e("tag", mLatLngs.get(index).latitude + "--lat");
            L.e("tag", mLatLngs.get(index).longitude + "--lng");
        }
    }

    /**
     * Fuel-station marker with bundle type 4, which the click handler shows in an info window with
     * its name and distance.
     */
    private void addOverlay(int index, LatLng latLng, String name) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jyz);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("name", name);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(index).extraInfo(bundle);
        mJyzOverlayList.add(mBaiduMap.addOverlay(option));
    }

    /**
     * 遍历获取周边服务区
     *
     * @param index 点数索引
     */
    private void searchPoiFwq(int index) {
        // Same sequential pattern as searchPoiJyz, driven by mFwqIndex and the keyword "服务区", with
        // results in mFwqLatLngs and mFwqNameList.
        showProgressDialog();
        // Same end test as the fuel-station chain, counting against the same mLatLngs samples.
        if (index == mLatLngs.size()) {
            if (mFwqLatLngs.isEmpty()) {
                showToast("未检索到线路上的服务区");
            } else {
                for (int i = 0; i < mFwqLatLngs.size(); i++) {
                    addFwqOverlay(i, mFwqLatLngs.get(i), mFwqNameList.get(i));
                }
            }
            dismissDialog();
        } else {
            mPoiSearch.searchNearby(new PoiNearbySearchOption().location(mLatLngs.get(index))
                    .radius(10000).pageNum(1).keyword("服务区"));
        }
    }

    /**
     * Service-area marker with bundle type 5, shown by the click handler the same way as type 4.
     */
    private void addFwqOverlay(int index, LatLng latLng, String name) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_fwq2);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        bundle.putString("name", name);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(index).extraInfo(bundle);
        mFwqOverlayList.add(mBaiduMap.addOverlay(option));
    }

    private void getDelicacyList() {
        // One nearby-food request per route sample, using the base class's pageSize and page 1.
        for (int i = 0; i < mLatLngs.size(); i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("lng", mLatLngs.get(i).longitude);
            hashMap.put("lat", mLatLngs.get(i).latitude);
            hashMap.put("pageIndex", 1);
            hashMap.put("pageSize", pageSize);
            SDTApplication.getRetrofitInstance().create(IAround.class).getNearbyDelicacyListJson(getParams(hashMap)).enqueue(new BaseCallBack<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    super.onResponse(call, response);

                }
            });
        }
    }

    /**
     * 展示更多信息对话框
     */
    private void showMoreDialog() {
        // Hub for the layer toggles and other screens. Each layer option clears all layers through
        // clearMarker and then loads or leaves off its own layer, and most options close this
        // dialog.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.view_start_more);
        dialog.show();
        LinearLayout jdjs = (LinearLayout) dialog.findViewById(R.id.scenic_jdjs);
        LinearLayout zbcy = (LinearLayout) dialog.findViewById(R.id.scenic_zbcy);
        LinearLayout zbjd = (LinearLayout) dialog.findViewById(R.id.scenic_zbjd);
        ImageView zbjdIcon = (ImageView) dialog.findViewById(R.id.scenic_zbjd_icon);
        LinearLayout sb = (LinearLayout) dialog.findViewById(R.id.scenic_sb);
        LinearLayout scenic_lk = (LinearLayout) dialog.findViewById(R.id.scenic_lk);
        LinearLayout scenic_fwq = (LinearLayout) dialog.findViewById(R.id.scenic_fwq);
        LinearLayout scenic_jyz = (LinearLayout) dialog.findViewById(R.id.scenic_jyz);
        TextView zbjdTxt = (TextView) dialog.findViewById(R.id.scenic_zbjd_txt);
        LinearLayout jy = (LinearLayout) dialog.findViewById(R.id.scenic_jy);
        LinearLayout ms = (LinearLayout) dialog.findViewById(R.id.scenic_zbms);
        LinearLayout zs = (LinearLayout) dialog.findViewById(R.id.scenic_zbzs);
        // The food and lodging options open SDTAroundActivity with source 3 or 4 and the fixed
        // destId "12".
        ms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 3);
                bundle.putString("destId", "12");
                moveToActivity(SDTAroundActivity.class, bundle);
            }
        });
        zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("source", 4);
                bundle.putString("destId", "12");
                moveToActivity(SDTAroundActivity.class, bundle);
            }
        });
        jy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
                dialog.dismiss();
            }
        });
        scenic_jyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearMarker also empties mJyzLatLngs and mJyzNameList, so a new chain does not
                // redraw stations from the last one.
                clearMarker(mJyzOverlayList);
                if (mJyzHidden) {
                    // Setting mSearchingJyz before the first search makes onGetPoiResult file the
                    // results as fuel stations and advance mJyzIndex.
                    mSearchingJyz = true;
                    mJyzIndex = 0;
                    searchPoiJyz(mJyzIndex);
                    mJyzHidden = false;
                } else {
                    for (Overlay marker : mJyzOverlayList) {
                        marker.remove();
                    }
                    mJyzHidden = true;
                }
                dialog.dismiss();
            }
        });
        scenic_fwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMarker(mFwqOverlayList);
                if (mFwqHidden) {
                    // false routes later POI results to the service-area lists and to mFwqIndex.
                    mSearchingJyz = false;
                    mFwqIndex = 0;
                    searchPoiFwq(mFwqIndex);
                    mFwqHidden = false;
                } else {
                    for (Overlay marker : mFwqOverlayList) {
                        marker.remove();
                    }
                    mFwqHidden = true;
                }
                dialog.dismiss();
            }
        });
        jdjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMarker(mJdOverlayList);
                if (mJdHidden) {
                    // Sends one spot request per route sample; markers appear as the responses
                    // come in.
                    getSpotList();
                    mJdHidden = false;
                } else {
                    for (Overlay marker : mJdOverlayList) {
                        marker.remove();
                    }
                    mJdHidden = true;
                }
                dialog.dismiss();
            }
        });
        zbcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This option closes the whole screen.
                finish();
                dialog.dismiss();
            }
        });
        sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSblkDialog();
                dialog.dismiss();
            }
        });
        scenic_lk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMarker(mLkOverlayList);
                if (mLkHidden) {
                    // One traffic request per route sample; the layer is flagged on at once,
                    // before any response.
                    getTrafficList();
                    mLkHidden = false;
                } else {
                    for (Overlay marker : mLkOverlayList) {
                        marker.remove();
                    }
                    mLkHidden = true;
                }
                dialog.dismiss();
            }
        });
        zbjd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // SDTMyTourGuideActivity receives the route id under "urid".
                bundle.putString("urid", mRoutes.getRid());
                moveToActivity(SDTMyTourGuideActivity.class, bundle);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled camera leaves its temp file
        // unused.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // The chosen leader is stored locally and its details are loaded; this path does
                // not call bindLeaderd.
                leaderId = data.getStringExtra("leaderId");
                mRoutes.setLeader(leaderId);
                getLeaderDetail(leaderId);
                mLeaderLl.setVisibility(View.VISIBLE);
            } else if (requestCode == 20) {
                String addr = data.getStringExtra("addr");
                // A missing extra defaults to 0, which makes putTraffic fall back to the stored
                // location.
                mLat = data.getDoubleExtra("lat", 0);
                mLng = data.getDoubleExtra("lng", 0);
            } else if (requestCode == RESULT_CAMERA) {
                // The camera wrote to mLkFile, which was set before the capture started.
                compressLkPic(mLkFile);
            } else if (requestCode == RESULT_GALLERY) {
                // The gallery Uri is turned into a file path so the compressor can read the image.
                String path = UriUtil.getImageAbsolutePath(this, data.getData());
                compressLkPic(new File(path));
            } else if (requestCode == RESULT_NEXT_CAMERA) {
                compressPic(mUploadFile);
            } else if (requestCode == RESULT_NEXT_GALLERY) {
                String path = UriUtil.getImageAbsolutePath(this, data.getData());
                // The gallery file replaces mUploadFile so that both sources of this flow end in
                // the same field.
                mUploadFile = new File(path);
                compressPic(mUploadFile);
            }
        }
    }

    private void compressPic(File file) {
        showProgressDialog();
        // Luban gear 3 compression. On success the compressed file goes to SDTReleaseActivity as
        // "headFile".
        Luban.get(this).load(file).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                L.e(TAG, "开始压缩");
            }

            @Override
            public void onSuccess(File file) {
                L.e(TAG, "压缩完成");
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("headFile", file);
                moveToActivity(SDTReleaseActivity.class, bundle);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast("压缩失败");
            }
        }).launch();
    }

    private void compressLkPic(File file) {
        showProgressDialog();
        // The progress dialog opened here stays up through the token request and upload;
        // getUptoken dismisses it when that chain ends.
        Luban.get(this).load(file).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                L.e(TAG, "开始压缩");
            }

            @Override
            public void onSuccess(File file) {
                L.e(TAG, "压缩完成");
                getUptoken(file);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showToast("压缩失败");
            }
        }).launch();
    }

    /**
     * 获得七牛云token
     */
    private void getUptoken(final File file) {
        // Requests an upload token from the server with type 7. The file is then uploaded to Qiniu
        // under the key the server named.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", 7);
        hashMap.put("userId", mPreferences.getString("userId"));
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(ICommon.class).getUptoken(getParams(hashMap))
                .enqueue(new BaseCallBack<SDTQiniuEntity>() {
                    @Override
                    public void onResponse(Call<SDTQiniuEntity> call, Response<SDTQiniuEntity> response) {
                        super.onResponse(call, response);
                        final SDTQiniuEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            SDTApplication.getUploadManagerInstance().put(file, entity.getFname(), entity.getUptoken(), new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            dismissDialog();
                                            if (info.isOK()) {
                                                showToast("上传成功");
                                                // The server-assigned key, not a local path, is what
                                                // putTraffic sends as the photo.
                                                mPhoto = entity.getFname();
                                            } else {
                                                showToast("上传失败");
                                            }
                                        }
                                    }
                                    , null);
                        } else {
                            // A non-zero response code ends the chain here, so the dialog is
                            // dismissed without an upload.
                            dismissDialog();
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 获取道路上的路况列表
     */
    protected void getTrafficList() {
        // Each sample gets its own request for the first 10 reports. Each request shows the
        // progress dialog and each response dismisses it, so it can close before the last response
        // arrives.
        for (LatLng latLng : mLatLngs) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("pageIndex", 1);
            hashMap.put("pageSize", 10);
            hashMap.put("lng", latLng.longitude);
            hashMap.put("lat", latLng.latitude);
            showProgressDialog();
            SDTApplication.getRetrofitInstance().create(IRoute.class).getTrafficList(getParams(hashMap)).enqueue(new BaseCallBack<SDTLkEntity>() {
                @Override
                public void onResponse(Call<SDTLkEntity> call, Response<SDTLkEntity> response) {
                    super.onResponse(call, response);
                    dismissDialog();
                    SDTLkEntity entity = response.body();
                    if (entity.getRespCode() == 0) {
                        ArrayList<SDTLkEntity.Traffics> trafficses = entity.getTraffics();
                        for (int i = 0; i < trafficses.size(); i++) {
                            SDTLkEntity.Traffics traffic = trafficses.get(i);
                            // Icons follow the categories set in showSblkDialog; any other type
                            // keeps the icon_yd default.
                            int icon = R.mipmap.icon_yd;
                            switch (traffic.getType()) {
                                case 1:
                                    icon = R.mipmap.icon_yd;
                                    break;
                                case 2:
                                    icon = R.mipmap.icon_ch;
                                    break;
                                case 3:
                                    icon = R.mipmap.icon_fl;
                                    break;
                                case 4:
                                    icon = R.mipmap.icon_sj;
                                    break;
                                case 5:
                                    icon = R.mipmap.icon_js;
                                    break;
                                case 6:
                                    icon = R.mipmap.icon_gz;
                                    break;
                            }
                            Bundle bundle = new Bundle();
                            // Bundle type 2 sends a tap to SDTTrafficDetailActivity with the
                            // serialized report.
                            bundle.putInt("type", 2);
                            bundle.putSerializable("traffic", traffic);
                            // The z-index restarts at 0 for every response, so markers from
                            // different samples can share values.
                            addOverlay(icon, i, traffic.getLatLng(), bundle);
                        }
                    } else {
                        showToast(entity.getRespMsg());
                    }
                }
            });
        }
    }

    /**
     * Traffic marker overload; markers land in mLkOverlayList, which clearMarker and the traffic
     * toggle remove.
     */
    private void addOverlay(int icon, int index, LatLng latLng, Bundle bundle) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(icon);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(index).extraInfo(bundle);
        mLkOverlayList.add(mBaiduMap.addOverlay(option));
    }

    /**
     * 发布求助信息
     */
    private void putRescue() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("address", mPreferences.getString("address"));
        // Coordinates are sent as the stored strings, without parsing.
        hashMap.put("lat", mPreferences.getString("latitude"));
        hashMap.put("lng", mPreferences.getString("longitude"));
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).putRescue(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        BaseEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            showToast("救援信息发布成功");
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 获取周边的同行人
     */
    private void getNearbyUsers() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("lng", mPreferences.getString("longitude"));
        hashMap.put("lat", mPreferences.getString("latitude"));
        hashMap.put("pageIndex", pageIndex);
        // Integer.MAX_VALUE as the page size asks for every nearby user in one page.
        hashMap.put("pageSize", Integer.MAX_VALUE);
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IAround.class).getNearbyUsers(getParams(hashMap)).
                enqueue(new BaseCallBack<SDTZbcyEntity>() {
                    @Override
                    public void onResponse(Call<SDTZbcyEntity> call, Response<SDTZbcyEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        SDTZbcyEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            ArrayList<SDTZbcyEntity.Users> userses = entity.getUsers();
                            for (int i = 0; i < userses.size(); i++) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                // Chat ids for users are "user_" plus their mobile number; bundle
                                // type 1 opens that chat on tap.
                                bundle.putString("userId", "user_" + userses.get(i).getMobile());
                                bundle.putString("title", userses.get(i).getNickname());
                                addOverlay(userses.get(i), i, bundle);
                            }
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 获取线路上的同行人
     */
    private void getRouteUsers() {
        // Same request as getNearbyUsers, once per route sample instead of once at the current
        // position. Markers go to mXlOverlayList so this layer toggles apart from the nearby one.
        for (LatLng latLng : mLatLngs) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("lng", latLng.longitude);
            hashMap.put("lat", latLng.latitude);
            hashMap.put("pageIndex", pageIndex);
            hashMap.put("pageSize", Integer.MAX_VALUE);
            showProgressDialog();
            SDTApplication.getRetrofitInstance().create(IAround.class).getNearbyUsers(getParams(hashMap)).
                    enqueue(new BaseCallBack<SDTZbcyEntity>() {
                        @Override
                        public void onResponse(Call<SDTZbcyEntity> call, Response<SDTZbcyEntity> response) {
                            super.onResponse(call, response);
                            dismissDialog();
                            SDTZbcyEntity entity = response.body();
                            if (entity.getRespCode() == 0) {
                                ArrayList<SDTZbcyEntity.Users> userses = entity.getUsers();
                                for (int i = 0; i < userses.size(); i++) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    bundle.putString("userId", "user_" + userses.get(i).getMobile());
                                    bundle.putString("title", userses.get(i).getNickname());
                                    addXlOverlay(userses.get(i), i, bundle);
                                }
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 添加周边同行人标识
     *
     * @param index
     */
    private void addOverlay(SDTZbcyEntity.Users users, int index, Bundle bundle) {
        // The layout is inflated with the map view as parent but not attached, then rendered into
        // a bitmap for the marker icon.
        View view = getLayoutInflater().inflate(R.layout.item_map_ov, mMapView, false);
        SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.head2);
        TextView name = (TextView) view.findViewById(R.id.ov_name);
        TextView jl = (TextView) view.findViewById(R.id.ov_jl);
        head.setImageURI(users.getHeadImgUrl());
        name.setText(users.getNickname());
        // getJl is in metres and is divided as a double before mDecimalFormat formats it; 2345 m
        // becomes 2.345 before formatting.
        jl.setText(mDecimalFormat.format(users.getJl() / 1000.0) + "公里");
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        MarkerOptions option = new MarkerOptions().position(users.getLatLng()).icon(bitmap).zIndex(index).extraInfo(bundle);
        mZbcyOverlayList.add(mBaiduMap.addOverlay(option));
    }

    /**
     * Same rendering as the nearby-user overlay, but into mXlOverlayList, the route-traveller
     * layer.
     */
    private void addXlOverlay(SDTZbcyEntity.Users users, int index, Bundle bundle) {
        View view = getLayoutInflater().inflate(R.layout.item_map_ov, mMapView, false);
        SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.head2);
        TextView name = (TextView) view.findViewById(R.id.ov_name);
        TextView jl = (TextView) view.findViewById(R.id.ov_jl);
        head.setImageURI(users.getHeadImgUrl());
        name.setText(users.getNickname());
        jl.setText(mDecimalFormat.format(users.getJl() / 1000.0) + "公里");
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        MarkerOptions option = new MarkerOptions().position(users.getLatLng()).icon(bitmap).zIndex(index).extraInfo(bundle);
        mXlOverlayList.add(mBaiduMap.addOverlay(option));
    }

    /**
     * 获取周边的景点列表
     */
    private void getSpotList() {
        for (int i = 0; i < mLatLngs.size(); i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mPreferences.getString("userId"));
            hashMap.put("lng", mLatLngs.get(i).longitude);
            hashMap.put("lat", mLatLngs.get(i).latitude);
            hashMap.put("pageIndex", 1);
            hashMap.put("pageSize", pageSize);
            showProgressDialog();
            SDTApplication.getRetrofitInstance().create(IAround.class).getNearbySpotList(getParams(hashMap))
                    .enqueue(new BaseCallBack<SDTZbjdEntity>() {
                        @Override
                        public void onResponse(Call<SDTZbjdEntity> call, Response<SDTZbjdEntity> response) {
                            super.onResponse(call, response);
                            dismissDialog();
                            SDTZbjdEntity entity = response.body();
                            if (entity.getRespCode() == 0) {
                                ArrayList<SDTZbjdEntity.Spots> spotses = entity.getSpots();
                                for (int i = 0; i < spotses.size(); i++) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 3);
                                    // Bundle type 3 with the spot's sid; a tap opens
                                    // SDTScenicSpotsActivity with this bundle.
                                    bundle.putString("sid", spotses.get(i).getSid());
                                    addOverlay(spotses.get(i), i, bundle);
                                }
                            } else {
                                showToast(entity.getRespMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 添加周边景点标识
     *
     * @param spot
     * @param index
     * @param bundle
     */
    private void addOverlay(SDTZbjdEntity.Spots spot, int index, Bundle bundle) {
        // The spot's photo and name are rendered into a bitmap icon at the spot's position.
        View view = getLayoutInflater().inflate(R.layout.item_map_ov_jd, mMapView, false);
        SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.jd_icon);
        TextView name = (TextView) view.findViewById(R.id.jd_name);
        head.setImageURI(spot.getPhotos());
        name.setText(spot.getSname());
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        MarkerOptions option = new MarkerOptions().position(spot.getLatLng()).icon(bitmap).zIndex(index).extraInfo(bundle);
        mJdOverlayList.add(mBaiduMap.addOverlay(option));
    }

    /**
     * Demand type sent by fbxq. The radio listener sets the first two values, and fbxq sets "其他"
     * when neither button is checked. The field is never reset, so it keeps the last choice across
     * dialogs.
     */
    private String mType = "订酒店";
    /**
     * Qiniu key of the last uploaded traffic photo; while empty, putTraffic refuses to send.
     */
    private String mPhoto = "";

    /**
     * 展示发布需求对话框
     */
    private void showFbxqDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.dialog_fbxq);
        dialog.show();
        final RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.fbxq_rg);
        // The listener fires only on a change, so a button checked by the layout from the start
        // leaves mType at its current value.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fbxq_rb_1:
                        mType = "订酒店";
                        break;
                    case R.id.fbxq_rb_2:
                        mType = "订门票";
                        break;
                }
            }
        });
        final EditText fbxq_xq = (EditText) dialog.findViewById(R.id.fbxq_xq);
        TextView fbxq_tj = (TextView) dialog.findViewById(R.id.fbxq_tj);
        fbxq_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String xq = fbxq_xq.getText().toString().trim();
                fbxq(dialog, rg, xq);
            }
        });
    }

    /**
     * 发布需求
     */
    private void fbxq(Dialog dialog, RadioGroup rg, String xq) {
        // With neither of the first two buttons checked, the text becomes required and the type is
        // "其他". With one of them checked, the remarks may be empty.
        if (!((RadioButton) rg.getChildAt(0)).isChecked() && !((RadioButton) rg.getChildAt(1)).isChecked()) {
            if (TextUtils.isEmpty(xq)) {
                showToast("其他需求不能为空");
                return;
            } else {
                mType = "其他";
            }
        }
        // The dialog closes before the request is sent, so a server error shows only as a toast.
        dialog.dismiss();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", mPreferences.getString("userId"));
        hashMap.put("type", mType);
        hashMap.put("remarks", xq);
        // The stored "phone" preference is sent as the contact number, together with the stored
        // position and address.
        hashMap.put("mobile", mPreferences.getString("phone"));
        hashMap.put("lng", mPreferences.getString("longitude"));
        hashMap.put("lat", mPreferences.getString("latitude"));
        hashMap.put("address", mPreferences.getString("address"));
        showProgressDialog();
        SDTApplication.getRetrofitInstance().create(IRoute.class).putDemand(getParams(hashMap))
                .enqueue(new BaseCallBack<BaseEntity>() {
                    @Override
                    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                        super.onResponse(call, response);
                        dismissDialog();
                        BaseEntity entity = response.body();
                        if (entity.getRespCode() == 0) {
                            showToast("需求发布成功");
                        } else {
                            showToast(entity.getRespMsg());
                        }
                    }
                });
    }

    /**
     * 清除图标
     */
    private void clearMarker(List<Overlay> layer) {
        // Removes the markers of the six toggled categories. Route stops, navigation picks and the
        // route line stay on the map. Every category but the tapped layer is off afterwards, so
        // its next tap loads it again.
        for (Overlay marker : mLkOverlayList) {
            marker.remove();
        }
        for (Overlay marker : mJdOverlayList) {
            marker.remove();
        }
        for (Overlay marker : mZbcyOverlayList) {
            marker.remove();
        }
        for (Overlay marker : mXlOverlayList) {
            marker.remove();
        }
        for (Overlay marker : mJyzOverlayList) {
            marker.remove();
        }
        for (Overlay marker : mFwqOverlayList) {
            marker.remove();
        }
        // Each flag is ORed with "not the tapped layer". Example: tapping fuel stations sets the
        // other five flags true and leaves mJyzHidden as it was for the caller's toggle.
        mLkHidden |= layer != mLkOverlayList;
        mJdHidden |= layer != mJdOverlayList;
        mZbcyHidden |= layer != mZbcyOverlayList;
        mXlHidden |= layer != mXlOverlayList;
        mJyzHidden |= layer != mJyzOverlayList;
        mFwqHidden |= layer != mFwqOverlayList;
        // The POI result lists are emptied with the overlays, so a later chain starts from
        // nothing; mLatLngs and the navigation picks are left intact.
        for (List<?> list : new List<?>[]{mLkOverlayList, mJdOverlayList, mZbcyOverlayList, mXlOverlayList,
                mJyzOverlayList, mFwqOverlayList, mJyzLatLngs, mJyzNameList, mFwqLatLngs, mFwqNameList}) {
            list.clear();
        }
    }

    /**
     * Each category pairs a hidden flag, true meaning off, with the overlays it drew. Fuel
     * stations and service areas also keep the names and positions gathered by their search
     * chains.
     */
    private boolean mLkHidden = true;
    private List<Overlay> mLkOverlayList = new ArrayList<>();
    private boolean mJdHidden = true;
    private List<Overlay> mJdOverlayList = new ArrayList<>();
    private boolean mZbcyHidden = true;
    private List<Overlay> mZbcyOverlayList = new ArrayList<>();
    private boolean mXlHidden = true;
    private List<Overlay> mXlOverlayList = new ArrayList<>();
    private boolean mJyzHidden = true;
    private List<Overlay> mJyzOverlayList = new ArrayList<>();
    private List<String> mJyzNameList = new ArrayList<>();
    private boolean mFwqHidden = true;
    private List<Overlay> mFwqOverlayList = new ArrayList<>();
    private List<String> mFwqNameList = new ArrayList<>();
    /**
     * Route samples from the main route search, more than 50 km apart in order along the route;
     * empty until that search answers.
     */
    private ArrayList<LatLng> mLatLngs = new ArrayList<>();
    /**
     * Index of the next sample each POI chain searches; reset to 0 by its toggle in
     * showMoreDialog.
     */
    private int mJyzIndex = 0;
    private int mFwqIndex = 0;
    /**
     * Decides which chain a POI result belongs to; the two toggles set it before starting their
     * chains.
     */
    private boolean mSearchingJyz = true;
    private ArrayList<LatLng> mJyzLatLngs = new ArrayList<>();
    private ArrayList<LatLng> mFwqLatLngs = new ArrayList<>();

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Every method that needs the current position reads these strings, so they must be
        // written before the position is used elsewhere.
        mPreferences.putString("latitude", String.valueOf(bdLocation.getLatitude()));
        mPreferences.putString("longitude", String.valueOf(bdLocation.getLongitude()));
        MyLocationData locationData = new MyLocationData.Builder().direction(bdLocation.getDirection()).
                latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
        mBaiduMap.setMyLocationData(locationData);
        // Each fix issues two driving searches through cfhq, refreshing both distance texts.
        cfhq(endPlanNode);
    }


    /**
     * Required by BDLocationListener; hotspot messages are ignored.
     */
    @Override
    public void onConnectHotSpotMessage(String s, int i) {
    }

    /**
     * Navigation waypoints in tap order and the destination pick, each overlay carrying its
     * "latlng". Cleared together by the start_rb_1 radio button.
     */
    private List<Overlay> mTjdOverlayList = new ArrayList<>();
    private List<Overlay> mMddOverlayList = new ArrayList<>();
    private boolean isSelect = true;
    private PlanNode endPlanNode;
    /**
     * Route position of the chosen destination stop; waypoint taps on stops with a higher z-index
     * are refused.
     */
    private int mMddPos = 0;
    private RoutePlanSearch mTjdRoutePlanSearch;
    private RoutePlanSearch mSyRoutePlanSearch;
    /**
     * Stop coordinates in route order, filled in initUi and measured against the current position
     * in cfhq.
     */
    private ArrayList<LatLng> mAftresLatLng = new ArrayList<>();
}
