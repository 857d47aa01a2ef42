/*
 * Callback that passes an address text and its id, for updating a cart address.
 */
package com.renvera.user.engine;

public interface OnAddressChangeCartListener {
    void addressUpdate(String address, int addressId);
}
