/*
 * Click handler for IndexFragment that turns list mode on for kind 0 and off for any other kind.
 */
package app.home.ui;

import android.view.View;

public final class FlagClickListener implements View.OnClickListener {
    public final int kind;
    public final IndexFragment owner;

    public FlagClickListener(IndexFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        IndexFragment owner2 = this.owner;
        // Only 0 is special, so any nonzero kind behaves the same as 1.
        switch (i) {
            case 0:
                owner2.setListMode(true);
                return;
            default:
                owner2.setListMode(false);
                return;
        }
    }
}
