package app.click

import androidx.lifecycle.Observer

/**
 * Adapts a function object to a LiveData observer: every value goes to [target] unchanged; [kind]
 * only tells the call sites apart.
 */
class IndexedObserver(@JvmField val kind: Int, @JvmField val target: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        target(value)
    }
}
