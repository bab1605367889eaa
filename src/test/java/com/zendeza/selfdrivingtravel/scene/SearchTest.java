/*
 * Tests the destination search screen. The hot grid and the keyword search both open the scenic
 * screen and record the chosen destination in a history grid. The tests check the extras sent, the
 * history order (newest first), its limit of nine distinct entries, and that a blank keyword is
 * refused. The search helper types into the toolbar field and fires the keyboard's search action,
 * and name reads a grid item.
 */
package com.zendeza.selfdrivingtravel.scene;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSearchActivity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSearchEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestCase {

    private static String name(GridView grid, int position) {
        // Both grids' adapters must hold SDTSearchEntity items, or this cast throws.
        return ((SDTSearchEntity) grid.getAdapter().getItem(position)).getDname();
    }

    private static void search(SDTSearchActivity activity, String keyword) {
        EditText search = activity.findViewById(R.id.toolbar_search);
        search.setText(keyword);
        // Firing IME_ACTION_SEARCH on the field stands in for pressing the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotAndFoundDestinationsOpenAndGoToTheHistory() throws Exception {
        logIn("13800000001");
        SDTSearchActivity activity = Robolectric.buildActivity(SDTSearchActivity.class).setup().get();
        final GridView hot = activity.findViewById(R.id.search_hot_grid_view);
        // The hot grid loads eight destinations asynchronously; position 2 is destId 3.
        waitFor(() -> hot.getCount() == 8);
        hot.performItemClick(null, 2, 2);
        Intent scenic = started(activity, SDTScenicActivity.class);
        assertEquals("黄山", scenic.getStringExtra("title"));
        assertEquals("3", scenic.getStringExtra("destId"));

        // This keyword matches a single destination, destId 4.
        search(activity, "岛");
        final ListView found = activity.findViewById(R.id.search_lv);
        waitFor(() -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals("4", started(activity, SDTScenicActivity.class).getStringExtra("destId"));

        GridView history = activity.findViewById(R.id.search_history_grid_view);
        // Newest first: the searched destination, then the hot one opened before it.
        assertEquals(2, history.getCount());
        assertEquals("千岛湖", name(history, 0));
        assertEquals("黄山", name(history, 1));
        history.performItemClick(null, 1, 1);
        assertEquals("3", started(activity, SDTScenicActivity.class).getStringExtra("destId"));
    }

    @Test
    public void historyKeepsTheLastNineOnceEach() throws Exception {
        logIn("13800000001");
        SDTSearchActivity activity = Robolectric.buildActivity(SDTSearchActivity.class).setup().get();
        final GridView hot = activity.findViewById(R.id.search_hot_grid_view);
        waitFor(() -> hot.getCount() == 8);
        for (int i = 0; i < 8; i++) {
            hot.performItemClick(null, i, i);
        }
        for (String keyword : new String[]{"北京", "三亚"}) {
            search(activity, keyword);
            final ListView found = activity.findViewById(R.id.search_lv);
            // The name check matters: the previous keyword's single result would otherwise satisfy
            // the count straight away.
            waitFor(() -> found.getCount() == 1 && keyword.equals(((SDTHotDestinationEntity.Dests) found.getAdapter().getItem(0)).getDname()));
            found.performItemClick(null, 0, 0);
        }
        // Reopening hot item 0 moves it to the front instead of adding it twice.
        hot.performItemClick(null, 0, 0);
        GridView history = activity.findViewById(R.id.search_history_grid_view);
        // Eleven opens of ten distinct places give hot 0, 三亚, 北京, then hot 7 down to hot 2; hot 1
        // is the tenth and falls off, leaving 黄山 (hot 2) at index 8.
        assertEquals(9, history.getCount());
        assertEquals("上海", name(history, 0));
        assertEquals("三亚", name(history, 1));
        assertEquals("黄山", name(history, 8));
    }

    @Test
    public void blankKeywordIsRefusedAndNothingSearched() {
        logIn("13800000001");
        SDTSearchActivity activity = Robolectric.buildActivity(SDTSearchActivity.class).setup().get();
        search(activity, "  ");
        // A keyword of only spaces counts as blank: the toast shows and the list stays empty.
        assertEquals("请输入关键字进行搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_lv)).getCount());
    }
}
