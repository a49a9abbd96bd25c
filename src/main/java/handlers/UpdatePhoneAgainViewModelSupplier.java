/*
 * Supplies a view model for UpdatePhoneAgainActivity from a ViewModelProvider on the activity.
 * Kind 0 returns UserViewModel, and any other kind returns LoginViewModel.
 */
package handlers;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.login.vm.LoginViewModel;
import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;

import function.Action;
import viewmodel.UserViewModel;

public final class UpdatePhoneAgainViewModelSupplier implements Action {

    public final UpdatePhoneAgainActivity activity;

    public final int kind;

    public UpdatePhoneAgainViewModelSupplier(UpdatePhoneAgainActivity updatePhoneAgainActivity, int kind) {
        this.kind = kind;
        this.activity = updatePhoneAgainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new provider on each call still returns the instance already stored for the
                // activity, so repeated calls share one view model per class.
                return new ViewModelProvider(this.activity).get(UserViewModel.class);
            default:
                return new ViewModelProvider(this.activity).get(LoginViewModel.class);
        }
    }
}
