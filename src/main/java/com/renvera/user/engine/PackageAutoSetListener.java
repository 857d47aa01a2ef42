/*
 * Callback that passes an int package type to select automatically.
 */
package com.renvera.user.engine;

public interface PackageAutoSetListener {
    void setAutoPackage(int packageType);
}
