// Stand-in for a local library module (luojie.hnulab.librarydemo, no registry serves it): its date picker
// with header and footer, here the plain DatePicker stand-in.
package luojie.hnulab.librarydemo;

import android.app.Activity;

import luojie.hnulab.librarydemo.picker.DatePicker;

public class CustomHeaderAndFooterPicker extends DatePicker {
    public CustomHeaderAndFooterPicker(Activity activity, int mode) {
        super(activity, mode);
    }
}
