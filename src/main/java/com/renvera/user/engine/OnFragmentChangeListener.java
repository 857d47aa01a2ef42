/*
 * Callback that asks the implementer to switch fragments, with tag, title and origin code.
 */
package com.renvera.user.engine;

import android.support.v4.app.Fragment;

public interface OnFragmentChangeListener {
    void onFragmentTransaction(Fragment fragment, String tag, String mTitle, int mCommingFrom);
}
