/*
 * Supplier used by SystemActivity. Kind 0 returns the activity-scoped UserViewModel, and kind 1
 * re-emits the current user value. Kind 2 runs SystemActivity.confirmLogout and any other kind
 * runs confirmCancelAccount; these three return Unit.INSTANCE.
 */
package handlers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.mine.ui.system.SystemActivity;

import function.Action;
import kotlin.Unit;
import viewmodel.UserViewModel;

public final class SystemViewModelSupplier implements Action {

    public final SystemActivity activity;

    /**
     * Selects among four actions; values above 2 all run confirmCancelAccount.
     */
    public final int kind;

    public SystemViewModelSupplier(SystemActivity systemActivity, int kind) {
        this.kind = kind;
        this.activity = systemActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ViewModelProvider(this.activity).get(UserViewModel.class);
            case 1: {
                // Re-post the current value so observers run again
                MutableLiveData userBean = ((UserViewModel) this.activity.userViewModelLazy.getValue()).userLiveData;
                // LiveData setValue must run on the main thread; setting the same value still
                // notifies active observers.
                userBean.setValue(userBean.getValue());
                return Unit.INSTANCE;
            }
            case 2:
                SystemActivity.confirmLogout(this.activity);
                return Unit.INSTANCE;
            default:
                SystemActivity.confirmCancelAccount(this.activity);
                return Unit.INSTANCE;
        }
    }
}
