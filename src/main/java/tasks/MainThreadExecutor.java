/*
 * Runs commands either on the Android main thread or directly, depending on a mode fixed at
 * construction.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int mode;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(command);
                return;
            case 1:
                new Handler(Looper.getMainLooper()).post(command);
                return;
            // Any mode other than 0 or 1 runs the command synchronously on the caller's thread.
            default:
                command.run();
                return;
        }
    }
}
