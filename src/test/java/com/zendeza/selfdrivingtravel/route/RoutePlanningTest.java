/*
 * Exercises route planning end to end under Robolectric: place search, the plan list with its type
 * and day filters, the route detail editor, the custom-route screen, the route map that saves a
 * trip, leader selection and the home detail screen. Before each test a user logs in and a city
 * and coordinates are put into preferences. Screens are chained by hand: a helper clicks, takes
 * the intent the caller started, and builds the next screen from it. Results go back through
 * receiveResult. tap idles the main looper after each click, and layOut gives a screen a size so
 * RecyclerView creates view holders.
 */
package com.zendeza.selfdrivingtravel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTBigImageActivity;
import com.zendeza.selfdrivingtravel.activity.SDTCustomRouteActivity;
import com.zendeza.selfdrivingtravel.activity.SDTHomeDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRouteDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRouteDetailMapActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRoutePlanActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRouteSearchActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSelectLeaderActivity;
import com.zendeza.selfdrivingtravel.adapter.SDTCenterPagerAdapter;
import com.zendeza.selfdrivingtravel.adapter.SDTCustomRouteAdapter;
import com.zendeza.selfdrivingtravel.adapter.SimpleItemTouchHelperCallback;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import backend.Backend;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RoutePlanningTest extends AppTestCase {

    private String userId;

    @Before
    public void logInAtWestLake() {
        // Logs in with a fixed phone number; the returned JSON carries userId.
        userId = logIn("13800000009").get("userId").getAsString();
        // as the main screen keeps the location stand-in's fix
        SDTPreferences preferences = new SDTPreferences(RuntimeEnvironment.getApplication());
        // The city becomes the plan's start text, and the latitude becomes the first stop of the
        // user's own route, as the 30.2592 check in planListsTheServersRoutesAndAddsMyOwn shows.
        preferences.putString("city", "杭州市");
        preferences.putString("latitude", "30.2592");
        preferences.putString("longitude", "120.1488");
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle through resume with the given intent; a null intent is used
        // for screens opened directly.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays the screen out, as the first frame would. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view at exactly 1080x1920 and lays it out. Without this, RecyclerView
        // has no size, binds no children, and findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Answers the search screen the caller started last with the place the user picks. */
    private void pick(Activity caller, String keyword, String name) throws Exception {
        // Pops the next entry from the caller's queue of started activities, so the tap that
        // opened search must be the oldest start not yet consumed.
        Intent request = shadowOf(caller).getNextStartedActivity();
        SDTRouteSearchActivity search = start(SDTRouteSearchActivity.class, request);
        ((EditText) search.findViewById(R.id.toolbar_search)).setText(keyword);
        final ListView list = search.findViewById(R.id.route_search_list_view);
        // Suggestions arrive after the text change, not at once, so the list is polled until it
        // has rows.
        waitFor(() -> list.getCount() > 0);
        int i = 0;
        // Scans for the suggestion whose key equals the wanted name. The loop has no bound and
        // stops only on a match.
        while (!name.equals(((SuggestionResult.SuggestionInfo) list.getItemAtPosition(i)).key)) {
            i++;
        }
        list.performItemClick(null, i, i);
        // The search screen's result intent is delivered to the caller as RESULT_OK for the same
        // request intent, the way onActivityResult would receive it.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /** Chooses 单程 (0) or 往返 (1) in the type filter and applies it. */
    private static void chooseType(SDTRoutePlanActivity plan, int index) {
        // The filter dialog opened by this tap is then read as the latest dialog shown.
        tap(plan.findViewById(R.id.route_plan_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.sx_rg)).getChildAt(index).performClick();
        tap(dialog.findViewById(R.id.ok));
    }

    /** The plan from Hangzhou to Huangshan, whose one server route goes there and back. */
    private SDTRoutePlanActivity planToHuangshan() throws Exception {
        // Opened with no intent, so the start is the city put into preferences in @Before.
        SDTRoutePlanActivity plan = start(SDTRoutePlanActivity.class, null);
        tap(plan.findViewById(R.id.route_plan_end));
        pick(plan, "黄山", "黄山风景区");
        // The filter is applied only once the result card is visible after the end has been
        // picked.
        waitFor(() -> plan.findViewById(R.id.route_plan_cv).getVisibility() == View.VISIBLE);
        // Type 1 narrows the server's list to its one round-trip route, and the helper returns
        // only after exactly one row shows.
        chooseType(plan, 1);
        final ListView list = plan.findViewById(R.id.route_plan_list_view);
        waitFor(() -> list.getCount() == 1);
        return plan;
    }

    /** The route detail screen as "下一步" of the plan to Huangshan opens it. */
    private SDTRouteDetailActivity detail() throws Exception {
        SDTRoutePlanActivity plan = planToHuangshan();
        tap(plan.findViewById(R.id.toolbar_right_title));
        // The intent started by the right toolbar title ("下一步") is fed straight into a new detail
        // screen.
        return start(SDTRouteDetailActivity.class, started(plan, SDTRouteDetailActivity.class));
    }

    /** The route map screen as the detail screen's confirm opens it, the server's route checked. */
    private SDTRouteDetailMapActivity map() throws Exception {
        SDTRouteDetailActivity detail = detail();
        ((RadioGroup) detail.findViewById(R.id.route_detail_rg)).check(1);
        tap(detail.findViewById(R.id.route_detail_confirm));
        final SDTRouteDetailMapActivity map = start(SDTRouteDetailMapActivity.class, started(detail, SDTRouteDetailMapActivity.class));
        final RecyclerView cards = map.findViewById(R.id.route_detail_rv);
        // The map screen is expected to show two cards, one per route in the intent (the user's
        // own and the server's). It is laid out only after that, so their view holders exist.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        layOut(map);
        return map;
    }

    /** A tap; idling lets ButterKnife take the next one. */
    private static void tap(View view) {
        view.performClick();
        // idle() runs every task queued on the main looper, including work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row with no convertView, so it reflects the adapter's current data rather
        // than a row already on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String names(List<SDTMyRouteEntity.Routes.Afters> afters) {
        // Joins stop names with commas: stops A, B and C give "A,B,C", and an empty list gives "".
        // The separator depends on the builder's length, so an empty first name makes the second
        // one follow without a comma.
        StringBuilder sb = new StringBuilder();
        for (SDTMyRouteEntity.Routes.Afters after : afters) {
            sb.append(sb.length() == 0 ? "" : ",").append(after.getAname());
        }
        return sb.toString();
    }

    private static SDTMyRouteEntity.Routes route(Intent intent, int index) {
        // The whole route entity travels as the Serializable extra "route"; index picks one of its
        // routes.
        return ((SDTMyRouteEntity) intent.getSerializableExtra("route")).getRoutes().get(index);
    }

    @Test
    public void searchSuggestsPlacesAndReturnsThePicked() throws Exception {
        SDTRouteSearchActivity search = start(SDTRouteSearchActivity.class, null);
        ((EditText) search.findViewById(R.id.toolbar_search)).setText("黄山");
        final ListView list = search.findViewById(R.id.route_search_list_view);
        waitFor(() -> list.getCount() > 0);
        // Both the last row's keyword and the first row's city are checked, so the order of
        // suggestions matters here.
        assertEquals("黄山国际大酒店", text(row(list, list.getCount() - 1), R.id.route_search_keyword));
        assertEquals("黄山市", text(row(list, 0), R.id.route_search_city));
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The picked SuggestionInfo comes back parcelled under "info" with its point, so the
        // caller gets coordinates along with the name.
        SuggestionResult.SuggestionInfo info = shadowOf(search).getResultIntent().getParcelableExtra("info");
        assertEquals("黄山风景区", info.key);
        assertEquals(30.14, info.pt.latitude, 1e-9);
    }

    @Test
    public void planListsTheServersRoutesAndAddsMyOwn() throws Exception {
        SDTRoutePlanActivity plan = planToHuangshan();
        assertEquals("杭州市", ((TextView) plan.findViewById(R.id.route_plan_start)).getText().toString());
        ListView list = plan.findViewById(R.id.route_plan_list_view);
        assertEquals(1, list.getCount());
        View row = row(list, 0);
        // A row joins the route's stops with " > " and shows its days and its kind.
        assertEquals("杭州西湖 > 千岛湖 > 黄山风景区", text(row, R.id.search_route_tv));
        assertEquals("3天", text(row, R.id.search_day));
        assertEquals("往返", text(row, R.id.search_type));

        // Tapping a server row opens the detail screen with just that route, rid 1.
        list.performItemClick(null, 0, 0);
        Intent opened = started(plan, SDTRouteDetailActivity.class);
        assertEquals(1, ((SDTMyRouteEntity) opened.getSerializableExtra("route")).getRoutes().size());
        assertEquals("1", route(opened, 0).getRid());

        // "下一步" instead sends two routes. Route 0 is the user's own route from start to end, named
        // "start-end", whose first stop has the preference latitude. Route 1 is the server route.
        tap(plan.findViewById(R.id.toolbar_right_title));
        opened = started(plan, SDTRouteDetailActivity.class);
        assertEquals("杭州市-黄山风景区", route(opened, 0).getRname());
        assertEquals("杭州市,黄山风景区", names(route(opened, 0).getAfters()));
        assertEquals(30.2592, route(opened, 0).getAfters().get(0).getLat(), 1e-9);
        assertEquals("1", route(opened, 1).getRid());
    }

    @Test
    public void typeFilterKeepsTheRoutesOfThatKind() throws Exception {
        SDTRoutePlanActivity plan = start(SDTRoutePlanActivity.class, null);
        tap(plan.findViewById(R.id.route_plan_end));
        // This end gives a single one-way route, so filtering to 往返 empties the list, and 单程
        // brings it back.
        pick(plan, "东方明珠", "东方明珠广播电视塔");
        final ListView list = plan.findViewById(R.id.route_plan_list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("单程", text(row(list, 0), R.id.search_type));
        chooseType(plan, 1);
        assertEquals("往返", ((TextView) plan.findViewById(R.id.route_plan_type)).getText().toString());
        waitFor(() -> list.getCount() == 0);
        chooseType(plan, 0);
        waitFor(() -> list.getCount() == 1);
        // The list's items are Routes entities, so getItemAtPosition yields the route itself.
        assertEquals("江南水乡环线", ((SDTMyRouteEntity.Routes) list.getItemAtPosition(0)).getRname());
    }

    @Test
    public void aNewSearchAfterACancelledDetailOpensTheTappedRoute() throws Exception {
        SDTRoutePlanActivity plan = start(SDTRoutePlanActivity.class, null);
        tap(plan.findViewById(R.id.route_plan_start));
        pick(plan, "嘉兴", "嘉兴服务区");
        tap(plan.findViewById(R.id.route_plan_end));
        pick(plan, "东方明珠", "东方明珠广播电视塔");
        waitFor(() -> plan.findViewById(R.id.route_plan_cv).getVisibility() == View.VISIBLE);
        tap(plan.findViewById(R.id.toolbar_right_title));
        // A cancel from the detail screen is delivered with no data, as it would be on back.
        shadowOf(plan).receiveResult(started(plan, SDTRouteDetailActivity.class), Activity.RESULT_CANCELED, null);

        // Only the start changes here. The row tapped next and the route built by "下一步" must both
        // come from this new search, not from the one before the cancel.
        tap(plan.findViewById(R.id.route_plan_start));
        pick(plan, "西湖国宾馆", "西湖国宾馆");
        final ListView list = plan.findViewById(R.id.route_plan_list_view);
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("2", route(started(plan, SDTRouteDetailActivity.class), 0).getRid());
        tap(plan.findViewById(R.id.toolbar_right_title));
        Intent opened = started(plan, SDTRouteDetailActivity.class);
        assertEquals("西湖国宾馆,东方明珠广播电视塔", names(route(opened, 0).getAfters()));
        assertEquals("2", route(opened, 1).getRid());
    }

    @Test
    public void aFailedSearchKeepsTheListAndNextWorksBeforeAnyResult() throws Exception {
        SDTRoutePlanActivity plan = planToHuangshan();
        // The handler throws Backend.Fail with a message the screen is expected to show as a
        // toast.
        backend.on("route/searchRouteList", (request, answer) -> {
            throw new Backend.Fail("暂无线路");
        });
        chooseType(plan, 0);
        waitForToast("暂无线路");
        ((ListView) plan.findViewById(R.id.route_plan_list_view)).performItemClick(null, 0, 0);
        assertEquals("1", route(started(plan, SDTRouteDetailActivity.class), 0).getRid());

        // A plain RuntimeException is expected to surface as the generic network error toast
        // instead.
        backend.on("route/searchRouteList", (request, answer) -> {
            throw new RuntimeException("down");
        });
        SDTRoutePlanActivity offline = start(SDTRoutePlanActivity.class, null);
        tap(offline.findViewById(R.id.route_plan_end));
        pick(offline, "黄山", "黄山风景区");
        waitForToast("网络连接错误");
        // With no server result at all, "下一步" still builds the user's own route from 杭州市 to the
        // picked place.
        tap(offline.findViewById(R.id.toolbar_right_title));
        assertEquals("杭州市,黄山风景区", names(route(started(offline, SDTRouteDetailActivity.class), 0).getAfters()));
    }

    @Test
    public void daysFilterKeepsTheRoutesOfThoseDays() throws Exception {
        SDTRoutePlanActivity plan = planToHuangshan();
        final ListView list = plan.findViewById(R.id.route_plan_list_view);
        tap(plan.findViewById(R.id.route_plan_day));
        // tv_2 is one preset of the days dialog. For this route it matches nothing, so the list
        // empties and route_plan_iv becomes visible.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_2));
        waitFor(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.route_plan_iv).getVisibility());

        tap(plan.findViewById(R.id.route_plan_day));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with both day fields blank is refused with a toast, and the same dialog is then
        // filled in and confirmed.
        tap(dialog.findViewById(R.id.ok));
        assertEquals("请输入天数进行天数", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.sx_et_start)).setText("2");
        ((EditText) dialog.findViewById(R.id.sx_et_end)).setText("4");
        // A range of 2 to 4 days keeps the 3-day route.
        tap(dialog.findViewById(R.id.ok));
        waitFor(() -> list.getCount() == 1);
    }

    @Test
    public void detailSetsTypesAddsAndDeletesStops() throws Exception {
        SDTRouteDetailActivity detail = detail();
        RadioGroup tabs = detail.findViewById(R.id.route_detail_rg);
        assertEquals("默认线路", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("经典线路", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.check(1);
        ListView list = detail.findViewById(R.id.route_detail_list_view);
        assertEquals(3, list.getCount());
        // a row reused for another stop shows that stop's choice, none for a plain stop
        View reused = list.getAdapter().getView(0, row(list, 2), list);
        assertEquals(R.id.custom_rb_1, ((RadioGroup) reused.findViewById(R.id.custom_rg)).getCheckedRadioButtonId());
        // Reused again for the plain stop at position 1: no button is checked (-1), and the text
        // colours equal those of a freshly built row.
        reused = list.getAdapter().getView(1, reused, list);
        assertEquals(-1, ((RadioGroup) reused.findViewById(R.id.custom_rg)).getCheckedRadioButtonId());
        assertEquals(((TextView) row(list, 1).findViewById(R.id.custom_rb_1)).getTextColors(),
                ((TextView) reused.findViewById(R.id.custom_rb_1)).getTextColors());

        // Row 0 is the start, so its more button only shows a toast.
        tap(row(list, 0).findViewById(R.id.route_detail_more));
        assertEquals("不允许修改出发点", ShadowToast.getTextOfLatestToast());
        tap(row(list, 2).findViewById(R.id.route_detail_delete));
        assertEquals("不允许删除目的地", ShadowToast.getTextOfLatestToast());
        // The middle stop is deleted, then a stop is added at row 1 through a search. pick reads
        // the search intent the detail screen started last.
        tap(row(list, 1).findViewById(R.id.route_detail_delete));
        tap(row(list, 1).findViewById(R.id.route_detail_add));
        pick(detail, "龙川", "龙川景区");
        ((RadioGroup) row(list, 1).findViewById(R.id.custom_rg)).check(R.id.custom_rb_2);

        tap(detail.findViewById(R.id.route_detail_confirm));
        Intent opened = started(detail, SDTRouteDetailMapActivity.class);
        // "pos" 1 points the map at the second route, the one checked in the tabs.
        assertEquals(1, opened.getIntExtra("pos", -1));
        assertEquals("杭州西湖,龙川景区,黄山风景区", names(route(opened, 1).getAfters()));
        // Choosing custom_rb_2 for a stop gives it type 2.
        assertEquals(2, route(opened, 1).getAfters().get(1).getType());

        tap(detail.findViewById(R.id.route_detail_custom));
        opened = started(detail, SDTCustomRouteActivity.class);
        assertEquals("杭州西湖,龙川景区,黄山风景区", names(((SDTMyRouteEntity.Routes) opened.getSerializableExtra("route")).getAfters()));
    }

    @Test
    public void mapShowsEachRouteAndSavesTheChosenWithItsLeader() throws Exception {
        SDTRouteDetailMapActivity map = map();
        RecyclerView cards = map.findViewById(R.id.route_detail_rv);
        // Card 1 belongs to the server route. Its distance is matched as a range, 200 to 299 公里,
        // not as an exact value.
        View card = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("经典线路", text(card, R.id.name));
        assertTrue(text(card, R.id.jl).matches("2\\d\\d公里"));

        tap(map.findViewById(R.id.route_detail_map_select_leader));
        // The positive button of the prompt leads to the leader chooser, opened with flag 20.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        Intent choose = started(map, SDTSelectLeaderActivity.class);
        assertEquals(20, choose.getIntExtra("flag", 0));
        // Answers the chooser with leaderId "2", as that screen would.
        shadowOf(map).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("leaderId", "2"));

        tap(map.findViewById(R.id.route_detail_map_confirm));
        waitForToast("线路提交成功");
        assertTrue(map.isFinishing());
        // The first saved row in "routes" is the new trip. sortNo counts stops from 0, so the
        // third stop has sortNo 2.
        JsonObject trip = backend.table("routes").get(0);
        assertEquals(userId, trip.get("userId").getAsString());
        assertEquals("杭州—黄山 徽州古道自驾", trip.get("rname").getAsString());
        assertEquals(1, trip.get("status").getAsInt());
        assertEquals("2", trip.get("leader").getAsString());
        assertEquals(6, trip.get("inviteCode").getAsString().length());
        assertNotNull(backend.file(trip.get("routePic").getAsString()));
        JsonArray stops = trip.getAsJsonArray("afters");
        assertEquals("黄山风景区", stops.get(2).getAsJsonObject().get("aname").getAsString());
        assertEquals(2, stops.get(2).getAsJsonObject().get("sortNo").getAsInt());
    }

    @Test
    public void confirmingAgainSavesTheLegsOfTheRouteNowChosen() throws Exception {
        SDTRouteDetailMapActivity map = map();
        RecyclerView cards = map.findViewById(R.id.route_detail_rv);
        // Card 0, the user's own route, is chosen before the first confirm.
        tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll));
        // Removing the last user makes the save fail with 用户不存在; the user is put back before the
        // second confirm.
        JsonObject user = backend.table("users").remove(backend.table("users").size() - 1);
        tap(map.findViewById(R.id.route_detail_map_confirm));
        waitForToast("用户不存在");

        backend.table("users").add(user);
        // Laid out again so card 1's view holder can be looked up.
        layOut(map);
        tap(cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll));
        tap(map.findViewById(R.id.route_detail_map_confirm));
        waitForToast("线路提交成功");
        JsonObject trip = backend.table("routes").get(0);
        // Sums the metres of the three stops. The trip total must match within 2, which holds only
        // if the legs come from card 1, chosen now, rather than from card 0, chosen before the
        // failed save.
        int legs = 0;
        for (int i = 0; i < 3; i++) {
            legs += trip.getAsJsonArray("afters").get(i).getAsJsonObject().get("metres").getAsInt();
        }
        assertEquals(trip.get("metres").getAsInt(), legs, 2);
    }

    @Test
    public void customRouteSendsItsAddedRemovedAndDraggedStops() throws Exception {
        SDTRouteDetailActivity detail = detail();
        ((RadioGroup) detail.findViewById(R.id.route_detail_rg)).check(1);
        tap(detail.findViewById(R.id.route_detail_custom));
        final SDTCustomRouteActivity custom = start(SDTCustomRouteActivity.class, started(detail, SDTCustomRouteActivity.class));
        // Stops are edited only once the distance text shows a value ending in 公里.
        waitFor(() -> text(custom.findViewById(android.R.id.content), R.id.custom_jl).endsWith("公里"));
        RecyclerView stops = custom.findViewById(R.id.custom_rv);
        // Re-laid out after each change so the view holders match the current data before they are
        // looked up.
        layOut(custom);
        tap(stops.findViewHolderForAdapterPosition(3).itemView);
        pick(custom, "宏村", "宏村");
        layOut(custom);
        tap(stops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.custom_fl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_cancel));
        layOut(custom);
        // onMove is called directly to stand for a drag. Trace: after the add, the stops are
        // 杭州西湖,千岛湖,黄山风景区,宏村; deleting position 1 leaves 杭州西湖,黄山风景区,宏村; moving 2 onto 1 gives
        // 杭州西湖,宏村,黄山风景区, the order asserted below.
        new SimpleItemTouchHelperCallback((SDTCustomRouteAdapter) stops.getAdapter()).onMove(stops,
                stops.findViewHolderForAdapterPosition(2), stops.findViewHolderForAdapterPosition(1));

        tap(custom.findViewById(R.id.toolbar_right_title));
        Intent opened = started(custom, SDTRouteDetailMapActivity.class);
        assertEquals("杭州西湖,宏村,黄山风景区", names(route(opened, 0).getAfters()));
    }

    @Test
    public void customRouteRedrawsItsEditedStopsAndOneStopReachesTheMap() throws Exception {
        SDTRouteDetailActivity detail = detail();
        ((RadioGroup) detail.findViewById(R.id.route_detail_rg)).check(1);
        tap(detail.findViewById(R.id.route_detail_custom));
        final SDTCustomRouteActivity custom = start(SDTCustomRouteActivity.class, started(detail, SDTCustomRouteActivity.class));
        final TextView distance = custom.findViewById(R.id.custom_jl);
        waitFor(() -> distance.getText().toString().endsWith("公里"));
        // The first distance is kept so the removal below can be shown to change it.
        final String viaQiandao = distance.getText().toString();
        RecyclerView stops = custom.findViewById(R.id.custom_rv);
        layOut(custom);
        tap(stops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.custom_fl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_cancel));
        waitFor(() -> !viaQiandao.equals(distance.getText().toString()));
        layOut(custom);
        // Tapping stop 2 starts a search that is left unanswered.
        tap(stops.findViewHolderForAdapterPosition(2).itemView);
        started(custom, SDTRouteSearchActivity.class);
        // Deleting stop 0 as well leaves a single stop, and the map must still open with one card.
        tap(stops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.custom_fl));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.custom_cancel));

        tap(custom.findViewById(R.id.toolbar_right_title));
        SDTRouteDetailMapActivity map = start(SDTRouteDetailMapActivity.class, started(custom, SDTRouteDetailMapActivity.class));
        final RecyclerView cards = map.findViewById(R.id.route_detail_rv);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
    }

    private View leaderCard(Intent intent, int page) throws Exception {
        SDTSelectLeaderActivity choose = start(SDTSelectLeaderActivity.class, intent);
        final ViewPager pager = choose.findViewById(R.id.select_leader_vp);
        // Four leader pages are expected before layout.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        layOut(choose);
        // Layout lets the pager create its pages, so the page fragment returned here has a view.
        return ((SDTCenterPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    @Test
    public void leaderCardsHandTheChosenBackOrBindHimToTheTrip() throws Exception {
        // Flag 20 is how the route map opens the chooser: selecting hands the leader id back as a
        // result.
        View card = leaderCard(new Intent().putExtra("flag", 20), 1);
        assertEquals("阿杰", text(card, R.id.select_leader_name));
        assertEquals("服务次数：86次", text(card, R.id.select_leader_num));
        tap(card.findViewById(R.id.select_select));
        Activity choose = (Activity) card.getContext();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("2", shadowOf(choose).getResultIntent().getStringExtra("leaderId"));

        // the trip map screen binds a leader to a saved trip
        final JsonObject trip = new JsonObject();
        trip.addProperty("rid", "77");
        trip.addProperty("userId", userId);
        trip.addProperty("leader", "");
        backend.table("routes").add(trip);
        // Flag 10 with urId "77" binds page 0's leader to that trip. The seeded JsonObject itself
        // is polled, so the backend is expected to update that same object.
        tap(leaderCard(new Intent().putExtra("flag", 10).putExtra("urId", "77"), 0).findViewById(R.id.select_select));
        waitFor(() -> "1".equals(trip.get("leader").getAsString()));
    }

    @Test
    public void homeDetailShowsTheRouteAndItsPicturesAndTakesItIntoPlanning() throws Exception {
        // A Routes entity parsed from the backend's catalogue JSON is passed in as "data".
        SDTMyRouteEntity.Routes routes = new Gson().fromJson(backend.catalogue("routes").get(0), SDTMyRouteEntity.Routes.class);
        SDTHomeDetailActivity home = start(SDTHomeDetailActivity.class, new Intent().putExtra("data", routes));
        assertEquals("杭州—黄山 徽州古道自驾", ((TextView) home.findViewById(R.id.name)).getText().toString());
        final BaiduMap map = ((TextureMapView) home.findViewById(R.id.home_detail_mv)).getMap();
        // The route line appears later, not at once, so the map is polled for a Polyline overlay.
        waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        final GridView pictures = home.findViewById(R.id.home_detail_ngv);
        waitFor(() -> pictures.getCount() == 3);

        pictures.performItemClick(null, 1, 1);
        Intent big = started(home, SDTBigImageActivity.class);
        // Picture URLs are resolved against the backend's base URL.
        assertEquals(backend.baseUrl() + "img/mountain.png", big.getStringExtra("imageUrl"));
        assertTrue(((SimpleDraweeView) start(SDTBigImageActivity.class, big).findViewById(R.id.big_image)).hasController());

        tap(home.findViewById(R.id.home_detail_next));
        assertEquals("1", route(started(home, SDTRouteDetailActivity.class), 0).getRid());
    }
}
