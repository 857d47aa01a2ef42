/*
 * Callback that passes a subscription string so a summary can be changed.
 */
package com.renvera.user.engine;

public interface ChangeSummaryListner {
    void changeSummary(String subscription);
}
