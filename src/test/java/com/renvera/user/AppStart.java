/*
 * Runs as a Robolectric test on a fixed 360×640 dp mdpi screen. startApp from JobTestBase provides
 * the activity the launcher ends on. Native graphics mode makes drawing the decor view produce
 * real pixels, which are saved as a PNG. The test asserts nothing; it only reports which screen
 * was reached and where the picture is.
 */
package com.renvera.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend replacement and the app's launcher under
 * Robolectric, opens the screen it leads to, and writes a picture of that screen to
 * target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart extends JobTestBase {

    @Test
    public void start() throws Exception {
        Activity shown = startApp();
        View root = shown.getWindow().getDecorView();
        // The decor view has been laid out by now, so its width and height give the full window
        // size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screenshots/start.png").getAbsoluteFile();
        // mkdirs creates target/screenshots on the first run; FileOutputStream would fail without
        // the folder.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect on the output.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("The app shows " + shown.getClass().getSimpleName() + ": " + file);
    }
}
