/*
 * Turns a picked Uri into a File. A file: Uri maps straight onto its path, and any other scheme is
 * streamed through the content resolver into a new file in the app's cache directory.
 */
package com.renvera.user.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives a File for a picked Uri, copying a content: Uri into the cache directory.
 */
public class FileUtils {

    public static File getFile(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Naming the copy with the current milliseconds gives each call a fresh cache file.
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis());
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // The loop copies in chunks of 8192 bytes and writes only the bytes each read
            // returned, until read gives -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
