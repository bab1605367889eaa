/*
 * Drives the travelling screen from a route built from inline JSON while logged in at a stored
 * position. Static helpers read the map's overlays, filter markers by the int "type" in their
 * extra info, and reach into the latest dialog. Tests cover route distances, leader selection and
 * contact, SOS and demand posts, navigation picks, and traffic reports seen by a second user. They
 * also cover marker layers that a repeated tap or menu entry switches on and off. Most
 * interactions post work, so tests drain the main looper or poll between steps.
 */
package com.zendeza.selfdrivingtravel.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTAroundActivity;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyTourGuideActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMapActivity;
import com.zendeza.selfdrivingtravel.activity.SDTNavActivity;
import com.zendeza.selfdrivingtravel.activity.SDTReleaseActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicSpotsActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSelectLeaderActivity;
import com.zendeza.selfdrivingtravel.activity.SDTStartActivity;
import com.zendeza.selfdrivingtravel.activity.SDTTrafficDetailActivity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen used while travelling, started from a saved trip as the trip list starts it. */
public class StartTest extends AppTestCase {

    /**
     * The body of the afters array: three stops with a position and a type each, which start()
     * splices into the route JSON.
     */
    static final String STOPS = "{aname:'杭州西湖',lat:30.259,lng:120.148,type:1},"
            + "{aname:'千岛湖',lat:29.605,lng:119.032,type:0},{aname:'黄山风景区',lat:30.134,lng:118.167,type:2}";

    /**
     * Set before each test; the SOS test compares the posted userId with it.
     */
    JsonObject me;

    @Before
    public void travelling() {
        // Runs before every test, so each start() opens as this user with this stored position
        // unless a test logs in again.
        me = logIn("13600000001");
        // where the main screen's location fix left the traveller: by West Lake
        SDTPreferences prefs = new SDTPreferences(RuntimeEnvironment.getApplication());
        prefs.putString("latitude", "30.2592");
        prefs.putString("longitude", "120.1488");
        prefs.putString("address", "浙江省杭州市西湖区北山街");
    }

    SDTStartActivity start(String leader, String stops) throws Exception {
        // Gson's fromJson on a string reads leniently, so unquoted names and single quotes parse;
        // rid 77 comes back as the urId and urid extras.
        SDTMyRouteEntity.Routes routes = new Gson().fromJson("{rid:'77',rname:'杭州—黄山',status:2,leader:'"
                + leader + "',afters:[" + stops + "]}", SDTMyRouteEntity.Routes.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTStartActivity.class)
                .putExtra("routes", routes).putExtra("tag", 0);
        final SDTStartActivity activity = Robolectric.buildActivity(SDTStartActivity.class, intent).setup().get();
        // Tests begin only after the screen has put the stored position into the map's location
        // data.
        waitFor(() -> map(activity).getLocationData() != null);
        return activity;
    }

