/*
 * Handles two HomeFragment clicks, chosen by kind. Kind 0 opens a confirmation dialog whose
 * confirm button runs DeferredAction kind 0 to toggle the language. Any other kind starts
 * SearchActivity from the fragment's activity.
 */
package app.home.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.CommonDialogBuilder;

import com.drabetro.zett.R;
import com.drabetro.zett.search.SearchActivity;
import com.drabetro.zett.utils.LanguageUtils;

import java.util.Objects;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment owner;

    public HomeClickListener(HomeFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        HomeFragment owner2 = this.owner;
        switch (i) {
            case 0:
                // The language is captured when the dialog opens, not when the user confirms, and
                // the toggle works from this value.
                String currentLanguage = LanguageUtils.getCurrentLanguage();
                // requireNonNull makes a detached fragment with no activity fail at once with
                // NullPointerException.
                CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(Objects.requireNonNull(owner2.mActivity));
                // A non-cancelable dialog closes only through one of its two buttons.
                commonDialogBuilder.cancelable = false;
                String string = owner2.getResources().getString(R.string.language_tips);
                commonDialogBuilder.content = string;
                String string2 = owner2.getResources().getString(R.string.language_found);
                commonDialogBuilder.startText = string2;
                // The start button is given no action.
                commonDialogBuilder.startListener = null;
                String string3 = owner2.getResources().getString(R.string.language_sure);
                commonDialogBuilder.endText = string3;
                commonDialogBuilder.endListener = new DeferredAction(0, currentLanguage, owner2);
                commonDialogBuilder.show();
                return;
            default:
                // Unlike the dialog branch, the activity is not null-checked here.
                Context context = owner2.mActivity;
                context.startActivity(new Intent(context, SearchActivity.class));
                return;
        }
    }
}
