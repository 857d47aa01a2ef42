/*
 * Callback with no arguments that signals the current user is invalid.
 */
package com.renvera.user.engine;

public interface OnInvalidUserListener {
    void invalidUser();
}
