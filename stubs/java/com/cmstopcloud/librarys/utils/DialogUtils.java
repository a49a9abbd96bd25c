// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
// Plain dialogs built in code: a title, a message and one or two buttons; a spinner with a message for progress.
package com.cmstopcloud.librarys.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUtils {
    private final Context context;

    public interface OnAlertDialogListener {
        void onPositiveClick(Dialog dialog, View v);

        void onNegativeClick(Dialog dialog, View v);
    }

    public interface OnAlertDialogOptionListener {
        void onClickOption(int position);
    }

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    /** A spinner with the message (none when empty); the caller shows it. */
    public Dialog createProgressDialog(String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        if (message != null && message.length() > 0) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(24, 0, 0, 0);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Shows a dialog with the title (none when null), the message and two buttons (null: OK / cancel). */
    public Dialog createAlertDialog(String title, String message, String positive, String negative, OnAlertDialogListener listener) {
        return show(title, message, positive == null ? context.getString(android.R.string.ok) : positive,
                negative == null ? context.getString(android.R.string.cancel) : negative, listener);
    }

    public Dialog createAlertDialogSingleButton(String title, String message, String positive, OnAlertDialogListener listener) {
        return show(title, message, positive == null ? context.getString(android.R.string.ok) : positive, null, listener);
    }

    /** The same dialog with rounded corners in the library; plain here. */
    public Dialog createFilletAlertDialog(String message, String positive, String negative, OnAlertDialogListener listener) {
        return createAlertDialog(null, message, positive, negative, listener);
    }

    public Dialog createToVerifiedAlertDialog(String message, String positive, String negative, OnAlertDialogListener listener) {
        return createAlertDialog(null, message, positive, negative, listener);
    }

    /** Two options to pick from (and cancel when cancelable). */
    public Dialog showAlertDialogOption(String first, String second, boolean cancelable, final OnAlertDialogOptionListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{first, second}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClickOption(which);
                        }
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }

    /** Asks before playing on a mobile network. */
    public static void showIsWifi(Context context, String title, String message, DialogInterface.OnClickListener positive,
                                  DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positive)
                .setNegativeButton(android.R.string.cancel, negative)
                .show();
    }

    private Dialog show(String title, String message, String positive, String negative, final OnAlertDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        if (negative != null) {
            Button negativeButton = new Button(context);
            negativeButton.setText(negative);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNegativeClick(dialog, v);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(negativeButton);
        }
        Button positiveButton = new Button(context);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick(dialog, v);
                } else {
                    dialog.dismiss();
                }
            }
        });
        buttons.addView(positiveButton);
        layout.addView(buttons);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
