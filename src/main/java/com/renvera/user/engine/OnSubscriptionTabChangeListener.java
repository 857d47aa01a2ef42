/*
 * Callback that passes a tab position when the subscription tab changes.
 */
package com.renvera.user.engine;

public interface OnSubscriptionTabChangeListener {

    void OnTabSubscriptionChange(int pos);
}
