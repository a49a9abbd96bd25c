/*
 * Lazy supplier for SuggestActivity. Kind 0 returns the activity-scoped SystemViewModel, and any
 * other kind builds a list of three strings from resources.
 */
package handlers;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.mine.ui.system.SuggestActivity;

import function.Action;
import viewmodel.SystemViewModel;

public final class SuggestViewModelSupplier implements Action {

    public final SuggestActivity activity;

    public final int kind;

    public SuggestViewModelSupplier(SuggestActivity suggestActivity, int kind) {
        this.kind = kind;
        this.activity = suggestActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A provider keyed on the activity returns the same stored instance on repeated
                // calls while the activity's store lives.
                return new ViewModelProvider(this.activity).get(SystemViewModel.class);
            default:
                return kotlin.collections.CollectionsKt.listOf(new String[]{this.activity.getString(2131821558),
                        this.activity.getString(2131821559), this.activity.getString(2131821560)});
        }
    }
}
