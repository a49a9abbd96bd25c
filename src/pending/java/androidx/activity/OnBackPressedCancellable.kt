/*
 * Cancelling unregisters the callback from the dispatcher, clears it if in progress, drops this
 * cancellable, then runs the cancel handler once and clears it.
 */
package androidx.activity

class OnBackPressedCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val callback: OnBackPressedCallback
) : Cancellable {
    override fun cancel() {
        dispatcher.onBackPressedCallbacks.remove(callback)
        if (dispatcher.inProgressCallback == callback) {
            dispatcher.inProgressCallback = null
        }
        callback.cancellables.remove(this)
        callback.cancelHandler?.invoke()
        callback.cancelHandler = null
    }
}
