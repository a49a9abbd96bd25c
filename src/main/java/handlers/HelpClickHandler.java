/*
 * Click listener for HelpActivity: kind 0 finishes the activity, and any other kind hands it to
 * HelpActivity.openSuggest.
 */
package handlers;

import android.view.View;

import com.drabetro.zett.mine.ui.system.HelpActivity;

public final class HelpClickHandler implements View.OnClickListener {

    public final HelpActivity activity;

    /**
     * 0 means finish; every other value calls openSuggest.
     */
    public final int kind;

    public HelpClickHandler(HelpActivity helpActivity, int kind) {
        this.kind = kind;
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                HelpActivity.openSuggest(this.activity);
                break;
        }
    }
}
