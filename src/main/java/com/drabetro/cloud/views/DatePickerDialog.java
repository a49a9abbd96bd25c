package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A date picker with an OK button that hands the picked date to the listener.
 */
public class DatePickerDialog {
    private final Dialog dialog;
    private final DatePicker datePicker;
    private DateSelectListener listener;

    public interface DateSelectListener {
        void onDateSelected(Dialog dialog, DatePicker datePicker);
    }

    /**
     * The title must be removed before setContentView, or requestWindowFeature throws.
     */
    public DatePickerDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        layout.addView(datePicker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener gets the dialog and must dismiss it itself. Without one, OK only
                // closes the dialog.
                if (listener != null) {
                    listener.onDateSelected(dialog, datePicker);
                } else {
                    dialog.dismiss();
                }
            }
        });
        layout.addView(ok);
        dialog.setContentView(layout);
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the picker at the date (month 1-12). */
    public void showDate(int year, int month, int day) {
        // DatePicker counts months from 0, so month 3 becomes 2, which it shows as March.
        datePicker.updateDate(year, month - 1, day);
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
