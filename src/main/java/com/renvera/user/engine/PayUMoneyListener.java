/*
 * Callback that forwards a transaction response string to be sent to the server.
 */
package com.renvera.user.engine;

public interface PayUMoneyListener {
    void sendDataToServer(String transactionResponse);
}
