/*
 * Callback that hands over a SwipeRefreshLayout so the receiver can control refreshing.
 */
package com.renvera.user.engine;

import android.support.v4.widget.SwipeRefreshLayout;

public interface OnpassSwipeObject {
    void swipeRefresh(SwipeRefreshLayout swipeRefresh);
}
