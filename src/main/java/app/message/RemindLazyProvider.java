package app.message;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.mine.ui.func.RemindActivity;

import function.Action;
import com.drabetro.zett.index.adapter.InnerPagerAdapter;
import viewmodel.UserViewModel;

/**
 * Supplies a lazily built value for RemindActivity by index. Index 0 yields the activity-scoped
 * UserViewModel, which ViewModelProvider returns as the same instance on repeat calls. Any other
 * index builds a new InnerPagerAdapter over activity.fragments on each call.
 */
public final class RemindLazyProvider implements Action {
    public final int index;
    public final RemindActivity activity;

    public RemindLazyProvider(RemindActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        RemindActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                return new ViewModelProvider(activity).get(UserViewModel.class);
            }
            default:
                return new InnerPagerAdapter(activity, activity.fragments);
        }
    }
}
