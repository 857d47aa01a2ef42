/*
 * Lets the user choose between English and Hindi with two radio buttons, and colours the chosen
 * label in the accent colour. On save it stores the chosen label in Session under "selected_lang"
 * and switches both the process default Locale and the activity's resource configuration to "hi"
 * or "en". It then hands control to Session to rebuild the navigation data and show HomeFragment.
 * On creation, the stored label decides which button starts checked; an empty preference leaves
 * both unchecked and uncoloured.
 */
package com.renvera.user.fragments.OtherFragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvera.user.R;
import com.renvera.user.utils.Session;

import java.util.Locale;

public class ChangeLanguageFragment extends Fragment {
    private RadioGroup mRb_group;
    private RadioButton mRbEnglish, mRbHindi;
    private String selectedLang, changeLang;
    private Button mBtnSave;
    private Session mSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.fragment_change_language, container, false);
        initViews(rootView);
        // Passes a new HomeFragment, the "Home" tag and the localized home title to Session's
        // back-press setup each time the view is created.
        Session.setFragmentOnBackpress(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
        return rootView;
    }

    private void initViews(final View rootView) {
        mSession = new Session(getActivity());
        mRb_group = rootView.findViewById(R.id.rb_group);
        mRbHindi = rootView.findViewById(R.id.rb_hindi);
        mRbEnglish = rootView.findViewById(R.id.rb_english);
        // The stored value is the button label as it read in the locale active when it was saved,
        // not a language code, so its spelling varies with that locale.
        selectedLang = (String) mSession.getPrefrences("selected_lang", "");
        if (selectedLang != null && !selectedLang.equals("")) {
            // Accepts any of three spellings of the Hindi label, one of them the Latin "Hindi";
            // any other non-empty value counts as English.
            if (selectedLang.contains("ਹਿੰਦੀ") || selectedLang.contains("हिंदी") || selectedLang.contains("Hindi")) {
                hindiSelected();
                mRbHindi.setChecked(true);
            } else {
                engSelected();
                mRbEnglish.setChecked(true);
            }
        }
        // These clicks only recolour the labels; the RadioGroup moves the check itself, and
        // nothing is stored or switched until save is pressed.
        mRbEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                engSelected();
            }
        });
        mRbHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hindiSelected();
            }
        });
        mBtnSave = rootView.findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the visible text of whichever button is checked and compares it with
                // R.string.hindi in the current locale; every other label, English included, leads
                // to "en".
                selectedLang = ((RadioButton) rootView.findViewById(mRb_group.getCheckedRadioButtonId())).getText().toString();
                if (selectedLang.equals(getActivity().getResources().getString(R.string.hindi))) {
                    changeLang = "hi";
                    mSession.setPrefrences("selected_lang", getActivity().getResources().getString(R.string.hindi));
                } else {
                    mSession.setPrefrences("selected_lang", getActivity().getResources().getString(R.string.english));
                    changeLang = "en";
                }
                changeAppLang();
            }
        });
    }

    private void changeAppLang() {
        // changeLang holds "hi" or "en", set by the save handler just before this call.
        Locale locale = new Locale(changeLang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The resources are updated before the Session calls below, so strings loaded after this
        // point come from the new locale.
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        Session.setNavData();
        Session.setFragmentTransaction(new HomeFragment(), "Home", getResources().getString(R.string.home), 0);
    }

    private void hindiSelected() {
        // Mirror of engSelected: the chosen language takes colorAccent and the other takes black.
        mRbEnglish.setTextColor(getActivity().getResources().getColor(R.color.black));
        mRbHindi.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
    }

    private void engSelected() {
        mRbEnglish.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        mRbHindi.setTextColor(getActivity().getResources().getColor(R.color.black));
    }
}
