// Stand-in for the device camera: there is no camera here, so the picture the camera "sees" is
// the one a test hands over beforehand with setNextPictureForTest; with none, it sees nothing.
package devicecamera;

import android.graphics.Bitmap;

public class StandInCamera {
    private static Bitmap sNextPicture;

    public static void setNextPictureForTest(Bitmap picture) {
        sNextPicture = picture;
    }

    /** The picture set for the test, once; null when none was set. */
    public static Bitmap takePicture() {
        Bitmap picture = sNextPicture;
        sNextPicture = null;
        return picture;
    }
}
