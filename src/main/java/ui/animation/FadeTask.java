/*
 * Schedules itself at a fixed one-millisecond rate on the shared TaskExecutor, posts one
 * DispatchTask per step, and cancels its own future once the step counter passes 1. The alpha
 * percentage is scaled to 0–255 with integer division, so 40 gives 40*255/100 = 102.
 */
package ui.animation;

import android.widget.ImageView;

import app.task.DispatchTask;

import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FadeTask extends TimerTask {

    public static final int STEP_INIT = 0;

    public final ImageView view;
    public final int targetAlpha;
    public final ScheduledFuture future;
    public int step;

    public FadeTask(ImageView logoImageView, int alphaPercent) {
        // Step starts at 1, so the first run posts DispatchTask(1, 6, this) and raises the step to
        // 2. The second run then cancels the schedule.
        this.step = STEP_INIT + 1;
        this.view = logoImageView;
        // Percentage converted to a 0-255 alpha value
        this.targetAlpha = (alphaPercent * 255) / 100;
        this.future = TaskExecutor.getInstance().getScheduler().scheduleAtFixedRate(this, 0L, 1L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        int current = step;
        if (current > 1) {
            future.cancel(false);
        } else {
            step++;
            TaskExecutor.getInstance().post(new DispatchTask(current, 6, this));
        }
    }
}
