/*
 * Picks the locale and the first screen from stored preferences, starts that screen and closes
 * itself.
 */
package com.renvera.user.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvera.user.utils.Constants;
import com.renvera.user.utils.Session;

import java.util.Locale;

/**
 * Launcher: reads the stored login state and opens the screen the user left off at.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session session = new Session(this);
        // The language chosen in ChangeLanguageFragment (its label, in the language shown then).
        String lang = session.getPrefrences("selected_lang", "").toString();
        // Both the English and the Hindi label are checked, because the label is stored in
        // whichever language was shown when it was chosen; any other value keeps the device
        // locale.
        if (lang.contains("Hindi") || lang.contains("हिंदी")) {
            Locale.setDefault(new Locale("hi"));
            Configuration config = new Configuration();
            config.locale = Locale.getDefault();
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        // Checks run in order: not logged in leads to phone entry, a new user to the profile form,
        // and a non-white-label build with no vendor chosen to vendor selection; otherwise
        // MainActivity opens.
        Class<?> next = MainActivity.class;
        if (!(boolean) session.getPrefrences("isLogin", false)) {
            next = EnterPhoneNumberActivity.class;
        } else if ((boolean) session.getPrefrences("new_user", false)) {
            next = NewUserProfileActivity.class;
        } else if (!Constants.isWhiteLabel && !(boolean) session.getPrefrences("isVenderSelected", false)) {
            next = VendorActivity.class;
        }
        startActivity(new Intent(this, next));
        // Finishing keeps the splash out of the back stack.
        finish();
    }
}
