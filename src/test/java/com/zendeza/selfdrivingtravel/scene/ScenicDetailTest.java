/*
 * Checks the scene detail screen against seeded backend rows. detail() seeds a scene and a chosen
 * number of comments as one user, switches to another user, and opens the screen. One test reads
 * the fields, likes the scene and posts a comment. The other checks that the list's footer loads
 * further comments by appending them rather than repeating them.
 */
package com.zendeza.selfdrivingtravel.scene;

import static com.zendeza.selfdrivingtravel.scene.MapPickTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTScenicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScenicDetailTest extends AppTestCase {

    /** A scene published by another user, then the detail opened as the scenic screen opens it. */
    private SDTScenicDetailActivity detail(int comments) throws Exception {
        // This login exists only to obtain a userId to stamp on the seeded scene and comments.
        String author = logIn("13800000002").get("userId").getAsString();
        JsonObject scene = new JsonObject();
        scene.addProperty("sceneId", "s1");
        scene.addProperty("destId", "12");
        scene.addProperty("userId", author);
        scene.addProperty("title", "雷峰塔");
        scene.addProperty("content", "雷峰夕照");
        scene.addProperty("photos", "img/lake.png");
        scene.addProperty("isOptimum", 1);
        scene.addProperty("ctime", "2018-05-01 18:00");
        backend.table("scenes").add(scene);
        for (int i = 0; i < comments; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("sceneId", "s1");
            comment.addProperty("userId", author);
            // Contents differ per comment ("第0条", "第1条", …), so the rows are distinguishable.
            comment.addProperty("content", "第" + i + "条");
            backend.table("sceneComments").add(comment);
        }
        // Logging in again before opening the screen makes the viewer a different user from the
        // scene's author.
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTScenicDetailActivity.class)
                .putExtra("sceneId", "s1").putExtra("title", "雷峰塔");
        final SDTScenicDetailActivity activity = Robolectric.buildActivity(SDTScenicDetailActivity.class, intent).setup().get();
        // The name field is filled from the loaded detail, so the returned screen has finished its
        // first request.
        waitFor(() -> "车友0002".equals(text(activity, R.id.scenic_detail_name)));
        return activity;
    }

    @Test
    public void sceneIsShownLikedAndCommented() throws Exception {
        final SDTScenicDetailActivity activity = detail(0);
        assertEquals("雷峰塔", text(activity, R.id.title));
        assertEquals("雷峰夕照", text(activity, R.id.scenic_detail_des));
        // The label is a fixed prefix followed by the stored ctime exactly as seeded.
        assertEquals("拍摄于：2018-05-01 18:00", text(activity, R.id.scenic_detail_time));
        // The seeded isOptimum of 1 is what makes the best badge visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scenic_detail_best).getVisibility());
        assertEquals("赞一个", text(activity, R.id.scenic_detail_praise));

        activity.findViewById(R.id.scenic_detail_praise).performClick();
        waitFor(() -> "已赞".equals(text(activity, R.id.scenic_detail_praise)));
        assertEquals("1", text(activity, R.id.scenic_detail_like_num));
        // Liking sets the activity result to RESULT_OK, which the opener receives once this screen
        // closes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.scenic_detail_comment).performClick();
        // Runs the main-thread work posted by the comment click before the input is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.scenic_detail_comment_et)).setText("真美");
        activity.findViewById(R.id.scenic_detail_comment_send).performClick();
        waitFor(() -> "1".equals(text(activity, R.id.scenic_detail_comment_num)));
        ListView comments = activity.findViewById(R.id.scenic_detail_lv);
        // With a single comment the list has exactly one item, so no extra row is added at this
        // size.
        waitFor(() -> comments.getCount() == 1);
        assertEquals("真美", backend.table("sceneComments").get(0).get("content").getAsString());
    }

    @Test
    public void moreCommentsFooterDoesNotRepeatThem() throws Exception {
        SDTScenicDetailActivity activity = detail(10);
        final ListView comments = activity.findViewById(R.id.scenic_detail_lv);
        // Ten stored comments give eleven items: ten comment rows plus the extra row at position
        // 10 that the test clicks as the footer.
        waitFor(() -> comments.getCount() == 11);
        // deepCopy adds an eleventh stored comment, so the next load has exactly one new item to
        // append.
        JsonObject later = backend.table("sceneComments").get(0).deepCopy();
        backend.table("sceneComments").add(later);
        comments.performItemClick(null, 10, 10);
        waitFor(() -> comments.getCount() > 11);
        // Twelve is eleven comments plus the footer; reloading the first ten again would push the
        // count higher.
        assertEquals(12, comments.getCount());
    }
}
