/*
 * Observes user data for MineFragment and shows each non-null UserBean it receives. Type 0 also
 * clears the user display when the value becomes null, while other types ignore null.
 */
package app.mine;

import androidx.lifecycle.Observer;

import com.drabetro.zett.login.bean.UserBean;

public final class UserObserver implements Observer {
   public final int type;
   public final MineFragment fragment;

   public UserObserver(MineFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Casting null succeeds, so a null value reaches the checks below instead of throwing here.
      UserBean bean = (UserBean) value;
      switch (type) {
         case 0:
            if (bean != null) {
               fragment.showUser(bean);
            } else {
               fragment.clearUser();
            }
            break;
         default:
            if (bean != null) {
               fragment.showUser(bean);
            }
      }
   }
}
