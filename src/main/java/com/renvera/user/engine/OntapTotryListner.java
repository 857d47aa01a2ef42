/*
 * Callback with no arguments, called when the user taps to retry.
 */
package com.renvera.user.engine;

public interface OntapTotryListner {
    void tapToRetry();
}
