/*
 * Callback that delivers a scanned or entered barcode string.
 */
package com.renvera.user.engine;

public interface OnBarCodeListner {
    void barCodeListen(String barCode);
}
