package login;

import com.drabetro.zett.R;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.login.bean.AreaBean;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the login screen's responses, picked by kind: 0 the login, 1 the area codes, any other
 * kind the sending of a code.
 */
public final class LoginResultHandler implements Function1<Object, Object> {
    public final LoginActivity activity;
    public final int kind;

    public LoginResultHandler(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // Unchecked cast: a result that is not a Resp throws ClassCastException.
        Resp resp = (Resp) result;
        switch (this.kind) {
            case 0:
                // Code 0 with no data counts as a failed login.
                if (resp.getCode() == 0 && resp.getData() != null) {
                    // Keep the session, hand the token to the request headers and tell every
                    // listener who is logged in now.
                    LoginBean loginBean = (LoginBean) resp.getData();
                    CacheStore.saveUserInfo(loginBean);
                    // The token is set before the event is posted, so requests made by its
                    // listeners already carry it.
                    RequestHeaderInterceptor.TOKEN = loginBean.getToken();
                    LiveEventBus.get("loginState").post(loginBean.getUser());
                    // The result is reported before the screen closes.
                    activity.onLoginFinished(true);
                    activity.finish();
                } else {
                    ToastUtils.showToast(resp.getMessage());
                    activity.onLoginFinished(false);
                }
                break;
            case 1:
                // Passed on without checking the code; showAreaPicker deals with a failed
                // response.
                LoginActivity.showAreaPicker(activity, (Resp<AreaBean>) resp);
                break;
            default:
                if (resp.getCode() == 0) {
                    ToastUtils.showToast(activity.getString(R.string.send_code_success));
                } else {
                    ToastUtils.showToast(resp.getMessage());
                    // Reset only on failure; after a successful send the countdown keeps running.
                    LoginActivity.countdownSeconds = 0;
                }
                break;
        }
        // Always returns Unit, because Function1 must return a value.
        return Unit.INSTANCE;
    }
}
