package app.click

import androidx.lifecycle.Observer

/**
 * Adapts a function object to a LiveData observer; [kind] only tells the call sites apart, every
 * kind hands the value to [target] unchanged.
 */
class IndexedObserver(
    val kind: Int,
    val target: Function1<Any?, Any?>,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The target's return value is dropped; null values are passed on too.
        target.invoke(value)
    }
}
