/*
 * Produces an object on demand for one of several screens, chosen by the integer type. The target
 * is stored under a broad listener type and cast in each branch to the concrete class that type
 * expects. Most types return a ViewModel from a provider scoped to that screen, some inflate a
 * dialog view binding or build a FileProvider content URI, and type 5 clears the record list and
 * returns Unit. A type paired with the wrong target fails with ClassCastException when invoke
 * runs, not at construction.
 */
package app.mine;

import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.databinding.DialogCommonBinding;
import com.drabetro.zett.databinding.DialogStreamMultipleListBinding;
import com.drabetro.zett.mine.ui.EditNickActivity;
import com.drabetro.zett.mine.ui.MyMedalActivity;
import com.drabetro.zett.mine.ui.MyMedalDetailActivity;
import com.drabetro.zett.mine.ui.PersonalActivity;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.utils.cache.CacheStore;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import app.dialog.CommonDialog;
import function.Action;
import viewmodel.SystemViewModel;
import viewmodel.UserViewModel;

public final class LazyProviderFactory implements Action {
   public final int type;
   /**
    * Activities, fragments and dialogs all implement View.OnCreateContextMenuListener, so this one
    * field can hold any of them.
    */
   public final View.OnCreateContextMenuListener target;

   public LazyProviderFactory(View.OnCreateContextMenuListener target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (type) {
         case 0:
            return new ViewModelProvider((EditNickActivity) this.target).get(UserViewModel.class);
         case 1:
            return new ViewModelProvider((MyMedalActivity) this.target).get(UserViewModel.class);
         case 2:
            return new ViewModelProvider((MyMedalDetailActivity) this.target).get(UserViewModel.class);
         case 3:
            return new ViewModelProvider((PersonalActivity) this.target).get(UserViewModel.class);
         case 4:
            return new ViewModelProvider((MyCommentActivity) this.target).get(UserViewModel.class);
         case 5: {
            // Clears the browsing records on screen and in the cache
            MyRecordActivity activity = (MyRecordActivity) this.target;
            // The in-memory list is cleared first, then the adapter and the saved history both
            // receive the same shared empty list, so the screen and the cache agree.
            activity.records.clear();
            EmptyList list = EmptyList.INSTANCE;
            activity.adapter.setList(list);
            CacheStore.getInstance();
            CacheStore.saveHistory(list);
            return Unit.INSTANCE;
         }
         case 6:
            // Types 6 and 7 behave identically and accept any fragment as the target.
            return new ViewModelProvider((androidx.fragment.app.Fragment) this.target).get(UserViewModel.class);
         case 7:
            return new ViewModelProvider((androidx.fragment.app.Fragment) this.target).get(UserViewModel.class);
         case 8:
            return DialogCommonBinding.inflate(((CommonDialog) this.target).getLayoutInflater());
         case 9: {
            androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) this.target;
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException. The file
            // name is fixed, so every call points at the same file in the files directory.
            return FileProvider.getUriForFile(dialog.requireActivity(),
                  dialog.requireActivity().getPackageName() + ".provider",
                  new File(dialog.requireActivity().getFilesDir(), "takePhotoTranslate.jpg"));
         }
         case 10:
            return DialogStreamMultipleListBinding.inflate(((android.app.Dialog) this.target).getLayoutInflater());
         // Any type above 10 returns a SystemViewModel rather than a UserViewModel and needs a
         // HelpActivity target.
         default:
            return new ViewModelProvider((HelpActivity) this.target).get(SystemViewModel.class);
      }
   }
}
