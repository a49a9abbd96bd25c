/*
 * Handles the two photo results for a SelectPhotoDialog, chosen by type. Type 0 receives whether a
 * photo was taken. On true it reads the EXIF orientation of a fixed file in the app's files
 * directory, rotates the decoded bitmap to match, saves it back under the same name and reports
 * the dialog's photoUri to its callback as takePhoto. Any other type receives a picked Uri and
 * reports it as selectPhoto when it is not null. Every path ends with g(false, false) on the
 * dialog.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import functions.BiAction;
import result.ResultCallback;

public final class PhotoResultCallback implements ResultCallback {
    public final int type;
    public final SelectPhotoDialog dialog;

    public PhotoResultCallback(SelectPhotoDialog selectPhotoDialog, int type) {
        this.type = type;
        this.dialog = selectPhotoDialog;
    }

    @Override
    public final void onResult(Object obj) {
        SelectPhotoDialog selectPhotoDialog = this.dialog;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    File file = new File(FileUtils.appContext.getFilesDir(), "takePhotoTranslate.jpg");
                    String path = file.getPath();
                    path.getClass();
                    int rotation = 0;
                    // EXIF orientation 3 maps to 180 degrees, 6 to 90 and 8 to 270. Any other
                    // value, or an IOException while reading, leaves 0; for example a value of 6
                    // rotates the bitmap 90 degrees.
                    try {
                        int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
                        if (attributeInt != 3) {
                            rotation = 90;
                            if (attributeInt != 6) {
                                rotation = 270;
                                if (attributeInt != 8) {
                                    rotation = 0;
                                }
                            }
                        } else {
                            rotation = 180;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // decodeFile returns null when the file cannot be decoded, and getClass() then
                    // throws NullPointerException.
                    Bitmap decodeFile = BitmapFactory.decodeFile(file.getPath());
                    decodeFile.getClass();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // Rotation swaps the sides when it is 90 or 270 degrees: a 4000x3000 bitmap
                    // rotated 90 degrees comes out 3000x4000.
                    Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                    createBitmap.getClass();
                    File parentFile = file.getParentFile();
                    String name = file.getName();
                    name.getClass();
                    // Saving into the file's own directory under its own name replaces the
                    // unrotated photo.
                    CommonUtils.saveBitmapAsJpeg(createBitmap, parentFile, name, 2048);
                    BiAction photoCallback = selectPhotoDialog.callback;
                    if (photoCallback != null) {
                        Uri uri = (Uri) selectPhotoDialog.photoUri.getValue();
                        uri.getClass();
                        photoCallback.invoke("takePhoto", uri);
                    }
                    selectPhotoDialog.g(false, false);
                } else {
                    selectPhotoDialog.g(false, false);
                }
                return;
            default:
                Uri uri2 = (Uri) obj;
                // A null Uri skips the callback, and g(false, false) still runs.
                if (uri2 == null) {
                    selectPhotoDialog.g(false, false);
                } else {
                    BiAction photoCallback2 = selectPhotoDialog.callback;
                    if (photoCallback2 != null) {
                        photoCallback2.invoke("selectPhoto", uri2);
                    }
                    selectPhotoDialog.g(false, false);
                }
                return;
        }
    }
}
