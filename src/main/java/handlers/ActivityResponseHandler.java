/*
 * Reacts to a Resp result for one of two activities, picked by kind. Kind 0 loads the response
 * data into HelpActivity's helpAdapter list when the code is 0. Any other kind works on
 * SystemActivity: code 0 ends the session and finishes the activity, and any other code only shows
 * a message. The kind passed in must match the activity's real type, because invoke casts to that
 * type and throws ClassCastException otherwise.
 */
package handlers;

import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.mine.ui.system.SystemActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collection;

import function.DialogPresenter;
import kotlin.Unit;

public final class ActivityResponseHandler implements DialogPresenter {

    public final BaseBindingActivity activity;

    /**
     * Selects the branch of invoke: 0 for HelpActivity, and any other value for SystemActivity.
     */
    public final int kind;

    public ActivityResponseHandler(BaseBindingActivity baseBindingActivity, int kind) {
        this.kind = kind;
        this.activity = baseBindingActivity;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0: {
                HelpActivity helpActivity = (HelpActivity) this.activity;
                Resp resp = (Resp) result;
                if (resp.getCode() == 0) {
                    helpActivity.helpAdapter.setList((Collection) resp.getData());
                }
                return Unit.INSTANCE;
            }
            default: {
                SystemActivity systemActivity = (SystemActivity) this.activity;
                if (((Resp) result).getCode() == 0) {
                    ToastUtils.showToast(systemActivity.getResources().getString(2131821541));
                    // Drop the session and tell listeners the login state changed
                    RequestHeaderInterceptor.TOKEN = "";
                    CacheManager.get().clearUserInfo();
                    // null carries no payload, so listeners must read the new state themselves; by
                    // this point the token is empty and the cached user is cleared.
                    LiveEventBus.get("loginState").post(null);
                    systemActivity.finish();
                } else {
                    ToastUtils.showToast(systemActivity.getResources().getString(2131821540));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
