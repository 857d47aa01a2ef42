/*
 * Callback that takes a fragment, tag, title and origin code for back navigation.
 */
package com.renvera.user.engine;

import android.support.v4.app.Fragment;

public interface OnBackPressHandler {
    void setFragmentOnBackpress(Fragment fragment, String tag, String mTitle, int mCommingFrom);
}
