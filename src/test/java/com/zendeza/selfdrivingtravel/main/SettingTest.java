/*
 * Drives the settings screen and the service-count screen under Robolectric. The first test turns
 * push off, checks the toast and that a freshly built settings screen still shows the switch off.
 * It then clicks password change, feedback and logout in turn, expecting each to start its own
 * screen; logout must also clear the stored userId and the chat client's current user. The second
 * test builds the service-count screen and checks its title, count text and three list rows.
 */
package com.zendeza.selfdrivingtravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.activity.SDTFeedbackActivity;
import com.zendeza.selfdrivingtravel.activity.SDTLoginActivity;
import com.zendeza.selfdrivingtravel.activity.SDTModificationPasswordActivity;
import com.zendeza.selfdrivingtravel.activity.SDTServiceNumberActivity;
import com.zendeza.selfdrivingtravel.activity.SDTSettingActivity;
import com.zendeza.selfdrivingtravel.util.SDTPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends MainTestCase {

    @Test
    public void pushSwitchPasswordFeedbackAndLogout() throws Exception {
        chat();
        SDTSettingActivity settings = Robolectric.buildActivity(SDTSettingActivity.class).setup().get();
        SwitchCompat push = settings.findViewById(R.id.setting_switch);
        // The switch starts checked, so setChecked(false) below is a real state change and fires
        // the switch's change listener, which is what shows the toast.
        assertTrue(push.isChecked());
        push.setChecked(false);
        assertEquals("推送已关闭", ShadowToast.getTextOfLatestToast());
        // A second, newly built settings screen must read the switch as off, so the choice has to
        // outlive the first screen's view.
        assertFalse(Robolectric.buildActivity(SDTSettingActivity.class).setup().get()
                .<SwitchCompat>findViewById(R.id.setting_switch).isChecked());

        settings.findViewById(R.id.setting_change_password).performClick();
        started(settings, SDTModificationPasswordActivity.class);
        waitFor(() -> true);
        settings.findViewById(R.id.setting_suggestion_feedback).performClick();
        started(settings, SDTFeedbackActivity.class);
        waitFor(() -> true);
        settings.findViewById(R.id.setting_quit_login).performClick();
        // After logout, userId reads back as the empty string through a fresh SDTPreferences on
        // the same context.
        assertEquals("", new SDTPreferences(settings).getString("userId"));
        // The chat logout is polled for rather than asserted at once, and the login screen is
        // checked only after it.
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null);
        waitFor(() -> true);
        started(settings, SDTLoginActivity.class);
    }

    @Test
    public void serviceCountOpens() {
        // Built with no intent, so the title, the count of 30 and the three rows are all what the
        // screen shows on its own.
        SDTServiceNumberActivity a = Robolectric.buildActivity(SDTServiceNumberActivity.class).setup().get();
        assertEquals("艾尔玛", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("服务次数：30次", ((TextView) a.findViewById(R.id.service_number)).getText().toString());
        assertEquals(3, ((ListView) a.findViewById(R.id.service_number_lv)).getCount());
    }
}
