/*
 * Wraps a one-argument function as a LiveData Observer: each changed value is handed straight to
 * target, and FunctionAdapter exposes that same function as the delegate. Equality and hashing
 * rest only on target, so two wrappers around one function act as the same observer.
 */
package app.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function object to a LiveData observer.
class FunctionObserver(
    val kind: Int,
    val target: Function1<Any?, Any?>,
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        target.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = target

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, even one of
     * another class or another kind.
     */
    override fun equals(other: Any?): Boolean =
        when (kind) {
            in 0..15 -> other is Observer<*> && other is FunctionAdapter && target == other.functionDelegate
            16 -> other is Observer<*> && other is FunctionAdapter && target == other.functionDelegate
            17 -> other is Observer<*> && other is FunctionAdapter && target == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && target == other.functionDelegate
        }

    override fun hashCode(): Int =
        when (kind) {
            in 0..15 -> target.hashCode()
            16 -> target.hashCode()
            17 -> target.hashCode()
            else -> target.hashCode()
        }
}
