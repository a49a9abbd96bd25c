package com.drabetro.cloud.base;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows a comment's text; its face codes ("[smile]"...) stay as text (the face pictures are not in the tree).
 */
public class FaceImage {

    public static void setFaceImage(Context context, TextView textView, String content) {
        // Content is shown unchanged. A null content shows an empty text.
        textView.setText(content);
    }
}
