/*
 * Checks, without the backend, that the launcher goes to the phone-number screen and closes itself
 * when no login is stored.
 */
package com.renvera.user;

import android.content.Intent;

import com.renvera.user.activity.EnterPhoneNumberActivity;
import com.renvera.user.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherWithoutStoredLoginOpensThePhoneScreen() {
        // setup runs through resume with nothing settled, so the choice must happen during
        // startup.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(EnterPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        // Finishing keeps the launcher off the back stack.
        assertTrue(splash.get().isFinishing());
    }
}
