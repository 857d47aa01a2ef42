/*
 * Callback with no arguments that asks the implementer to show the current date's orders.
 */
package com.renvera.user.engine;

public interface OnCurrentDateListener {
    void showCurrentDateOrders();
}
