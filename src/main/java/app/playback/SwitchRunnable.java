/*
 * Defers LogoDrawState.update() to whichever thread runs this task. Kind is stored, but every
 * value, 0 or not, makes the same call.
 */
package app.playback;

/**
 * 调用LogoDrawState.update的任务
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final LogoDrawState owner;

    public SwitchRunnable(LogoDrawState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 两种类型都调用update方法
        switch (this.kind) {
            case 0:
                owner.update();
                break;
            default:
                owner.update();
                break;
        }
    }
}
