/*
 * Dispatches back presses to the most recent enabled callback in deque b, falling back to the
 * runnable a when none is enabled. Callbacks join through a(), which leaves adding to the deque to
 * the lifecycle's start. d() tracks whether any callback is enabled and, on API 33 and later, c()
 * keeps the system OnBackInvokedCallback registered exactly while that holds.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.t0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ListIterator;

public final class c0_2
{
	public final kotlin.collections.ArrayDeque b;
	public final Runnable a;
	public OnBackInvokedCallback d;
	public OnBackInvokedDispatcher e;
	public boolean f;
	public v_2 c;
	public boolean g;

	public c0_2(Runnable fallbackOnBackPressed)
	{
		this.a = fallbackOnBackPressed;
		this.b = new kotlin.collections.ArrayDeque();
		// On API 34 and later the system callback is built with four handlers, on API 33 with one;
		// below 33 d stays null.
		if (Build.VERSION.SDK_INT >= 33)
		{
			OnBackInvokedCallback onBackInvokedCallback = Build.VERSION.SDK_INT >= 34 ? z_2.a.a(new OnBackPressedDispatcher$1(this), new OnBackPressedDispatcher$2(this), new OnBackPressedDispatcher$3(this), new OnBackPressedDispatcher$4(this)) : x_2.a.a(new OnBackPressedDispatcher$5(this));
			this.d = onBackInvokedCallback;
		}
	}

	public final void a(LifecycleOwner owner, t0_2 onBackPressedCallback)
	{
		Lifecycle lifecycle = owner.getLifecycle();
		// A destroyed lifecycle never starts again, so the callback is not attached.
		if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED)
		{
			return;
		}
		a0_2 lifecycleOnBackPressedCancellable = new a0_2(this, lifecycle, onBackPressedCallback);
		onBackPressedCallback.b.add(lifecycleOnBackPressedCancellable);
		d();
		onBackPressedCallback.c = new OnBackPressedDispatcher$addCallback$1(0, this, c0_2.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
	}

	public final void b()
	{
		v_2 onBackPressedCallback;
		kotlin.collections.ArrayDeque callbacks = this.b;
		// Iterates from the tail, so the last added enabled callback handles the press; it is cast
		// to t0_2, so any deque entry that can be enabled must be one.
		ListIterator listIterator = callbacks.listIterator(callbacks.size());
		while (true)
		{
			boolean hasPrevious = listIterator.hasPrevious();
			onBackPressedCallback = null;
			if (!hasPrevious)
			{
				break;
			}
			Object previous = listIterator.previous();
			if (((v_2) previous).a)
			{
				onBackPressedCallback = (v_2) previous;
				break;
			}
		}
		v_2 onBackPressedCallback2 = onBackPressedCallback;
		this.c = null;
		if (onBackPressedCallback2 != null)
		{
			c1_2 fragmentManager = ((t0_2) onBackPressedCallback2).d;
			fragmentManager.x(true);
			if (fragmentManager.h.a)
			{
				fragmentManager.N();
				return;
			} else
			{
				fragmentManager.g.b();
				return;
			}
		}
		this.a.run();
	}

	/**
	 * Does nothing until e and d are both set; f records registration so repeated enables or
	 * disables neither register twice nor unregister an absent callback.
	 */
	public final void c(boolean enable)
	{
		OnBackInvokedDispatcher onBackInvokedDispatcher = this.e;
		if (onBackInvokedDispatcher != null)
		{
			OnBackInvokedCallback onBackInvokedCallback = this.d;
			if (onBackInvokedCallback != null)
			{
				x_2 api = x_2.a;
				if (enable && !this.f)
				{
					api.b(onBackInvokedDispatcher, 0, onBackInvokedCallback);
					this.f = true;
					return;
				}
				if (!enable && this.f)
				{
					api.c(onBackInvokedDispatcher, onBackInvokedCallback);
					this.f = false;
				}
			}
		}
	}

	public final void d()
	{
		boolean z = false;
		boolean hasEnabledCallbacks = this.g;
		kotlin.collections.ArrayDeque callbacks = this.b;
		if (callbacks == null || !callbacks.isEmpty())
		{
			for (Object obj : callbacks)
			{
				if (((v_2) obj).a)
				{
					z = true;
					break;
				}
			}
		}
		this.g = z;
		// Only a change triggers c; for example if no callback was enabled and one becomes
		// enabled, g turns true and the system callback is registered once.
		if (z != hasEnabledCallbacks && Build.VERSION.SDK_INT >= 33)
		{
			c(z);
		}
	}
}
