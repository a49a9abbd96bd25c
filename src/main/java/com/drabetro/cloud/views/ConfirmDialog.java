package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a confirm and a cancel button, made by its builder.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Buttons go in as negative, then positive, so the negative one sits on the left.
         */
        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            // The title must be removed before setContentView, or requestWindowFeature throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setPadding(32, 32, 32, 32);
            addButton(dialog, layout, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, layout, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void addButton(final ConfirmDialog dialog, LinearLayout layout, String text, final DialogInterface.OnClickListener listener,
                               final int which) {
            // A button whose text was never set is left out, so a dialog can have one button or
            // none.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener gets the dialog and which button was pressed, and must
                    // dismiss the dialog itself. Without a listener the button only closes the
                    // dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 makes the buttons share the row equally.
            layout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
