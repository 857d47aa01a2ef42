/*
 * Callback that passes a title string for wallet navigation.
 */
package com.renvera.user.engine;

public interface OnUpdateWalletNavigation {
    void onUpdateNaviWallet(String title);
}
