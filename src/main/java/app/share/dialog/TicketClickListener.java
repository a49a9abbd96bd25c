package app.share.dialog;

import android.view.View;

/**
 * The buttons of the ticket screen, picked by kind. The screen is a fixed demo list (TicketAdapter
 * shows constant texts) and no page or call stands behind its buttons, so a click only lands here.
 */
public final class TicketClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * The kind is stored as given, with no range check.
     */
    public TicketClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
