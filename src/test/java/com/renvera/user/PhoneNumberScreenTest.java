/*
 * Checks that the phone-number screen rejects an empty or too-short number with the matching alert
 * and starts nothing. submit types the number, presses submit, runs the main looper's pending work
 * and returns the shown alert's message. assertNothingSent then checks that no activity was
 * started and nothing was logged under the PhoneAuthProvider tag.
 */
package com.renvera.user;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.renvera.user.activity.EnterPhoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberScreenTest {

    private String submit(EnterPhoneNumberActivity screen, String number) {
        ((EditText) screen.findViewById(R.id.edt_mobile_number)).setText(number);
        screen.findViewById(R.id.btn_submit).performClick();
        // Idling the main looper runs work posted by the click, so the alert exists before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertNothingSent(EnterPhoneNumberActivity screen) {
        assertNull(shadowOf(screen).getNextStartedActivity());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(!"PhoneAuthProvider".equals(item.tag));
        }
    }

    @Test
    public void emptyNumberShowsTheEnterNumberAlertAndSendsNothing() {
        EnterPhoneNumberActivity screen = Robolectric.setupActivity(EnterPhoneNumberActivity.class);
        assertEquals(screen.getString(R.string.txt_enter_phone_no), submit(screen, ""));
        assertNothingSent(screen);
    }

    @Test
    public void nineDigitNumberShowsTheValidNumberAlertAndSendsNothing() {
        EnterPhoneNumberActivity screen = Robolectric.setupActivity(EnterPhoneNumberActivity.class);
        // A nine-digit number is non-empty yet still refused, with the valid-number alert rather
        // than the empty-number one.
        assertEquals(screen.getString(R.string.txt_enter_valid_no), submit(screen, "987654321"));
        assertNothingSent(screen);
    }
}
