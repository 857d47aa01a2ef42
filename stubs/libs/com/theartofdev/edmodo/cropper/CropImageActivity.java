// Stand-in for Android Image Cropper's crop screen: shows the image's uri and returns it unchanged on OK;
// with no source uri it first asks for an image (ACTION_GET_CONTENT).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 200;
    private Uri uri;
    private TextView uriView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        uriView = new TextView(this);
        layout.addView(uriView);
        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The source uri itself is returned, unlike the library, which saves the cropped
                // image to a new file and returns that file's uri.
                setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, uri));
                finish();
            }
        });
        layout.addView(okButton);
        setContentView(layout);

        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        uri = state != null ? (Uri) state.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE) : null;
        if (uri != null) {
            uriView.setText(uri.toString());
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                uri = data.getData();
                uriView.setText(uri.toString());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
