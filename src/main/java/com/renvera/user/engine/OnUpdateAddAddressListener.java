/*
 * Callback that passes a name and an int type after an address is added.
 */
package com.renvera.user.engine;

public interface OnUpdateAddAddressListener {
    void updateAddAddress(String name, int type);
}
