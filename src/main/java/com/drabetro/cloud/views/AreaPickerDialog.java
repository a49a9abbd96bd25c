package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the province, city and district. The region list of the original picker is not in the tree, so the
 * three names are typed (no index in a list: -1).
 */
public class AreaPickerDialog {
    /**
     * The dialog is built once; every showArea shows the same fields again.
     */
    private final Dialog dialog;
    private final EditText provinceEdit;
    private final EditText cityEdit;
    private final EditText districtEdit;
    private AreaSelectListener listener;

    public interface AreaSelectListener {
        void onAreaSelected(Dialog dialog, String provinceName, String cityName, String districtName);

        void onAreaIndexSelected(Dialog dialog, int provinceIndex, int cityIndex, int districtIndex);
    }

    public AreaPickerDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in pixels, not dp, so it looks smaller on denser screens.
        layout.setPadding(32, 32, 32, 32);
        provinceEdit = field(context, layout, "省");
        cityEdit = field(context, layout, "市");
        districtEdit = field(context, layout, "区");
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button just closes the dialog.
                if (listener != null) {
                    // The names are only trimmed; empty fields are passed on as empty strings.
                    listener.onAreaSelected(dialog, provinceEdit.getText().toString().trim(), cityEdit.getText().toString().trim(),
                            districtEdit.getText().toString().trim());
                    // Both callbacks run before the dialog closes, names first. A listener that
                    // dismisses it too does no harm, as dismissing a closed Dialog does nothing.
                    listener.onAreaIndexSelected(dialog, -1, -1, -1);
                }
                dialog.dismiss();
            }
        });
        layout.addView(ok);
        dialog.setContentView(layout);
    }

    private static EditText field(Context context, LinearLayout layout, String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setSingleLine(true);
        layout.addView(edit);
        return edit;
    }

    public void setOnAreaSelectListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Prefills the fields with the current choice; a null value shows an empty field.
     */
    public void showArea(String province, String city, String district) {
        provinceEdit.setText(province);
        cityEdit.setText(city);
        districtEdit.setText(district);
        dialog.show();
    }

    /**
     * Change these and write them back with setWindowAttributes to size or place the dialog.
     */
    public WindowManager.LayoutParams getWindowAttributes() {
        return dialog.getWindow().getAttributes();
    }

    public void setWindowAttributes(WindowManager.LayoutParams params) {
        dialog.getWindow().setAttributes(params);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
