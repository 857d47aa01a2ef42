/*
 * Callback with no arguments that asks the implementer to hide its swipe layout.
 */
package com.renvera.user.engine;

public interface SwipeLayoutGone {
    void swipegone();
}
