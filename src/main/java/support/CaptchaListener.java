package support;

import android.app.Activity;

import com.aliyun.TigerTally.captcha.api.TTCaptcha;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.network.CaptchaCoordinator;

/**
 * The captcha's result listener CaptchaCoordinator hands to TigerTallyAPI.cptCreate: it brings
 * back the loading dialog the captcha hid (on success, while the request is retried) and ends the
 * coordinator's round with the result.
 */
public final class CaptchaListener implements TTCaptcha.TTListener {

    private final CaptchaCoordinator.Callback callback;
    private final Activity host;

    public CaptchaListener(CaptchaCoordinator.Callback callback, Activity host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void success(TTCaptcha captcha, String data) {
        // The dialog comes back before the result goes to the coordinator, so it is already
        // showing when the request is retried.
        TitanApp.restoreCaptchaLoading(host, true);
        callback.onResult(true);
    }

    @Override
    public void failed(TTCaptcha captcha, String code) {
        // The result is passed on even on failure, so the coordinator's round still ends.
        TitanApp.restoreCaptchaLoading(host, false);
        callback.onResult(false);
    }
}
