/*
 * Callback with no arguments that asks the implementer to refresh the navigation drawer data.
 */
package com.renvera.user.engine;

public interface OnNavDrawerListener {
    void setNavDrawerData();
}
