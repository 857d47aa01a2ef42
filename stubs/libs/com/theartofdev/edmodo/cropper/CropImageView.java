// Stand-in for Android Image Cropper's CropImageView: only its Guidelines option, which the stand-in screen
// (CropImageActivity, no cropping) does not draw.
package com.theartofdev.edmodo.cropper;

/**
 * Unlike the library's, not a FrameLayout view.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
