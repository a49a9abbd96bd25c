/*
 * Builds the one-line, centered, white toast TextView used for network tips. Its text and optional
 * leading icon come from a ToastType, and its background and center layout come from shared
 * resources.
 */
package com.tencent.qqlive.plugin.networkinterrupt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.plugin.networkinterrupt.R;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsLayoutParamHelper;

public class NetworkToastTips {

    public static TextView createToastView(Context context, ToastType toastType, String content) {
        TextView view = new TextView(context);
        // An explicit content string wins. A null content falls back to the fixed text of the
        // toast type.
        view.setText(content != null ? content : toastType.getText());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setLines(1);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // Together with setLines(1), long text is cut with a trailing ellipsis instead of
        // wrapping.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setBackgroundResource(R.drawable.network_interrupt_toast_bg);

        Drawable startDrawable = null;
        // -1 marks a type with no icon, which is only MOBILE. Any other value is resolved as a
        // drawable id through the view's context.
        if (toastType.getDrawableStart() != -1) {
            startDrawable = view.getContext().getDrawable(toastType.getDrawableStart());
        }
        // Passing null for the other three sides clears them. A relative start drawable sits on
        // the left in left-to-right layouts and on the right in right-to-left ones.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, null, null, null);
        view.setLayoutParams(QMTTipsLayoutParamHelper.centerLayoutParam());
        return view;
    }
}
