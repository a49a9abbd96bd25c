/*
 * Cancels a queued block: dispose removes it from the context's handler, so it will not run if it
 * is still pending.
 */
package app.coroutine;

import kotlinx.coroutines.h0_2;

public final class HandlerDisposable implements h0_2 {
    public final ComponentApi context;
    public final Runnable block;

    public HandlerDisposable(ComponentApi context, Runnable block) {
        this.context = context;
        this.block = block;
    }

    @Override
    public final void dispose() {
        this.context.handler.removeCallbacks(this.block);
    }
}
