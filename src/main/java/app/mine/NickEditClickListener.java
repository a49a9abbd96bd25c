/*
 * Click handler for the nickname edit screen, with its behaviour fixed by the type given at
 * construction.
 */
package app.mine;

import android.view.View;

import com.drabetro.zett.mine.ui.EditNickActivity;

/**
 * Type 0 closes the screen; every other type clears the nickname field.
 */
public final class NickEditClickListener implements View.OnClickListener {
   public final int type;
   public final EditNickActivity activity;

   public NickEditClickListener(EditNickActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (type) {
         case 0:
            activity.finish();
            break;
         default:
            // clearNickName is static on EditNickActivity, so the activity is passed in
            // explicitly.
            EditNickActivity.clearNickName(activity);
      }
   }
}
