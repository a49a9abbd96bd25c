/*
 * Click handler for entries on MineFragment, where each type stands for one entry. Most entries go
 * through TTKTXKt.runByLogin with a new HandlerSet whose type picks the action, and the boolean
 * argument differs from entry to entry. Suggestions, the about page and help open directly
 * instead. A fresh HandlerSet is built on each click, so no state carries over between clicks.
 */
package app.mine;

import android.content.Intent;
import android.view.View;

import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.mine.ui.system.SuggestActivity;

import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;

public final class SettingsClickListener implements View.OnClickListener {
   public final int type;
   public final MineFragment fragment;

   public SettingsClickListener(MineFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Entry type maps to HandlerSet type as follows: 0→6 and 5→1 both open PersonalActivity, 2→9
      // reaches SystemActivity through the default, 4→4 opens medals, 6→5 re-posts user data, 7→7
      // opens RemindActivity, 8→2 opens comments, 9→8 opens collections and 10→3 opens records.
      switch (type) {
         case 0:
            TTKTXKt.runByLogin(fragment.mActivity, false, new HandlerSet(fragment, 6));
            break;
         case 1:
            fragment.mActivity.startActivity(new Intent(fragment.mActivity, SuggestActivity.class));
            break;
         case 2:
            TTKTXKt.runByLogin(fragment.mActivity, true, new HandlerSet(fragment, 9));
            break;
         case 3:
            // Opens the app host's about page in the web launcher; it is the only row that runs
            // without ActionGuard besides suggestions and help.
            SimpleWebViewActivity.open(fragment.mActivity, RequestHeaderInterceptor.appHost() + "about");
            break;
         case 4:
            TTKTXKt.runByLogin(fragment.mActivity, true, new HandlerSet(fragment, 4));
            break;
         case 5:
            TTKTXKt.runByLogin(fragment.mActivity, false, new HandlerSet(fragment, 1));
            break;
         case 6:
            TTKTXKt.runByLogin(fragment.mActivity, false, new HandlerSet(fragment, 5));
            break;
         case 7:
            TTKTXKt.runByLogin(fragment.mActivity, true, new HandlerSet(fragment, 7));
            break;
         case 8:
            TTKTXKt.runByLogin(fragment.mActivity, true, new HandlerSet(fragment, 2));
            break;
         case 9:
            TTKTXKt.runByLogin(fragment.mActivity, true, new HandlerSet(fragment, 8));
            break;
         case 10:
            TTKTXKt.runByLogin(fragment.mActivity, true, new HandlerSet(fragment, 3));
            break;
         default:
            // Any type above 10 opens HelpActivity, with no login step.
            fragment.mActivity.startActivity(new Intent(fragment.mActivity, HelpActivity.class));
      }
   }
}
