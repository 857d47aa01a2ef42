/*
 * Callback with no arguments that asks the implementer to refresh the navigation header profile.
 */
package com.renvera.user.engine;

public interface UpdateNavigationHeader {
    void updateHeaderProfileDatae();
}
