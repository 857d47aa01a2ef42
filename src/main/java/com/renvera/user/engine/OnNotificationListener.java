/*
 * Callback with no arguments that asks the implementer to refresh the notification count.
 */
package com.renvera.user.engine;

public interface OnNotificationListener {
    void notificationCount();
}
