// Stand-in for the ZBar QR-code scanner screen (com.zbar.lib; no registry serves it): the scanner drives the camera
// and a native decoder, neither of which is in the tree, so the screen only says that scanning is not available.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("二维码扫描不可用");
        setContentView(text);
    }
}