    static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.start_mv)).getMap();
    }

    static List<Marker> markers(Activity activity, int type) {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : map(activity).getOverlays()) {
            // Bundle.getInt returns 0 for a missing key, so markers whose extras lack "type" are
            // counted as type 0.
            if (o instanceof Marker && o.getExtraInfo() != null && o.getExtraInfo().getInt("type") == type) {
                list.add((Marker) o);
            }
        }
        return list;
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View inDialog(int id) {
        // Finds the view in whichever dialog was created last; this throws if no dialog exists.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Picks an entry of the latest list dialog (拍照 / 选择照片). */
    static void pick(int which) {
        // Throws ClassCastException if the latest dialog is not a support AlertDialog; which is a
        // zero-based list position.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
    }

    static void more(Activity activity, int entry) {
        shadowOf(activity).clickMenuItem(R.id.start_more);
        // The more menu opens a dialog, and each entry is clicked by its view id in that dialog.
        inDialog(entry).performClick();
    }

    @Test
    public void routeLineStopsAndWhatIsLeftToTheNextStopAndTheEnd() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        // The count of type-6 markers equals the three stops in STOPS.
        assertEquals(3, markers(activity, 6).size());
        boolean line = false;
        for (Overlay o : map(activity).getOverlays()) {
            line |= o instanceof Polyline;
        }
        assertTrue(line);
        assertEquals(30.2592, map(activity).getLocationData().latitude, 1e-9);
        // next stop: 千岛湖, 130 km away; the end: on along the route past 千岛湖, not straight across (191 km)
        assertTrue(text(activity, R.id.start_tjd_info), text(activity, R.id.start_tjd_info).startsWith("130公里"));
        // The number before 公里 must parse as an integer; a band is checked rather than one exact
        // value.
        int toEnd = Integer.parseInt(text(activity, R.id.start_sy_info).split("公里")[0]);
        assertTrue("to the end " + toEnd, toEnd > 220 && toEnd < 235);
    }

    @Test
    public void theToolbarsBackArrowClosesTheMap() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                // The toolbar's navigation arrow is its ImageButton child, so clicking every
                // ImageButton child triggers it.
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aOneStopRouteHasThatStopAsNextStopAndEnd() throws Exception {
        // With one stop, both the next-stop and the end distances measure to that stop, and the
        // not-found toast must not appear.
        SDTStartActivity activity = start("", "{aname:'千岛湖',lat:29.605,lng:119.032,type:2}");
        assertTrue(text(activity, R.id.start_tjd_info), text(activity, R.id.start_tjd_info).startsWith("130公里"));
        assertTrue(text(activity, R.id.start_sy_info), text(activity, R.id.start_sy_info).startsWith("130公里"));
        assertFalse("抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leaderCardChatAndCall() throws Exception {
        SDTStartActivity activity = start("1", STOPS);
        waitFor(() -> text(activity, R.id.start_leader_name).equals("老陈"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leader_ll).getVisibility());
        assertEquals("128次", text(activity, R.id.start_leader_num));
        activity.findViewById(R.id.start_leader_chat).performClick();
        Intent chat = started(activity, SDTChatActivity.class);
        // The chat userId is "leader_" followed by the same number the tel: URI dials below.
        assertEquals("leader_13800000001", chat.getStringExtra("userId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        idle();
        activity.findViewById(R.id.start_leader_call).performClick();
        assertEquals(Uri.parse("tel:13800000001"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aLeaderIsChosenOnceWhenTheRouteHasNone() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        assertEquals(View.GONE, activity.findViewById(R.id.leader_ll).getVisibility());
        activity.findViewById(R.id.xzld_wm).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent select = started(activity, SDTSelectLeaderActivity.class);
        // The select screen gets flag 10 and the route's rid as urId.
        assertEquals(10, select.getIntExtra("flag", 0));
        assertEquals("77", select.getStringExtra("urId"));
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("leaderId", "2"));
        waitFor(() -> text(activity, R.id.start_leader_name).equals("阿杰"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leader_ll).getVisibility());
        idle();
        activity.findViewById(R.id.xzld_wm).performClick();
        // Once a leader is set, the same button is refused with a toast instead of opening the
        // selection again.
        assertEquals("已选择领队，不能更换领队", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sosSendsMyAddressAndPosition() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        activity.findViewById(R.id.start_help).performClick();
        assertEquals("位置：浙江省杭州市西湖区北山街", ((TextView) inDialog(R.id.help_region)).getText().toString());
        inDialog(R.id.help_send).performClick();
        waitForToast("救援信息发布成功");
        JsonObject rescue = backend.table("rescues").get(0);
        assertEquals(me.get("userId").getAsString(), rescue.get("userId").getAsString());
        assertEquals("浙江省杭州市西湖区北山街", rescue.get("address").getAsString());
        // The posted position is the stored latitude, matching the address the dialog displayed.
        assertEquals(30.2592, rescue.get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void demandsAreSentWithTheirKind() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        activity.findViewById(R.id.fbxq).performClick();
        inDialog(R.id.fbxq_tj).performClick();
        // Submitting the default kind with empty remarks is refused before any demand row is
        // written.
        assertEquals("其他需求不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.fbxq_xq)).setText("找一个能充电的停车场");
        inDialog(R.id.fbxq_tj).performClick();
        waitForToast("需求发布成功");
        idle();
        activity.findViewById(R.id.fbxq).performClick();
        inDialog(R.id.fbxq_rb_2).performClick();
        inDialog(R.id.fbxq_tj).performClick();
        waitFor(() -> backend.table("demands").size() == 2);
        // Rows are stored in send order: the free-text demand first, then the one sent with
        // fbxq_rb_2 checked.
        assertEquals("其他", backend.table("demands").get(0).get("type").getAsString());
        assertEquals("找一个能充电的停车场", backend.table("demands").get(0).get("remarks").getAsString());
        assertEquals("订门票", backend.table("demands").get(1).get("type").getAsString());
        assertEquals("13600000001", backend.table("demands").get(1).get("mobile").getAsString());
    }

    @Test
    public void navigationToAPickedDestinationThroughAWaypoint() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        activity.findViewById(R.id.dh).performClick();
        BaiduMap map = map(activity);
        // Marker order in the overlay list follows the stop order, so get(1) is the second stop.
        map.tapMarker(markers(activity, 6).get(1));
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.start_rb_2)).isChecked());
        map.tapMarker(markers(activity, 6).get(2));
        assertEquals("不能选择目的地之后的点为途经点", ShadowToast.getTextOfLatestToast());
        map.tapMarker(markers(activity, 6).get(0));
        int picks = 0;
        for (Overlay o : map.getOverlays()) {
            picks += o.getExtraInfo() != null && o.getExtraInfo().containsKey("latlng") ? 1 : 0;
        }
        // After the accepted taps on markers 1 and 0, two overlays carry a latlng extra; the
        // refused tap on marker 2 adds none.
        assertEquals(2, picks);
        activity.findViewById(R.id.start_rb_3).performClick();
        // The navigation screen is started asynchronously, so the test polls before taking its
        // intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        started(activity, SDTNavActivity.class);
    }

    @Test
    public void theMoreMenuLeadsToFoodLodgingAndTourGuides() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        more(activity, R.id.scenic_zbms);
        assertEquals(3, started(activity, SDTAroundActivity.class).getIntExtra("source", 0));
        // The later entries are clicked in the same latest dialog, without reopening the more
        // menu.
        inDialog(R.id.scenic_zbzs).performClick();
        assertEquals(4, started(activity, SDTAroundActivity.class).getIntExtra("source", 0));
        inDialog(R.id.scenic_zbjd).performClick();
        assertEquals("77", started(activity, SDTMyTourGuideActivity.class).getStringExtra("urid"));
    }

    File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "road.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 64×48 JPEG at quality 90, so whatever the screen does with the picked
            // image receives decodable data.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the photo in the gallery that the screen opened. */
    void fromGallery(Activity activity) throws Exception {
        // List position 1 is the gallery entry; the screen must then fire ACTION_GET_CONTENT.
        pick(1);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    }

    @Test
    public void aTrafficReportIsSentAndShowsForOthersAlongTheRoute() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        more(activity, R.id.scenic_sb);
        inDialog(R.id.scenic_sj).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sblk_layout).getVisibility());
        activity.findViewById(R.id.start_sb).performClick();
        // A report without an uploaded photo is refused.
        assertEquals("请先上传路况照片", ShadowToast.getTextOfLatestToast());
        idle();
        activity.findViewById(R.id.zpsc).performClick();
        fromGallery(activity);
        waitForToast("上传成功");
        activity.findViewById(R.id.start_xzwz).performClick();
        // The map pick returns the report position as lat and lng doubles.
        shadowOf(activity).receiveResult(started(activity, SDTMapActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("lat", 30.2585).putExtra("lng", 120.1515));
        idle();
        ((EditText) activity.findViewById(R.id.start_zpms)).setText("断桥边施工，单车道通行");
        activity.findViewById(R.id.start_sb).performClick();
        waitForToast("上报成功");
        JsonObject report = backend.table("traffics").get(0);
        assertEquals(4, report.get("type").getAsInt());
        assertEquals(30.2585, report.get("lat").getAsDouble(), 1e-9);
        // The stored photo path must name a file the backend has received.
        assertNotNull(backend.file(report.get("photo").getAsString()));

        // A second user on the same route must see the first user's report.
        logIn("13600000002");
        SDTStartActivity other = start("", STOPS);
        more(other, R.id.scenic_lk);
        // Two type-2 markers show, one of them this report; the other comes from the backend's own
        // data.
        waitFor(() -> markers(other, 2).size() == 2);
        Marker mine = markers(other, 2).get(0);
        assertTrue(mine.getExtraInfo().getSerializable("traffic") != null);
        // Picks whichever of the two markers sits at the reported latitude, since their order is
        // not fixed.
        map(other).tapMarker(mine.getPosition().latitude == 30.2585 ? mine : markers(other, 2).get(1));
        SDTTrafficDetailActivity detail = Robolectric.buildActivity(SDTTrafficDetailActivity.class,
                started(other, SDTTrafficDetailActivity.class)).setup().get();
        assertEquals("车友0001", text(detail, R.id.traffic_name));
        assertEquals("断桥边施工，单车道通行", text(detail, R.id.traffic_remark));
        assertEquals("定位位置：断桥残雪附近", text(detail, R.id.traffic_region));
        // Only the "20" after the prefix is checked, so the test does not depend on the exact
        // time.
        assertTrue(text(detail, R.id.traffic_time).startsWith("上报时间：20"));
        more(other, R.id.scenic_lk);
        // Choosing the same entry again removes the markers.
        assertEquals(0, markers(other, 2).size());
    }

    @Test
    public void aScenePhotoGoesToTheReleaseScreen() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        activity.findViewById(R.id.scenic_photo).performClick();
        fromGallery(activity);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File head = (File) started(activity, SDTReleaseActivity.class).getSerializableExtra("headFile");
        assertTrue(head.length() > 0);
    }

    @Test
    public void fuelStationsAndServiceAreasSwitchOnAndOffAndOnAgain() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        more(activity, R.id.scenic_jyz);
        // Two fuel markers load; the info window shows the tapped marker's name and distance.
        waitFor(() -> markers(activity, 4).size() == 2);
        map(activity).tapMarker(markers(activity, 4).get(0));
        View window = map(activity).getInfoWindow().getView();
        assertEquals("中国石化天目山路加油站", ((TextView) window.findViewById(R.id.name_info)).getText().toString());
        assertEquals("4公里", ((TextView) window.findViewById(R.id.jl_info)).getText().toString());
        // the service areas replace the fuel stations; the fuel stations then load afresh, once each
        more(activity, R.id.scenic_fwq);
        waitFor(() -> markers(activity, 5).size() == 1);
        // Loading the service areas clears every type-4 marker.
        assertEquals(0, markers(activity, 4).size());
        more(activity, R.id.scenic_jyz);
        waitFor(() -> !markers(activity, 4).isEmpty());
        // The reload yields exactly two markers, not four, so earlier markers are not kept
        // alongside new ones.
        assertEquals(2, markers(activity, 4).size());
        assertEquals(0, markers(activity, 5).size());
        more(activity, R.id.scenic_jyz);
        // A third tap, while the markers are shown, removes them without a request.
        assertEquals(0, markers(activity, 4).size());
    }

    @Test
    public void driversAndSpotsSwitchOnAndOffAndOpenAChatOrTheSpot() throws Exception {
        SDTStartActivity activity = start("", STOPS);
        activity.findViewById(R.id.start_zbcy).performClick();
        // Five nearby drivers; tapping one opens a chat using that driver's id and display name.
        waitFor(() -> markers(activity, 1).size() == 5);
        map(activity).tapMarker(markers(activity, 1).get(0));
        Intent chat = started(activity, SDTChatActivity.class);
        assertEquals("user_13700000001", chat.getStringExtra("userId"));
        assertEquals("湖边骑士", chat.getStringExtra("title"));
        idle();
        // the drivers along the route (five samples) replace those around me, which then load afresh
        activity.findViewById(R.id.start_route_cy).performClick();
        // The route's drivers replace the nearby ones, giving 25 type-1 markers.
        waitFor(() -> markers(activity, 1).size() == 25);
        idle();
        activity.findViewById(R.id.start_zbcy).performClick();
        waitFor(() -> markers(activity, 1).size() == 5);
        idle();
        activity.findViewById(R.id.start_zbcy).performClick();
        // Tapping the button while the nearby drivers are shown clears them.
        assertEquals(0, markers(activity, 1).size());

        more(activity, R.id.scenic_jdjs);
        // 45 spot markers load; each carries a sid extra that the spot screen receives.
        waitFor(() -> markers(activity, 3).size() == 45);
        Marker spot = markers(activity, 3).get(0);
        map(activity).tapMarker(spot);
        assertEquals(spot.getExtraInfo().getString("sid"),
                started(activity, SDTScenicSpotsActivity.class).getStringExtra("sid"));
        more(activity, R.id.scenic_jdjs);
        // The second tap on the menu entry removes all spot markers.
        assertEquals(0, markers(activity, 3).size());
    }
}
