/*
 * Holds the texts, actions and flags that a CommonDialog reads. Each show() call builds a new
 * dialog from the current values. Button texts start from string resources and the dialog is
 * cancelable by default. Both listeners start null, so a button with no action only dismisses.
 */
package app.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class CommonDialogBuilder {
    public boolean cancelable;
    public final Context context;
    public CharSequence content;
    public String endText;
    public Function0<?> endListener;
    public boolean hideStart;
    public String startText;
    public Function0<?> startListener;
    public String title;
    public final float startTextSize = 14.0f;
    public final int startTextColor = 2131099727;
    public final float endTextSize = 14.0f;
    public final int endTextColor = 2131099753;

    public CommonDialogBuilder(Context context) {
        context.getClass();
        this.context = context;
        this.startText = context.getString(2131820807);
        this.endText = this.context.getString(2131820811);
        this.cancelable = true;
    }

    public final void show() {
        new CommonDialog(this).show();
    }

    public final void setStartButton(String text, Function0<?> confirmClickListener) {
        text.getClass();
        this.startText = text;
        this.startListener = confirmClickListener;
    }
}
