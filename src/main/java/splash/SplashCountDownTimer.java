package splash;

import android.os.CountDownTimer;

import com.drabetro.zett.R;
import com.drabetro.zett.login.ui.SplashActivity;

/** Counts the splash down on its skip label, then goes on to the next screen. */
public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture) {
        // The timer ticks once a second.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The value is rounded up to whole seconds: 4001 ms left shows 5, and 1 ms left still
        // shows 1, not 0.
        this.activity.binding.splashTvSkip.setText(String.format(this.activity.getString(R.string.splash_skip_text), (millisUntilFinished + 999) / 1000));
    }

    @Override
    public final void onFinish() {
        // null means no splash link is passed on.
        this.activity.navigateNext(null);
    }
}
