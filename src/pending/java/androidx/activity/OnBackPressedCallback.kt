package androidx.activity

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Back-press callback state: its enabled flag, the handler run when it is cancelled,
 * and the cancellables that currently register it.
 */
public abstract class OnBackPressedCallback {
    public var enabled = false

    public var cancelHandler: (() -> Unit)? = null

    /**
     * Copy-on-write, so iterating sees a snapshot even while cancel() removes entries.
     */
    public val cancellables = CopyOnWriteArrayList<Cancellable>()
}
