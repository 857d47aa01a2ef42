/*
 * Address callback: updateAddress passes a name, type and request type, and setApiListener takes
 * no arguments.
 */
package com.renvera.user.engine;

public interface OnUpdateAddressListener {
    void updateAddress(String name, int type, int requestType);
    void setApiListener();
}
