package splash;

import android.view.View;

import com.drabetro.zett.login.bean.Splash;
import com.drabetro.zett.login.ui.SplashActivity;

import java.util.List;

/**
 * Opens the splash's link: 0 from the "view" button, 1 from the image. The link goes on to the
 * next screen as its splash_link extra.
 */
public final class SplashOpenListener implements View.OnClickListener {

    public final SplashActivity activity;

    public final List<Splash> splashes;

    public final int kind;

    public SplashOpenListener(SplashActivity activity, List<Splash> splashes, int kind) {
        this.activity = activity;
        this.splashes = splashes;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The timer is stopped first so that its onFinish cannot navigate a second time.
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
        }
        // Only the first splash's link is used, so the list must hold at least one entry.
        this.activity.navigateNext(this.splashes.get(0).getOpenUrl());
    }
}
