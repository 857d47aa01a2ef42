/*
 * Callback with no arguments that asks the implementer to scroll back to the top.
 */
package com.renvera.user.engine;

public interface OnMoveToTopListener {
    void moveToTop();
}
