/*
 * Function0 factory for MyCollectActivity's lazy view models: index 0 returns the UserViewModel
 * and any other index the DetailViewModel. Both come from a ViewModelProvider on the activity, so
 * repeat calls return the instance already kept for that activity, not a new one.
 */
package app.message;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.mine.ui.func.MyCollectActivity;

import app.content.viewmodel.DetailViewModel;
import kotlin.jvm.functions.Function0;
import viewmodel.UserViewModel;

public final class MyCollectViewModelLazy implements Function0<Object> {
    public final int index;
    public final MyCollectActivity activity;

    public MyCollectViewModelLazy(MyCollectActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        MyCollectActivity activity = this.activity;
        switch (i) {
            case 0: {
                int defaultFlag = MyCollectActivity.DEFAULT_FLAG;
                return new ViewModelProvider(activity).get(UserViewModel.class);
            }
            default: {
                int defaultFlag = MyCollectActivity.DEFAULT_FLAG;
                return new ViewModelProvider(activity).get(DetailViewModel.class);
            }
        }
    }
}
