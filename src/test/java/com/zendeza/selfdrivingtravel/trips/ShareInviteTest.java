/*
 * Covers sharing a trip's invite code and joining another user's trip by that code. The share test
 * gives SDTShareActivity a code directly and reads the platform and text of the share from
 * ShareAction.last. The join tests type codes into SDTInviteCodeActivity and check the backend's
 * routes table. A join adds a copy of the shared trip for the joining user, while each refusal
 * tested leaves the table unchanged and the screen open.
 */
package com.zendeza.selfdrivingtravel.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zendeza.selfdrivingtravel.AppTestCase;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTInviteCodeActivity;
import com.zendeza.selfdrivingtravel.activity.SDTShareActivity;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShareInviteTest extends AppTestCase {

    @Test
    public void tripCodeIsSharedToWeChatFriends() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDTShareActivity.class).putExtra("inviteCode", "Y1001");
        SDTShareActivity activity = Robolectric.buildActivity(SDTShareActivity.class, intent).setup().get();
        // The code is shown after a fixed label, and the shared description ends with that same
        // label and code.
        assertEquals("分享码：Y1001", ((TextView) activity.findViewById(R.id.share_code)).getText().toString());
        activity.findViewById(R.id.share_wx).performClick();
        waitForToast("分享成功");
        // share_wx sends the share to the WEIXIN platform.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.getPlatform());
        assertTrue(ShareAction.last.getMedia().getDescription().endsWith("分享码：Y1001"));
    }

    @Test
    public void joiningByCodeAddsTheTripToMyTrips() throws Exception {
        // Another user's started trip, so its code is not the joiner's own and its status differs
        // from the copy's.
        JsonObject shared = Trips.trip(backend, logIn("13800000009").get("userId").getAsString(), 2, "1");
        String userId = logIn("13800000008").get("userId").getAsString();
        SDTInviteCodeActivity activity = Robolectric.buildActivity(SDTInviteCodeActivity.class).setup().get();
        ((ClearEditText) activity.findViewById(R.id.invite_et)).setText(shared.get("inviteCode").getAsString());
        activity.findViewById(R.id.invite_confirm).performClick();
        waitForToast("已加入到线路库");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Index 1 is the row the join added after the shared trip at index 0.
        JsonObject mine = backend.table("routes").get(1);
        assertEquals(userId, mine.get("userId").getAsString());
        assertEquals(shared.get("inviteCode"), mine.get("inviteCode"));
        // The copy starts planned, at status 1, although the shared trip is at status 2.
        assertEquals(1, mine.get("status").getAsInt());
    }

    @Test
    public void emptyOrUnknownOrOwnCodesAreRefused() throws Exception {
        JsonObject own = Trips.trip(backend, logIn("13800000008").get("userId").getAsString(), 1, "");
        SDTInviteCodeActivity activity = Robolectric.buildActivity(SDTInviteCodeActivity.class).setup().get();
        ClearEditText code = activity.findViewById(R.id.invite_et);
        // Whitespace alone is refused as an empty code.
        code.setText("  ");
        activity.findViewById(R.id.invite_confirm).performClick();
        waitForToast("邀请码不能为空");
        code.setText("NOSUCH");
        activity.findViewById(R.id.invite_confirm).performClick();
        waitForToast("分享码不存在");
        // The user's own trip is refused because it is already in their trips.
        code.setText(own.get("inviteCode").getAsString());
        activity.findViewById(R.id.invite_confirm).performClick();
        waitForToast("该线路已在您的线路库中");
        // Still only the user's own trip: no refusal added a row, and the screen stayed open.
        assertEquals(1, backend.table("routes").size());
        assertTrue(!activity.isFinishing());
    }
}
