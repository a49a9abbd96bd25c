/*
 * Handles a network result for MineFragment by casting the single argument to Resp and acting on
 * it according to the type chosen at construction. Types 0 and 1 act only when the response code
 * is 0. Type 0 opens the returned data as a URL, and type 1 shows the returned user. All other
 * types hand the whole Resp to static MineFragment helpers.
 */
package app.mine;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.login.bean.UserBean;

import kotlin.Unit;

import function.DialogPresenter;

public final class ResponseHandler implements DialogPresenter {
   public final int type;
   public final MineFragment fragment;

   public ResponseHandler(MineFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object result) {
      Unit unit = Unit.INSTANCE;
      Resp resp = (Resp) result;
      switch (type) {
         case 0:
            if (resp.getCode() == 0) {
               // The data is cast to String and opened as a URL, with the page title taken from a
               // fragment string resource.
               DeepLinkingUtils.openURL(fragment.getContext(), (String) resp.getData(), false, fragment.getString(2131821004));
            }
            return unit;
         case 1:
            // Unlike type 0, this also requires non-null data, so a successful response with an
            // empty body changes nothing on screen.
            if (resp.getCode() == 0 && resp.getData() != null) {
               fragment.showUser((UserBean) resp.getData());
            }
            return unit;
         case 2:
            MineFragment.handleResp(fragment, resp);
            return unit;
         case 3:
            MineFragment.applyResp(fragment, resp);
            return unit;
         default:
            MineFragment.consumeResp(fragment, resp);
            return unit;
      }
   }
}
