/*
 * Covers the destination screen. hangzhou() builds the intent the destinations tab sends, and
 * opened() waits for the destination text to load. The tests check the header and weather text,
 * the scene list filtered by destId, and the intents to scene detail and to nearby food. They also
 * check that the collect button adds and removes a row in the backend's destCollects table,
 * including after a fresh open.
 */
package com.zendeza.selfdrivingtravel.scene;

import static com.zendeza.selfdrivingtravel.scene.MapPickTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTAroundActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScenicTest extends AppTestCase {

    /** Hangzhou as the destinations tab opens it. */
    static Intent hangzhou() {
        // lat and lng are passed as doubles and the rest as strings; ReleaseTest reuses this
        // intent to open the same scene list.
        return new Intent(RuntimeEnvironment.getApplication(), SDTScenicActivity.class)
                .putExtra("title", "杭州").putExtra("destId", "12").putExtra("photos", "img/lake.png")
                .putExtra("lat", 30.2741).putExtra("lng", 120.1551).putExtra("tq", "多云").putExtra("wd", "24");
    }

    /** ... once its detail has arrived. */
    private SDTScenicActivity opened() throws Exception {
        final SDTScenicActivity activity = Robolectric.buildActivity(SDTScenicActivity.class, hangzhou()).setup().get();
        // The description arrives from a backend request, so callers poll for it instead of
        // reading it straight after setup().
        waitFor(() -> "西湖十景，龙井茶园与灵隐古寺。".equals(text(activity, R.id.scenic_content)));
        return activity;
    }

    @Test
    public void destinationShowsItsScenesAndLeadsToThemAndToItsFood() throws Exception {
        logIn("13800000001");
        // Scenes are seeded for destId 12 and destId 3; only the destId 12 scene may appear in
        // this list.
        for (String destId : new String[]{"12", "3"}) {
            JsonObject scene = new JsonObject();
            scene.addProperty("sceneId", "s" + destId);
            scene.addProperty("destId", destId);
            scene.addProperty("title", "景" + destId);
            scene.addProperty("content", "图说" + destId);
            backend.table("scenes").add(scene);
        }
        SDTScenicActivity activity = opened();
        assertEquals("杭州", text(activity, R.id.toolbar_title));
        // The weather text is tq, a slash, wd and ℃: "多云" + "/" + "24" + "℃".
        assertEquals("多云/24℃", text(activity, R.id.scenic_weather));
        final ListView scenes = activity.findViewById(R.id.scenic_lv);
        waitFor(() -> scenes.getCount() == 1);
        scenes.performItemClick(null, 0, 0);
        Intent detail = started(activity, SDTScenicDetailActivity.class);
        // The detail intent carries the tapped scene's own sceneId and title, not the
        // destination's.
        assertEquals("s12", detail.getStringExtra("sceneId"));
        assertEquals("景12", detail.getStringExtra("title"));

        activity.findViewById(R.id.scenic_food).performClick();
        Intent food = started(activity, SDTAroundActivity.class);
        // Nearby food is requested with source 3 and the destination's destId; the start screen's
        // more menu sends source 3 as well.
        assertEquals(3, food.getIntExtra("source", -1));
        assertEquals("12", food.getStringExtra("destId"));
    }

    @Test
    public void collectingTogglesTheCollection() throws Exception {
        logIn("13800000001");
        SDTScenicActivity activity = opened();
        assertEquals("收藏", text(activity, R.id.scenic_collect));
        activity.findViewById(R.id.scenic_collect).performClick();
        waitForToast("收藏成功");
        assertEquals("已收藏", text(activity, R.id.scenic_collect));
        // The collect request stores the destId taken from the opening intent.
        assertEquals("12", backend.table("destCollects").get(0).get("destId").getAsString());
        // opened again, the screen knows it is collected; a second tap takes it out
        activity = opened();
        assertEquals("已收藏", text(activity, R.id.scenic_collect));
        // Drains main-thread work queued by the fresh screen before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.scenic_collect).performClick();
        waitForToast("已取消收藏");
        assertEquals("收藏", text(activity, R.id.scenic_collect));
        // Uncollecting deletes the row instead of marking it.
        assertTrue(backend.table("destCollects").isEmpty());
    }
}
