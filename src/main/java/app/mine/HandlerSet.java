/*
 * Runs one of several actions on a MineFragment, chosen by the integer type fixed at construction,
 * each time invoke is called with no arguments. Most types start an activity from the fragment's
 * mActivity. Type 0 instead returns a UserViewModel scoped to the fragment, type 4 checks login
 * first, and type 5 re-sets the user LiveData. SettingsClickListener builds instances with types 1
 * to 9 and passes them to TTKTXKt.runByLogin as the action to run.
 */
package app.mine;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.mine.ui.MyMedalActivity;
import com.drabetro.zett.mine.ui.PersonalActivity;
import com.drabetro.zett.mine.ui.func.MyCollectActivity;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;
import com.drabetro.zett.mine.ui.func.RemindActivity;
import com.drabetro.zett.mine.ui.system.SystemActivity;
import com.drabetro.zett.utils.ToastUtils;

import kotlin.Unit;

import function.Action;
import viewmodel.UserViewModel;

public final class HandlerSet implements Action {
   /**
    * Selects the branch in invoke; any value outside 0 to 8 falls to the default and opens
    * SystemActivity, as type 9 from the settings row does.
    */
   public final int type;
   public final MineFragment fragment;

   public HandlerSet(MineFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Every branch except type 0 returns Kotlin's Unit, so the Action contract always gets a
      // value back.
      Unit unit = Unit.INSTANCE;
      // Read before the switch, even for types 0 and 5, which do not use it.
      Context context = fragment.mActivity;
      switch (type) {
         case 0:
            // A new provider is built on each call, but ViewModelProvider hands back the same
            // UserViewModel for the same fragment's store, so repeated calls share one instance.
            return new ViewModelProvider(fragment).get(UserViewModel.class);
         case 1:
            context.startActivity(new Intent(context, PersonalActivity.class));
            return unit;
         case 2:
            context.startActivity(new Intent(context, MyCommentActivity.class));
            return unit;
         case 3:
            context.startActivity(new Intent(context, MyRecordActivity.class));
            return unit;
         case 4:
            if (fragment.isLogin()) {
               context.startActivity(new Intent(context, MyMedalActivity.class));
            } else {
               // When not logged in, no screen opens, and the toast text is looked up through the
               // application-wide resources rather than the fragment's.
               ToastUtils.showToast(TitanApp.instance.getResources().getString(2131821005));
            }
            return unit;
         case 5: {
            // Re-post the current value so observers refresh
            MutableLiveData data = fragment.getViewModel().userLiveData;
            // setValue must run on the main thread; LiveData notifies active observers such as
            // UserObserver even when the value is unchanged.
            data.setValue(data.getValue());
            return unit;
         }
         case 6:
            context.startActivity(new Intent(context, PersonalActivity.class));
            return unit;
         case 7:
            context.startActivity(new Intent(context, RemindActivity.class));
            return unit;
         case 8:
            context.startActivity(new Intent(context, MyCollectActivity.class));
            return unit;
         default:
            context.startActivity(new Intent(context, SystemActivity.class));
            return unit;
      }
   }
}
