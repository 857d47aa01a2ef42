/*
 * Callback that passes an int month so the implementer can refresh its events.
 */
package com.renvera.user.engine;

public interface CalenderMonthListener {
    void updateEvents(int month);
}
