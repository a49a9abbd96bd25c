package popup;

import android.content.Context;

import com.drabetro.zett.widget.dialog.base.LBaseDialog;

/**
 * What a popup is built from: its theme, plus the container, gravity and window settings of
 * LBaseDialog.Builder. The popup itself is made by its own constructor.
 */
public class PopupHolder extends LBaseDialog.Builder {
    /**
     * Stays 0 until set. BasePopup passes it to LBaseDialog as the theme.
     */
    public int styleResId;

    public PopupHolder(Context context) {
        super(context);
    }

    @Override
    public LBaseDialog create() {
        // Throws so that no dialog is ever built through the builder. Build the popup with its
        // constructor and this holder instead.
        throw new UnsupportedOperationException("a popup is made by its own constructor");
    }
}
