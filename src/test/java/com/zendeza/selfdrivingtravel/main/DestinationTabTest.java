/*
 * Checks the destination tab: a radio menu of levels above a paged list whose rows show weather, a
 * pull refresh, the scenic screen a row opens, and a switch of level made while an earlier level's
 * load is still in flight. Rows are read through the adapter's data, and shown text through the
 * view holder at a position. The list field must be set before the helpers run. dest() appends to
 * the backend's "dests" data, so it must run before the screen asks for them.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import backend.Backend;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSearchActivity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.fragment.SDTDestinationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.Test;

public class DestinationTabTest extends MainTestCase {

    /**
     * Set by each test once the tab is open; rows(), row() and text() read it.
     */
    private RecyclerView list;

    private int rows() {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private SDTHotDestinationEntity.Dests row(int i) {
        return (SDTHotDestinationEntity.Dests) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i);
    }

    private String text(int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // Gives an empty string when no view holder exists at that position, as before layout or
        // off screen, so waits on the text keep polling instead of throwing.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private void dest(String name, String level) {
        JsonObject dest = new JsonObject();
        dest.addProperty("destId", backend.newId());
        dest.addProperty("dname", name);
        dest.addProperty("levelCode", level);
        dest.addProperty("hot", false);
        dest.addProperty("lat", 30.27);
        dest.addProperty("lng", 120.16);
        backend.data.getAsJsonArray("dests").add(dest);
    }

    @Test
    public void eachMenuListsItsDestinationsWithWeatherPageByPage() throws Exception {
        // Together with the five rows the backend already has at hd, these ten make 15: the first
        // page shows 10, and the second brings the last 5.
        for (int i = 1; i <= 10; i++) {
            dest("江南小镇" + i, "hd");
        }
        open();
        tab(R.id.main_radio_button_2);
        RadioGroup menus = main.findViewById(R.id.destination_rg);
        list = main.findViewById(R.id.destination_rv);
        // Weather arrives after the rows, so the wait also checks row 0's weather text.
        waitFor(() -> rows() == 10 && text(0, R.id.item_destination_tq).equals("多云/24℃"));
        assertEquals("华东", ((RadioButton) menus.getChildAt(0)).getText().toString());
        assertEquals("上海", text(0, R.id.item_destination_name));
        // Scrolling to position 9, the last row of page one, asks for page two.
        list.scrollToPosition(9);
        // page 2 with its weather; the list isn't scrolled to its end, so no third page is asked
        waitFor(() -> rows() == 15 && "多云".equals(row(14).getTq()));
        assertEquals("江南小镇10", row(14).getDname());

        ((RadioButton) menus.getChildAt(2)).setChecked(true);
        waitFor(() -> rows() == 3 && text(0, R.id.item_destination_tq).equals("晴/28℃"));
        dest("南国小城", "hn");
        // After a fourth hn destination is added, the refresh must show 4 rows and load row 0's
        // weather again.
        fragment(SDTDestinationFragment.class).onRefresh();
        waitFor(() -> rows() == 4 && text(0, R.id.item_destination_tq).equals("晴/28℃"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent scenic = started(main, SDTScenicActivity.class);
        assertEquals("厦门", scenic.getStringExtra("title"));
        // Row 0 of this level has destId 5. Its two photos are joined with a comma, each prefixed
        // by the backend's base URL.
        assertEquals("5", scenic.getStringExtra("destId"));
        assertEquals(backend.baseUrl() + "img/lake.png," + backend.baseUrl() + "img/city.png", scenic.getStringExtra("photos"));
        assertEquals(24.4798, scenic.getDoubleExtra("lat", 0), 1e-4);
        assertEquals(118.0894, scenic.getDoubleExtra("lng", 0), 1e-4);
        // The shown weather "晴/28℃" is passed split in two: tq holds the text and wd the bare
        // number without its unit.
        assertEquals("晴", scenic.getStringExtra("tq"));
        assertEquals("28", scenic.getStringExtra("wd"));
        click(R.id.destination_search);
        started(main, SDTSearchActivity.class);
    }

    @Test
    public void weatherAskedForTheLongerListLeavesTheNewLevelsRowsAlone() throws Exception {
        CountDownLatch asked = new CountDownLatch(1), switched = new CountDownLatch(1), shown = new CountDownLatch(1);
        // Holds the hd request on switched and the hn request on shown, so the test decides which
        // answer lands first. Any other level answers at once. asked signals that the hd request
        // has arrived.
        backend.on("dest/getDestList", (r, answer) -> {
            String level = r.opt("levelCode", "");
            if (level.equals("hd")) asked.countDown();
            try {
                if (level.equals("hd") || level.equals("hn")) (level.equals("hd") ? switched : shown).await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            List<JsonObject> dests = new ArrayList<>();
            for (JsonObject dest : backend.catalogue("dests")) {
                if (level.equals(dest.get("levelCode").getAsString())) dests.add(dest);
            }
            // Answers with only this level's destinations, paged by Backend.page according to the
            // request.
            answer.add("dests", Backend.page(dests, r));
        });
        open();
        tab(R.id.main_radio_button_2);
        list = main.findViewById(R.id.destination_rv);
        waitFor(() -> asked.getCount() == 0);
        // 华南 is picked while 华东's five rows are on their way; their weather is asked after it
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.destination_rg)).getChildAt(2)).setChecked(true);
        // Releasing hd only after the switch makes its rows, and the weather asked for them, come
        // after hn was picked.
        switched.countDown();
        waitFor(() -> rows() == 5);
        // hn's answer is let through only once hd's five rows are shown.
        shown.countDown();
        // With the app's Retrofit call factory taken as its OkHttpClient, no running calls means
        // every weather answer has landed, so the check below can't pass early.
        OkHttpClient http = (OkHttpClient) SDTApplication.getRetrofitInstance().callFactory();
        waitFor(() -> http.dispatcher().runningCallsCount() == 0 && rows() == 3
                && text(0, R.id.item_destination_tq).equals("晴/28℃"));
        // Row 0 still belonging to hn shows that the late hd weather left these rows alone.
        assertEquals("厦门", row(0).getDname());
    }
}
