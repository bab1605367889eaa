/*
 * Exercises the nearby screen, which shows its results in three forms: rows in a RecyclerView,
 * cards in a ViewPager, and markers on a map. here() logs in and stores a position in preferences.
 * open() starts the screen with a source code and waits until refreshing has stopped and exactly
 * the expected number of rows has loaded; as the tests use it, source 1 is drivers, 0 destination
 * spots, 3 food and 4 lodging. Tests then click rows, cards and markers, and check the intents
 * started, the toasts shown and the map state.
 */
package com.zendeza.selfdrivingtravel.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTAroundActivity;
import com.zendeza.selfdrivingtravel.activity.SDTFoodDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicSpotsActivity;
import com.zendeza.selfdrivingtravel.activity.SDTZsDetailActivity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AroundTest extends AppTestCase {

    /** Logged in, with the position fix that the main screen stores (West Lake). */
    private void here() {
        logIn("13800000001");
        // The preferences store the position as strings, while open() passes doubles as intent
        // extras.
        SDTPreferences preferences = new SDTPreferences(RuntimeEnvironment.getApplication());
        preferences.putString("latitude", "30.2592");
        preferences.putString("longitude", "120.1488");
    }

    private SDTAroundActivity open(int source, final int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTAroundActivity.class)
                .putExtra("source", source);
        // Source 1 takes its centre from the lat/lng extras; every other source gets destination
        // 12 instead.
        if (source == 1) {
            intent.putExtra("lat", 30.2592).putExtra("lng", 120.1488);
        } else {
            intent.putExtra("destId", "12");
        }
        final SDTAroundActivity activity = Robolectric.buildActivity(SDTAroundActivity.class, intent).setup().get();
        // The row count must match exactly, so a test that expects 5 rows does not go on if 4 or 6
        // load.
        waitFor(() -> !refreshLayout(activity).isRefreshing() && adapter(activity).getData().size() == rows);
        return activity;
    }

    private static SwipeRefreshLayout refreshLayout(Activity activity) {
        return activity.findViewById(R.id.around_srl);
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.around_rv)).getAdapter();
    }

    private static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.around_rv);
        // Scrolls first and idles the main looper so the holder for that position is laid out; an
        // off-screen row would otherwise have no holder, and the field access would throw.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.around_vp);
    }

    /** The card the pager shows now. */
    private static View card(Activity activity) {
        ViewPager pager = pager(activity);
        // The pager adapter's item for the current page is cast to a Fragment, and that fragment's
        // root view is the card.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.around_mv)).getMap();
    }

    @Test
    public void driversNearbyNearestFirstAndFriendRequestGoesToTheChatServer() throws Exception {
        here();
        chatLogIn("user_13800000001");
        JsonObject far = new JsonObject();
        far.addProperty("userId", "900");
        backend.table("users").add(far); // no position known: not listed
        SDTAroundActivity activity = open(1, 5);

        assertEquals("周边车友", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        View first = row(activity, 0);
        assertEquals("湖边骑士", text(first, R.id.item_list_mode_nickname));
        // Distance is shown in kilometres with two decimals.
        assertEquals("距您0.54公里", text(first, R.id.item_list_mode_jl));
        assertEquals("阿甘自驾", text(row(activity, 1), R.id.item_list_mode_nickname));
        assertEquals("加好友", text(first, R.id.item_list_mode_state));
        // The first row and the current card show the same driver, so the pager opens on the
        // nearest result.
        assertEquals("湖边骑士", text(card(activity), R.id.item_list_mode_nickname));

        first.findViewById(R.id.item_list_mode_state).performClick();
        waitForToast("添加好友请求发送成功");
        // Resetting the toasts means the second wait succeeds only if the card's button raises a
        // new toast, not by finding the first one.
        ShadowToast.reset();
        card(activity).findViewById(R.id.item_list_mode_state).performClick();
        waitForToast("添加好友请求发送成功");
        // the invitee finds the request on the chat server
        chatLogIn("user_13700000001");
        EMClient.getInstance().contactManager().acceptInvitation("user_13800000001");
    }

    @Test
    public void foodNearestFirstOpensDetailAndRefreshRebuildsCardsAndMarkers() throws Exception {
        here();
        // Source 3 with two expected rows: the food places.
        SDTAroundActivity activity = open(3, 2);
        assertEquals("美食", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("西湖醋鱼", text(row(activity, 0), R.id.ms_name));
        assertEquals("距您0.60公里", text(row(activity, 0), R.id.ms_jl));
        assertEquals("东坡肉", text(row(activity, 1), R.id.ms_name));

        // The fragment for page 0 is kept from before the refresh, so it can be compared with the
        // one served afterwards.
        Fragment before = (Fragment) pager(activity).getAdapter().instantiateItem(pager(activity), 0);
        activity.onRefresh();
        waitFor(() -> !refreshLayout(activity).isRefreshing());
        // Exactly two overlays, one per place: if markers from both loads were kept, there would
        // be four.
        assertEquals(2, map(activity).getOverlays().size());
        assertNotSame(before, pager(activity).getAdapter().instantiateItem(pager(activity), 0));
        assertEquals("西湖醋鱼", text(card(activity), R.id.item_zs_name));

        // a marker brings its card; a card brings its place to the map's centre
        assertEquals(true, map(activity).tapMarker((Marker) map(activity).getOverlays().get(1)));
        // Tapping the marker at index 1 moves the pager to page 1 and centres the map on that
        // place; the 1e-9 tolerance makes the latitude check all but exact.
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(30.2575, map(activity).getMapStatus().target.latitude, 1e-9);

        card(activity).findViewById(R.id.zs_ll).performClick();
        // The current card is now page 1, which is why it opens did 2 while row 0 opens did 1.
        assertEquals("2", started(activity, SDTFoodDetailActivity.class).getStringExtra("did"));
        row(activity, 0).performClick();
        Intent detail = started(activity, SDTFoodDetailActivity.class);
        assertEquals("1", detail.getStringExtra("did"));
        assertEquals("西湖醋鱼", detail.getStringExtra("title"));

        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        activity.findViewById(R.id.toolbar_right_icon).performClick();
        // After the right toolbar icon is clicked, the map-mode container must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.around_map_mode).getVisibility());
    }

    @Test
    public void lodgingShowsPriceAndLatestReviewAndOpensDetail() throws Exception {
        here();
        JsonObject review = new JsonObject();
        review.addProperty("hid", "1");
        review.addProperty("uname", "老王");
        review.addProperty("content", "湖景很好");
        // Added before open(), so that hotel 1 has one review when its row is bound.
        backend.table("hotelComments").add(review);
        SDTAroundActivity activity = open(4, 2);
        View first = row(activity, 0);
        assertEquals("西湖湖畔酒店", text(first, R.id.ms_name));
        assertEquals("￥588起", text(first, R.id.ms_price));
        assertEquals("1条评论", text(first, R.id.ms_comment_num));
        // The latest review shows as the reviewer's name and the content, joined by a full-width
        // colon.
        assertEquals("老王：湖景很好", text(first, R.id.ms_comment));
        assertEquals("灵隐山居客栈", text(row(activity, 1), R.id.ms_name));
        // The card words the same count differently from the row.
        assertEquals("1条点评", text(card(activity), R.id.item_zs_comment_num));

        first.performClick();
        Intent detail = started(activity, SDTZsDetailActivity.class);
        assertEquals("1", detail.getStringExtra("hid"));
        assertEquals("西湖湖畔酒店", detail.getStringExtra("title"));
        card(activity).findViewById(R.id.zs_ll).performClick();
        assertEquals("1", started(activity, SDTZsDetailActivity.class).getStringExtra("hid"));

        // the reviewed hotel's row, bound again for the one without reviews, keeps no count
        RecyclerView rv = activity.findViewById(R.id.around_rv);
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(rv.findViewHolderForAdapterPosition(0), 1);
        assertEquals("灵隐山居客栈", text(first, R.id.ms_name));
        assertEquals("", text(first, R.id.ms_comment_num));
    }

    @Test
    public void aFriendsCardSaysChatAndSendsNoFriendRequest() throws Exception {
        here();
        // Replaces the nearby-users endpoint. Page 1 returns a single friend and any later page an
        // empty list, so the list settles at one row.
        backend.on("user/getNearbyUsers", (r, answer) -> {
            JsonObject friend = new JsonObject();
            friend.addProperty("nickname", "老朋友");
            friend.addProperty("mobile", "13700000009");
            friend.addProperty("lat", 30.26);
            friend.addProperty("lng", 120.15);
            // isFriend set to 1 marks this user as already a friend.
            friend.addProperty("isFriend", 1);
            JsonArray users = new JsonArray();
            if (r.getInt("pageIndex", 1) == 1) users.add(friend);
            answer.add("users", users);
        });
        SDTAroundActivity activity = open(1, 1);
        assertEquals("聊天", text(card(activity), R.id.item_list_mode_state));
        card(activity).findViewById(R.id.item_list_mode_state).performClick();
        // The latest toast is the button's own label, not the message that a request was sent.
        assertEquals("聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destinationSpotsShowTheirWeatherAndOpenTheSpot() throws Exception {
        here();
        SDTAroundActivity activity = open(0, 4);
        // The weather arrives after the rows have loaded, so the test waits on row 0's weather
        // text and not only on open().
        waitFor(() -> text(row(activity, 0), R.id.zbjd_tq).equals("多云/24℃"));
        assertEquals("断桥残雪", text(row(activity, 0), R.id.zbjd_name));
        assertEquals("距您0.31公里", text(row(activity, 0), R.id.zbjd_jl));
        assertEquals("灵隐寺", text(row(activity, 3), R.id.zbjd_name));

        row(activity, 3).findViewById(R.id.zbjd_fl).performClick();
        // Clicking row 3's frame opens spot 4, while the card, still on page 0, opens spot 1.
        assertEquals("4", started(activity, SDTScenicSpotsActivity.class).getStringExtra("sid"));
        card(activity).findViewById(R.id.zbjd_ll).performClick();
        assertEquals("1", started(activity, SDTScenicSpotsActivity.class).getStringExtra("sid"));
    }
}
