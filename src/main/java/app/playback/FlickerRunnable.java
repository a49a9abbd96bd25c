/*
 * Makes a logo flicker once: it sets the flicker alpha now and schedules a type-0 DispatchRunnable
 * that restores the default alpha after flickerInterval milliseconds.
 */
package app.playback;

import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadPool;

import java.util.concurrent.TimeUnit;

/**
 * logo闪烁任务：设置闪烁透明度，并定时恢复默认透明度
 */
public final class FlickerRunnable implements Runnable {
    public final LogoDrawState owner;

    public FlickerRunnable(LogoDrawState owner) {
        // 保存LogoDrawState的实例引用
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Alpha is a percentage scaled to 0–255, so 80 becomes 204. Each run makes one
        // dip-and-restore cycle.
        LogoDrawState owner = this.owner;
        // 计算透明度
        int alpha = (int) (owner.logoInfo.getFlickerInfo().getAlpha() * 255.0F / 100.0F);
        // 设置透明度
        owner.setAlpha(alpha);

        // 将DispatchRunnable任务放入定时器执行队列
        TVKThreadPool.getInstance().getScheduler().schedule(
                // 传递DispatchRunnable对象和任务类型参数
                new DispatchRunnable(this, 0),
                // 传递定时器执行的延迟时间
                this.owner.flickerInterval,
                // 任务时间单位为毫秒，即1/1000秒
                TimeUnit.MILLISECONDS
        );
    }
}
