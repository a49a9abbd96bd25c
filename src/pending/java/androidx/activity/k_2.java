/*
 * On its first lifecycle event, makes sure the activity's view model store exists, then
 * unregisters itself so it never runs again.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class k_2 implements LifecycleEventObserver
{
	public final m_2 b;

	public k_2(m_2 activity)
	{
		this.b = activity;
	}

	@Override
	public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event)
	{
		m_2 activity = this.b;
		activity.ensureViewModelStore();
		activity.getLifecycle().removeObserver(this);
	}
}
