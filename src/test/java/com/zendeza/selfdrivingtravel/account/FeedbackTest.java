/*
 * Drives SDTFeedbackActivity. A non-blank message lands in the backend's feedback table with the
 * logged-in user's id, and a blank one is refused on screen.
 */
package com.zendeza.selfdrivingtravel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestCase {

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        String userId = logIn("13800000001").get("userId").getAsString();
        SDTFeedbackActivity activity = Robolectric.buildActivity(SDTFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("导航很好用");
        activity.findViewById(R.id.feedback_commit).performClick();
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        // The first row must hold both the text and the userId from logIn, which shows the request
        // carries the user stored in the preferences.
        assertEquals("导航很好用", backend.table("feedback").get(0).get("content").getAsString());
        assertEquals(userId, backend.table("feedback").get(0).get("userId").getAsString());
    }

    @Test
    public void blankFeedbackIsRefusedAndNothingSent() {
        logIn("13800000001");
        SDTFeedbackActivity activity = Robolectric.buildActivity(SDTFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("   ");
        activity.findViewById(R.id.feedback_commit).performClick();
        // The toast appears synchronously, and the empty feedback table shows no request went out.
        assertEquals("亲~说点什么吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.table("feedback").isEmpty());
    }
}
