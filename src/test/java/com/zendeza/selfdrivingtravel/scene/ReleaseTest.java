/*
 * Exercises the publish screen end to end. release() prepares the stored location and a photo
 * file, then opens the screen as the start screen would. One test re-picks the place on the map,
 * fills the caption and best flag, and checks both the stored scene and its appearance in
 * Hangzhou's scene list. The other test checks that a missing caption or a server failure
 * publishes nothing and leaves the latest dialog closed.
 */
package com.zendeza.selfdrivingtravel.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;
import com.google.gson.JsonObject;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTMapActivity;
import com.zendeza.selfdrivingtravel.activity.SDTReleaseActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicActivity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneEntity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReleaseTest extends AppTestCase {

    /** The release screen as the start screen opens it: logged in, located by West Lake, a photo taken. */
    static SDTReleaseActivity release() throws Exception {
        // The screen shows the stored address in release_region before any map pick, so these
        // preference keys set the starting place.
        SDTPreferences preferences = new SDTPreferences(RuntimeEnvironment.getApplication());
        preferences.putString("latitude", "30.2592");
        preferences.putString("longitude", "120.1488");
        preferences.putString("address", "浙江省杭州市西湖区北山街");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // The file only has to exist with some content, because it is handed to the screen as the
        // serializable headFile extra.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTReleaseActivity.class);
        intent.putExtra("headFile", photo);
        // setup() runs create, start and resume, so views and the options menu are ready when the
        // method returns.
        return Robolectric.buildActivity(SDTReleaseActivity.class, intent).setup().get();
    }

    @Test
    public void photoIsUploadedAndPublishedAtThePickedPlace() throws Exception {
        logIn("13800000001");
        final SDTReleaseActivity activity = release();
        assertEquals("浙江省杭州市西湖区北山街", MapPickTest.text(activity, R.id.release_region));
        activity.findViewById(R.id.release_go_setting).performClick();
        Intent picked = new Intent().putExtra("addr", "浙江省杭州市西湖区南山路15号");
        // started() takes the map intent the click launched; feeding it back with RESULT_OK and an
        // addr extra must replace the region text.
        shadowOf(activity).receiveResult(started(activity, SDTMapActivity.class), Activity.RESULT_OK, picked);
        assertEquals("浙江省杭州市西湖区南山路15号", MapPickTest.text(activity, R.id.release_region));
        ((EditText) activity.findViewById(R.id.release_et)).setText("雷峰夕照");
        ((CheckBox) activity.findViewById(R.id.release_best)).setChecked(true);
        shadowOf(activity).clickMenuItem(R.id.action_release);
        // Publishing is asynchronous, and the backend table is read only after the screen has
        // finished.
        waitFor(activity::isFinishing);
        JsonObject scene = backend.table("scenes").get(0);
        // The picked address becomes the title, the caption becomes content, and the checked box
        // is stored as isOptimum 1.
        assertEquals("浙江省杭州市西湖区南山路15号", scene.get("title").getAsString());
        assertEquals("雷峰夕照", scene.get("content").getAsString());
        assertEquals(1, scene.get("isOptimum").getAsInt());
        // photos holds a full URL; stripping baseUrl leaves the name under which backend.file must
        // find the upload.
        assertNotNull(backend.file(scene.get("photos").getAsString().replace(backend.baseUrl(), "")));
        // published by West Lake, it shows in Hangzhou's scenes
        final ListView scenes = Robolectric.buildActivity(SDTScenicActivity.class, ScenicTest.hangzhou()).setup().get().findViewById(R.id.scenic_lv);
        waitFor(() -> scenes.getCount() == 1);
        assertEquals("雷峰夕照", ((SDTSceneEntity.Scenes) scenes.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void noCaptionIsRefusedAndNothingPublished() throws Exception {
        logIn("13800000001");
        SDTReleaseActivity activity = release();
        // No caption was typed, so this click must stop at the toast before any scene row is
        // written.
        shadowOf(activity).clickMenuItem(R.id.action_release);
        waitForToast("请先发表一下图说");
        assertTrue(backend.table("scenes").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a post the server refuses also frees the screen
        backend.on("scene/putScene", (r, answer) -> {
            throw new Backend.Fail("发布失败");
        });
        ((EditText) activity.findViewById(R.id.release_et)).setText("雷峰夕照");
        shadowOf(activity).clickMenuItem(R.id.action_release);
        waitForToast("发布失败");
        // The latest dialog must also be dismissed after a failed post, just as after the refused
        // caption.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
