package splash;

import androidx.lifecycle.ViewModelProvider;

import com.drabetro.zett.login.ui.SplashActivity;
import com.drabetro.zett.login.vm.SplashViewModel;
import com.tencent.mmkv.MMKV;

import function.Action;
import kotlin.jvm.functions.Function0;

/**
 * The splash screen's callbacks: 0 agrees to the privacy terms and goes on to the splash,
 * 1 refuses them and closes the app, 2 makes the screen's SplashViewModel.
 */
public final class SplashDispatcher implements Action, Function0<Object> {

    public final SplashActivity activity;

    public final int kind;

    public SplashDispatcher(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The agreement is stored in the common MMKV cache before the splash is shown.
                MMKV.mmkvWithID("cache_id_common").encode("cache_key_app_agreement", true);
                this.activity.showSplash();
                return null;
            case 1:
                // finishAffinity closes every activity of this task, not only the splash.
                this.activity.finishAffinity();
                return null;
            default:
                // Every kind other than 0 and 1 lands here. ViewModelProvider returns the
                // activity's existing SplashViewModel on repeated calls instead of making a new
                // one.
                return new ViewModelProvider(this.activity).get(SplashViewModel.class);
        }
    }
}
