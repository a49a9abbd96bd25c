// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.photoview.listener;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
