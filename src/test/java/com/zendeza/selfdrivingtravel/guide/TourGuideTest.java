/*
 * Tests the trip guide screen, opened with a urid extra, whose tabs switch between a fragment
 * listing the trip's guides and a fragment for choosing one. Choosing takes a keyword, remarks and
 * guide type, then starts a card screen whose confirm button and dialog store a service and return
 * OK; the same card ends a service picked from the list. Helpers look for views only in fragments
 * that are not hidden, because both fragments stay attached. Further tests cover empty or
 * unmatched searches, start-date changes, a card without a guide, and recreation.
 */
package com.zendeza.selfdrivingtravel.guide;

import static com.zendeza.selfdrivingtravel.guide.MyGuidesTest.rowText;
import static com.zendeza.selfdrivingtravel.guide.MyGuidesTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTChatActivity;
import com.zendeza.selfdrivingtravel.activity.SDTMyTourGuideActivity;
import com.zendeza.selfdrivingtravel.activity.SDTTourGuideDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A trip's guides: the two tabs, choosing a guide, ending a service. */
public class TourGuideTest extends AppTestCase {

    private SDTMyTourGuideActivity open(String urid) {
        Intent intent = new Intent().putExtra("urid", urid);
        return Robolectric.buildActivity(SDTMyTourGuideActivity.class, intent).setup().get();
    }

