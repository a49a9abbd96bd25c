// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoaderUtil {

    /**
     * Writes the bitmap as a PNG named name.png into the app's picture folder (sd card, "comcmstopzett/images/",
     * where the callers look for it); returns its path.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, String name) throws IOException {
        File dir = new File(FileUtlis.sd_card + "/comcmstopzett/" + FileUtlis.localFildPathImage);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        File file = new File(dir, name.endsWith(".png") ? name : name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
