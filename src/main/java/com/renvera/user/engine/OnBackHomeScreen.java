/*
 * Callback for going back home, carrying a points string.
 */
package com.renvera.user.engine;

public interface OnBackHomeScreen {
    void onBackHome(String applyPoints);
}
