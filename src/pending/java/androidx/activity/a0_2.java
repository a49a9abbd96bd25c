/*
 * Ties a back-press callback to a lifecycle: it registers itself as observer on construction, adds
 * the callback to the dispatcher on start, cancels that registration on stop, and fully detaches
 * on destroy.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class a0_2 implements LifecycleEventObserver, c_2
{
	public final Lifecycle b;
	public final v_2 c;
	public final c0_2 e;
	public b0_2 d;

	public a0_2(c0_2 dispatcher, Lifecycle lifecycle, v_2 onBackPressedCallback)
	{
		this.e = dispatcher;
		this.b = lifecycle;
		this.c = onBackPressedCallback;
		lifecycle.addObserver(this);
	}

	/**
	 * Removes the lifecycle observer and this object from the callback's b, then cancels and drops
	 * any active registration.
	 */
	@Override
	public final void cancel()
	{
		this.b.removeObserver(this);
		this.c.b.remove(this);
		b0_2 onBackPressedCancellable = this.d;
		if (onBackPressedCancellable != null)
		{
			onBackPressedCancellable.cancel();
		}
		this.d = null;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
	{
		// Each start appends the callback to the dispatcher's deque, keeps the new b0_2 in d for
		// the next stop, and has the dispatcher recompute its enabled state.
		if (event == Lifecycle.Event.ON_START)
		{
			c0_2 dispatcher = this.e;
			kotlin.collections.ArrayDeque callbacks = dispatcher.b;
			v_2 onBackPressedCallback = this.c;
			callbacks.addLast(onBackPressedCallback);
			b0_2 onBackPressedCancellable = new b0_2(dispatcher, onBackPressedCallback);
			onBackPressedCallback.b.add(onBackPressedCancellable);
			dispatcher.d();
			onBackPressedCallback.c = new OnBackPressedDispatcher$addCancellableCallback$1(0, dispatcher, c0_2.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
			this.d = onBackPressedCancellable;
			return;
		}
		if (event == Lifecycle.Event.ON_STOP)
		{
			b0_2 onBackPressedCancellable = this.d;
			if (onBackPressedCancellable != null)
			{
				onBackPressedCancellable.cancel();
				return;
			}
			return;
		}
		if (event == Lifecycle.Event.ON_DESTROY)
		{
			cancel();
		}
	}
}
