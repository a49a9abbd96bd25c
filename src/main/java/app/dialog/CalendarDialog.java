package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The side sheet a live stream shows its list of streams in; its content is set by the caller.
 */
public final class CalendarDialog extends Dialog {
    /**
     * The theme resource sets the sheet's look; the caller supplies its content.
     */
    public CalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
