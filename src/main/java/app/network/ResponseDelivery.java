/*
 * Runs each submitted runnable by posting it to an Android Handler, which by default is bound to
 * the main looper. Mode 1 checks the command for null and throws when posting is refused, while
 * the other modes ignore whether the post succeeded.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ResponseDelivery implements Executor {

    public final int mode;
    public final Handler handler;

    public ResponseDelivery() {
        this.mode = 2;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                handler.post(command);
                return;
            case 1:
                // Dereferences the command so a null throws NullPointerException before anything
                // is posted.
                command.getClass();
                Handler handler = this.handler;
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                this.handler.post(command);
                return;
        }
    }

    /**
     * Any mode other than 0 or 1 behaves like the default case.
     */
    public ResponseDelivery(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }
}
