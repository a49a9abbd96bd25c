/*
 * On destroy, clears the context helper's context, clears the view model store only when not
 * changing configuration so view models outlive recreation, and detaches the q_2 executor from the
 * decor view's callbacks and draw listeners.
 */
package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class j_2 implements LifecycleEventObserver
{
	public final m_2 b;

	public j_2(m_2 activity)
	{
		this.b = activity;
	}

	@Override
	public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event)
	{
		if (event == Lifecycle.Event.ON_DESTROY)
		{
			this.b.mContextAwareHelper.context = null;
			if (!this.b.isChangingConfigurations())
			{
				this.b.getViewModelStore().clear();
			}
			q_2 obj = (q_2) this.b.mReportFullyDrawnExecutor;
			Activity activity = obj.e;
			activity.getWindow().getDecorView().removeCallbacks(obj);
			activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(obj);
		}
	}
}
