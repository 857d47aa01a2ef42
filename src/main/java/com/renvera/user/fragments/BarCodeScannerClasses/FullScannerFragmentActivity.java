/*
 * Takes a picture as soon as the screen opens, and again each time the scan button is tapped. The
 * picture's pixels are decoded with zxing. A code found goes to Session.getBarLister before the
 * screen closes; otherwise a no-code message is shown and the screen stays open.
 */
package com.renvera.user.fragments.BarCodeScannerClasses;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvera.user.R;
import com.renvera.user.utils.Session;

import devicecamera.StandInCamera;

/**
 * Scans a coupon's barcode from the camera's picture. A code found is handed to the listener
 * registered with Session.setBarLister and the screen closes; otherwise the screen says no code was
 * found and the scan button tries again.
 */
public class FullScannerFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvMessage;
    private Button btnScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_scanner);
        tvMessage = findViewById(R.id.tv_message);
        btnScan = findViewById(R.id.btn_scan);
        findViewById(R.id.iv_back).setOnClickListener(this);
        btnScan.setOnClickListener(this);
        // Scanning starts on open, so the button only serves for retries.
        scan();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_scan:
                scan();
                break;
        }
    }

    private void scan() {
        Bitmap picture = StandInCamera.takePicture();
        // A missing picture is handled the same way as a picture with no code in it.
        String code = picture != null ? decode(picture) : null;
        if (code != null) {
            // The code is handed over before finish, so the listener gets it while this screen is
            // still open.
            Session.getBarLister(code);
            finish();
        } else {
            tvMessage.setText(R.string.lbl_no_code_found);
        }
    }

    /**
     * The text of the first barcode or QR code zxing finds in the picture, or null when none.
     */
    private String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One ARGB int per pixel, read row by row with a stride equal to the width: a 640×480
        // picture gives 307200 ints.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        // The luminance source turns the colours into grey levels, and HybridBinarizer turns those
        // into black and white for the reader.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
