/*
 * Checks the trips tab of the main screen. Its add button opens a chooser: the first item starts
 * the route planner and the second starts the invite-code screen. A result returned to the main
 * screen makes the trip list load again. The add helper performs the click-and-choose steps and
 * hands back the started intent, so a result can be delivered for it.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTInviteCodeActivity;
import com.zendeza.selfdrivingtravel.activity.SDTRoutePlanActivity;
import com.zendeza.selfdrivingtravel.fragment.SDTRouteFragment;
import com.zendeza.selfdrivingtravel.trips.Trips;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TripsTabTest extends MainTestCase {

    /** "+" and the chooser's item: the screen it opens, for result 20. */
    private Intent add(int item, Class<?> screen) throws Exception {
        // The chooser is taken as the latest dialog shown after this click, and the item position
        // is passed as both position and id.
        fragment(SDTRouteFragment.class).getView().findViewById(R.id.route_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        waitFor(() -> true);
        return started(main, screen);
    }

    @Test
    public void plusOpensThePlannerOrTheInviteCodeAndTheListReloadsOnReturn() throws Exception {
        me = logIn(PHONE);
        // One trip is seeded for the logged-in user before the main screen opens, so the list's
        // first load gives one row.
        Trips.trip(backend, me.get("userId").getAsString(), 1, "");
        open();
        tab(R.id.main_radio_button_3);
        RecyclerView list = fragment(SDTRouteFragment.class).getView().findViewById(R.id.route_rv);
        BaseQuickAdapter<?, ?> trips = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> trips.getData().size() == 1);

        add(0, SDTRoutePlanActivity.class);
        Intent invite = add(1, SDTInviteCodeActivity.class);
        // The second trip is added only after both chooser steps, so reaching two rows shows the
        // list reloaded on the returned result, not on its first load.
        Trips.trip(backend, me.get("userId").getAsString(), 1, "");
        shadowOf(main).receiveResult(invite, Activity.RESULT_OK, null);
        waitFor(() -> trips.getData().size() == 2);
    }
}
