/*
 * Tests the food and lodging detail screens, the review editor they start, and the scenic spot
 * screen, against the test backend. open() logs in, stores a position, and builds the requested
 * screen with string extras given as name/value pairs. review() takes the editor intent the detail
 * has just started, rates the review and fills in its text, submits it, and passes RESULT_OK back,
 * after which the detail is expected to show the new review. navigates() clicks a navigation
 * button and checks that the navigation screen was started; the failure case swaps in backend
 * handlers that throw Backend.Fail.
 */
package com.zendeza.selfdrivingtravel.around;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import backend.Backend;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTEditCommentActivity;
import com.zendeza.selfdrivingtravel.activity.SDTFoodDetailActivity;
import com.zendeza.selfdrivingtravel.activity.SDTNavActivity;
import com.zendeza.selfdrivingtravel.activity.SDTScenicSpotsActivity;
import com.zendeza.selfdrivingtravel.activity.SDTZsDetailActivity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The food and lodging details, the review editor they open, and the spot detail. */
public class DetailTest extends AppTestCase {

    private <T extends Activity> T open(Class<T> screen, String... extras) {
        logIn("13800000001");
        SDTPreferences preferences = new SDTPreferences(RuntimeEnvironment.getApplication());
        preferences.putString("latitude", "30.2592");
        preferences.putString("longitude", "120.1488");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name/value pairs: (did, 1, title, X) gives two string extras, and an odd
        // count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Writes a review in the editor that the detail started, and hands its result back. */
    private Activity review(Activity detail, String content) throws Exception {
        // Must be called right after the click that opens the editor, since it takes the next
        // intent started for a result; if nothing was started, reading .intent throws a
        // NullPointerException.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SDTEditCommentActivity editor = Robolectric.buildActivity(SDTEditCommentActivity.class, intent).setup().get();
        ((RatingBar) editor.findViewById(R.id.edit_comment_score)).setRating(4);
        ((RatingBar) editor.findViewById(R.id.edit_comment_sscore)).setRating(3);
        ((EditText) editor.findViewById(R.id.edit_comment_txt)).setText(content);
        editor.findViewById(R.id.toolbar_right_title).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The same request intent goes back with RESULT_OK and no data, so the detail must fetch
        // the new review on its own.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        return editor;
    }

    private void navigates(Activity detail, int button) throws Exception {
        // Idling first lets queued main-thread work run before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(button).performClick();
        // The navigation screen may start only after some later step, so the test waits for an
        // intent to be queued before checking its target.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        started(detail, SDTNavActivity.class);
    }

    @Test
    public void foodDetailReviewShowsInItsListAndNavigates() throws Exception {
        SDTFoodDetailActivity detail = open(SDTFoodDetailActivity.class, "did", "1", "title", "西湖醋鱼");
        // Both the zero-review count and the spend text must be filled, which shows that the
        // detail and its comments have both loaded.
        waitFor(() -> text(detail, R.id.ms_comment_num).equals("来自0位用户的评价")
                && text(detail, R.id.ms_xf).length() > 0);
        // The expected labels keep the exact spacing the screen puts in.
        assertEquals("地址：    杭州市西湖区孤山路30号", text(detail, R.id.ms_addr));
        assertEquals("人均消费：    150元", text(detail, R.id.ms_xf));

        detail.findViewById(R.id.ms_write_comment).performClick();
        review(detail, "酸甜适口");
        JsonObject stored = backend.table("delicacyComments").get(0);
        assertEquals("1", stored.get("did").getAsString());
        // Both ratings are stored as integers: 4 and 3, from the two bars set in review().
        assertEquals(4, stored.get("score").getAsInt());
        assertEquals(3, stored.get("sscore").getAsInt());
        waitFor(() -> text(detail, R.id.ms_comment_num).equals("来自1位用户的评价"));
        ListView list = detail.findViewById(R.id.ms_lv);
        // getView is called on the list adapter directly for position 0, so no layout pass is
        // needed.
        assertEquals("酸甜适口", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_food_detail_content)).getText().toString());

        navigates(detail, R.id.zs_dh);
    }

    @Test
    public void lodgingDetailShowsFacilitiesAndNewestReviewFirstAndNavigates() throws Exception {
        SDTZsDetailActivity detail = open(SDTZsDetailActivity.class, "hid", "1", "title", "西湖湖畔酒店");
        waitFor(() -> text(detail, R.id.zs_addres).length() > 0 && text(detail, R.id.zs_comment_num).length() > 0);
        assertEquals("地址：杭州市上城区湖滨路28号", text(detail, R.id.zs_addres));
        assertEquals(3, ((AbsListView) detail.findViewById(R.id.zs_gv)).getAdapter().getCount());

        detail.findViewById(R.id.zs_write_comment).performClick();
        review(detail, "早餐不错");
        // Idling between the two reviews lets the second click on the write button go through.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.zs_write_comment).performClick();
        review(detail, "湖景房值得");
        assertEquals("1", backend.table("hotelComments").get(0).get("hid").getAsString());
        waitFor(() -> text(detail, R.id.zs_comment_num).equals("来自2位用户的评价"));
        ListView list = detail.findViewById(R.id.zs_lv);
        // After two reviews the count reads 2, and the latest review is at position 0.
        assertEquals("湖景房值得", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_food_detail_content)).getText().toString());

        navigates(detail, R.id.zs_dh);
    }

    @Test
    public void withoutTheDetailNavigationSaysSoAndTheScreenStaysFree() throws Exception {
        // Both detail endpoints fail, each with a message that the screen shows as a toast.
        backend.on("delicacy/getDelicacyDetail", (r, a) -> {
            throw new Backend.Fail("美食已下架");
        });
        backend.on("hotel/getHotelDetail", (r, a) -> {
            throw new Backend.Fail("酒店已下架");
        });
        SDTFoodDetailActivity food = open(SDTFoodDetailActivity.class, "did", "1", "title", "西湖醋鱼");
        waitForToast("美食已下架");
        food.findViewById(R.id.zs_dh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no detail loaded there is no destination, so the navigation button only shows a
        // toast.
        assertEquals("未获取到目的地位置", ShadowToast.getTextOfLatestToast());
        SDTZsDetailActivity hotel = open(SDTZsDetailActivity.class, "hid", "1", "title", "西湖湖畔酒店");
        waitForToast("酒店已下架");
        hotel.findViewById(R.id.zs_dh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未获取到目的地位置", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity returns null, so no screen was started.
        assertTrue(shadowOf(hotel).peekNextStartedActivity() == null);
    }

    @Test
    public void emptyReviewIsRefusedAndNothingSent() {
        SDTEditCommentActivity editor = open(SDTEditCommentActivity.class, "hid", "1");
        ((EditText) editor.findViewById(R.id.edit_comment_txt)).setText("  ");
        editor.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("评论内容不能为空哟", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the backend and the editor stays open.
        assertTrue(backend.table("hotelComments").isEmpty());
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void spotDetailShowsTheSpot() throws Exception {
        SDTScenicSpotsActivity spot = open(SDTScenicSpotsActivity.class, "sid", "4");
        // The title is filled from the loaded spot, so it serves as the signal that loading has
        // finished.
        waitFor(() -> text(spot, R.id.toolbar_title).equals("灵隐寺"));
        assertEquals("地址：杭州市西湖区法云弄1号", text(spot, R.id.scenic_spots_addr));
        assertEquals("千年古刹，飞来峰石刻值得一看。", text(spot, R.id.scenic_spots_content));
    }
}
