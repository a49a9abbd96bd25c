// Stand-in for the Baidu OCR camera screen (com.baidu.ocr.ui, a vendor module no registry serves): asks
// the system camera for a photo and writes it to the extra "outputFilePath" (the older app and the cloud
// generation both open it).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no EXTRA_OUTPUT the system camera hands back only a small thumbnail in the "data"
        // extra, so that thumbnail is what gets saved.
        if (savedInstanceState == null) startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = getIntent().getStringExtra("outputFilePath");
        Object photo = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        boolean saved = false;
        if (resultCode == RESULT_OK && path != null && photo instanceof Bitmap) {
            try (OutputStream out = new FileOutputStream(path)) {
                saved = ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                saved = false;
            }
        }
        setResult(saved ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("contentType", getIntent().getStringExtra("contentType")));
        finish();
    }
}