    /**
     * The TabLayout's first child is the strip holding one view per tab: index 0 is the guide list
     * and index 1 is the choice form.
     */
    private static void clickTab(Activity activity, int index) {
        TabLayout tabs = activity.findViewById(R.id.tour_guide_tl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    private static View shown(SDTMyTourGuideActivity activity, int id) {
        // Both fragments stay in the fragment manager, so only fragments that are not hidden are
        // searched. The result is null when the shown fragment lacks the id, which tests use to
        // tell which tab is visible.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Opens the card screen that the activity started and confirms its button. */
    private SDTTourGuideDetailActivity confirmCard(Activity from, String button) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = started(from, SDTTourGuideDetailActivity.class);
        final SDTTourGuideDetailActivity card = Robolectric.buildActivity(SDTTourGuideDetailActivity.class, intent).setup().get();
        // The card counts as loaded once its certificate label is filled with detail text,
        // recognised by its fixed prefix.
        waitFor(() -> card.findViewById(R.id.zj) != null
                && ((TextView) card.findViewById(R.id.zj)).getText().toString().startsWith("导游证件：D-"));
        TextView over = card.findViewById(R.id.over_server);
        // The button text tells whether the card offers choosing or ending, so asserting it guards
        // against the wrong mode.
        assertEquals(button, over.getText().toString());
        over.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // The card's OK result is fed back to the opening screen by hand, because the two
        // activities are built separately, so callers can check how the screen reacts.
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, null);
        return card;
    }

    @Test
    public void aChosenGuideShowsInMyGuidesAndTheChoiceTabStaysUsable() throws Exception {
        String me = logIn("13800000001").get("userId").getAsString();
        final SDTMyTourGuideActivity activity = open("r1");
        clickTab(activity, 1);
        waitFor(() -> shown(activity, R.id.keyword) != null);
        ((EditText) shown(activity, R.id.keyword)).setText("苏州");
        ((EditText) shown(activity, R.id.beizhu)).setText("带老人");
        ((ViewGroup) shown(activity, R.id.select_dao_you_rg)).getChildAt(1).performClick();
        shown(activity, R.id.next).performClick();
        SDTTourGuideDetailActivity card = confirmCard(activity, "就选TA");
        assertEquals("目的地：苏州", ((TextView) card.findViewById(R.id.mdd)).getText().toString());
        assertEquals("导游类型：线下导游", ((TextView) card.findViewById(R.id.type)).getText().toString());

        JsonObject srv = backend.table("tourguideSrvs").get(0);
        assertEquals(me, srv.get("userId").getAsString());
        assertEquals("r1", srv.get("urid").getAsString());
        assertEquals("3", srv.get("tourguideid").getAsString());
        assertEquals("带老人", srv.get("remarks").getAsString());
        // Status 1 marks a running service; ending one sets it to 2, as the next test shows.
        assertEquals(1, srv.get("status").getAsInt());

        TabLayout tabs = activity.findViewById(R.id.tour_guide_tl);
        waitFor(() -> shown(activity, R.id.tour_guide_rv) != null
                && ((RecyclerView) shown(activity, R.id.tour_guide_rv)).getChildCount() == 1);
        // After the card returns OK, the screen switches back to the list tab, which now shows the
        // new guide.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("苏州阿秀", rowText((RecyclerView) shown(activity, R.id.tour_guide_rv), 0, R.id.name));
        // Searching again on the choice tab checks that the form still works after a first choice,
        // this time with the virtual type.
        clickTab(activity, 1);
        waitFor(() -> shown(activity, R.id.keyword) != null);
        ((EditText) shown(activity, R.id.keyword)).setText("西湖");
        ((ViewGroup) shown(activity, R.id.select_dao_you_rg)).getChildAt(0).performClick();
        shown(activity, R.id.next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("虚拟导游", started(activity, SDTTourGuideDetailActivity.class).getStringExtra("type"));
    }

    @Test
    public void endingAServiceEndsThatRecordAndDropsItFromTheTrip() throws Exception {
        String me = logIn("13800000001").get("userId").getAsString();
        // Trip r1 has two running services and one with status 2, and r2 has one more, so only two
        // rows are expected.
        service(backend, me, "r1", "1", 1);
        service(backend, me, "r1", "2", 1);
        service(backend, me, "r1", "4", 2);
        service(backend, me, "r2", "3", 1);
        final SDTMyTourGuideActivity activity = open("r1");
        final RecyclerView rv = (RecyclerView) shown(activity, R.id.tour_guide_rv);
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("服务时间：2024-5-1--2024-5-3", rowText(rv, 1, R.id.fwtime));

        rv.getChildAt(1).findViewById(R.id.liaotian).performClick();
        Intent chat = started(activity, SDTChatActivity.class);
        assertEquals("tourguide_13900000002", chat.getStringExtra("userId"));
        assertEquals("黄山老吴", chat.getStringExtra("title"));

        rv.getChildAt(1).performClick();
        confirmCard(activity, "结束服务");
        // Only the tapped record changes from 1 to 2; the other service keeps 1, and the reloaded
        // list drops the ended guide.
        assertEquals(1, backend.table("tourguideSrvs").get(0).get("status").getAsInt());
        assertEquals(2, backend.table("tourguideSrvs").get(1).get("status").getAsInt());
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("西湖小导", rowText(rv, 0, R.id.name));
    }

    @Test
    public void searchWithoutKeywordOrMatchOpensNoCard() throws Exception {
        logIn("13800000001");
        final SDTMyTourGuideActivity activity = open("r1");
        clickTab(activity, 1);
        waitFor(() -> shown(activity, R.id.next) != null);
        shown(activity, R.id.next).performClick();
        assertEquals("请输入目的地关键字进行查询！", ShadowToast.getTextOfLatestToast());
        // 黄山's guide is offline; the virtual type is checked
        ((EditText) shown(activity, R.id.keyword)).setText("黄山");
        waitFor(() -> true); // lets the button take a click again
        shown(activity, R.id.next).performClick();
        waitForToast("未能搜索到相关导游！");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(backend.table("tourguideSrvs").isEmpty());
    }

    private void pickStart(SDTMyTourGuideActivity activity, Calendar day) throws Exception {
        shown(activity, R.id.start_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true); // runs the pick and lets the button take a click again
    }

    @Test
    public void aNewStartDateRecountsTheDaysAndOneAfterTheEndEmptiesIt() throws Exception {
        logIn("13800000001");
        final SDTMyTourGuideActivity activity = open("r1");
        clickTab(activity, 1);
        waitFor(() -> shown(activity, R.id.start_time) != null);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickStart(activity, day); // yesterday to tomorrow
        // Three days counts both ends inclusively: yesterday, today and tomorrow.
        assertEquals("3日", ((TextView) shown(activity, R.id.select_daoyou_day)).getText().toString());
        day.add(Calendar.DAY_OF_MONTH, 4);
        pickStart(activity, day); // two days after the end
        // A start after the end clears the end-date label, so the search is then refused for
        // lacking a service period even with a keyword.
        assertEquals("", ((TextView) shown(activity, R.id.end_time_text)).getText().toString());
        ((EditText) shown(activity, R.id.keyword)).setText("西湖");
        shown(activity, R.id.next).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardWhoseDetailHasNoGuideSaysSo() throws Exception {
        logIn("13800000001");
        // Every detail lookup answers with no guides, so the card that the search opens shows a
        // not-found toast.
        backend.on("tourguide/getTourguideDetail", (request, answer) -> answer.add("tourguides", new JsonArray()));
        final SDTMyTourGuideActivity activity = open("r1");
        clickTab(activity, 1);
        waitFor(() -> shown(activity, R.id.keyword) != null);
        ((EditText) shown(activity, R.id.keyword)).setText("西湖");
        shown(activity, R.id.next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Robolectric.buildActivity(SDTTourGuideDetailActivity.class, started(activity, SDTTourGuideDetailActivity.class)).setup();
        waitForToast("未能找到该导游！");
    }

    @Test
    public void aRecreatedScreenKeepsOneOfEachFragmentAndTheShownTab() throws Exception {
        logIn("13800000001");
        ActivityController<SDTMyTourGuideActivity> controller = Robolectric.buildActivity(
                SDTMyTourGuideActivity.class, new Intent().putExtra("urid", "r1")).setup();
        clickTab(controller.get(), 1);
        final SDTMyTourGuideActivity activity = controller.recreate().get();
        // Recreation must restore the two fragments rather than add new ones, and the choice tab
        // stays selected.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tour_guide_tl)).getSelectedTabPosition());
        waitFor(() -> shown(activity, R.id.keyword) != null);
        clickTab(activity, 0);
        // Switching to the list tab after recreation must hide the choice fragment and show the
        // list, which shows the tabs still switch the restored fragments.
        waitFor(() -> shown(activity, R.id.keyword) == null && shown(activity, R.id.tour_guide_rv) != null);
    }
}
