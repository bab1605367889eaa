/*
 * Checks the fifth tab: the profile, the count of trips waiting, the screens its buttons and grid
 * open, and sharing. It also checks that a failure answered after the main screen is destroyed
 * shows no error toast. The waiting count changes only after the tab is left and shown again, so
 * trips added later need a tab switch before they are counted.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTMainActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyCollectActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyDaoYouActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyFootprintActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyLeaderActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyRouteActivity;
import com.zendeza.selfdrivingtravel.activity.SDTPersonalInfoActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSettingActivity;
import com.zendeza.selfdrivingtravel.trips.Trips;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MineTabTest extends MainTestCase {

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void profileTripsToTravelAndTheScreensOfMine() throws Exception {
        open();
        Trips.trip(backend, me.get("userId").getAsString(), 1, "");
        // Of these two trips, only one counts as waiting, as the first wait shows.
        Trips.trip(backend, me.get("userId").getAsString(), 3, "");
        tab(R.id.main_radio_button_5);
        waitFor(() -> text(R.id.mine_wait_num).equals("1"));
        assertEquals("车友0001", text(R.id.mine_name));
        assertEquals(PHONE, text(R.id.mini_phone));
        // A third trip is counted only after the switch to tab 1 and back.
        Trips.trip(backend, me.get("userId").getAsString(), 1, "");
        tab(R.id.main_radio_button_1);
        tab(R.id.main_radio_button_5);
        waitFor(() -> text(R.id.mine_wait_num).equals("2"));

        int[] routeButtons = {R.id.mine_all_route, R.id.mine_wait_trip, R.id.mine_wait_comment};
        // The three buttons start the route screen with index 0, 1 and 2, in this order.
        for (int index = 0; index < 3; index++) {
            click(routeButtons[index]);
            assertEquals(index, started(main, SDTMyRouteActivity.class).getIntExtra("index", -1));
        }
        click(R.id.mine_head);
        started(main, SDTPersonalInfoActivity.class);
        click(R.id.mine_top);
        // The top area takes the tap but starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        GridView grid = main.findViewById(R.id.mine_grid_view);
        Class<?>[] screens = {SDTMyCollectActivity.class, SDTMyFootprintActivity.class, SDTMyLeaderActivity.class,
                SDTMyDaoYouActivity.class, SDTSettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Grid items 0 to 4 open the five screens in this order.
            grid.performItemClick(grid.getChildAt(i), i, i);
            started(main, screens[i]);
        }

        click(R.id.mine_share);
        waitForToast("分享成功");
        // The share goes to WEIXIN with a web link of this URL.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.getPlatform());
        assertEquals("http://www.baidu.com", ShareAction.last.getMedia().toUrl());
    }

    @Test
    public void aFailureAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        // Logged in without chat. The count request is held on a latch, so the screen can close
        // before the request fails.
        me = logIn(PHONE);
        CountDownLatch closed = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        backend.on("my/getWaitTravelCount", (request, answer) -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            answered.incrementAndGet();
            throw new IllegalStateException("down");
        });
        ActivityController<SDTMainActivity> controller = Robolectric.buildActivity(SDTMainActivity.class).setup();
        // The screen is destroyed while the request is still held.
        controller.pause().stop().destroy();
        closed.countDown();
        // Waits until the backend has thrown, so a failed answer is on its way back.
        waitFor(() -> answered.get() > 0);
        // The sleep gives the failure time to reach the app, and the idle wait then runs anything
        // it posted to the main thread.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNotEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
    }
}
