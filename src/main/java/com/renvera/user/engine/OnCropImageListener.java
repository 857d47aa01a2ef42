/*
 * Callback that delivers the Uri of a cropped image.
 */
package com.renvera.user.engine;

import android.net.Uri;

public interface OnCropImageListener {
    void setCroppedImage(Uri selectedImage);
}
