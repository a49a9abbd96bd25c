/*
 * Saves state for one of two targets chosen by a: 0 uses m_2.b on the stored i0_2, any other value
 * uses SavedStateHandleImpl.a on the stored handle.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.i0_2;
import androidx.lifecycle.internal.SavedStateHandleImpl;

import savedstate.StateProvider;

public final class f_2 implements StateProvider
{
	public final Object b;

	public final int a;

	public f_2(Object activityresultregistry, int i)
	{
		this.a = i;
		this.b = activityresultregistry;
	}

	@Override
	public final Bundle saveState()
	{
		switch (this.a)
		{
			case 0:
				return m_2.b((i0_2) this.b);
			default:
				return SavedStateHandleImpl.a((SavedStateHandleImpl) this.b);
		}
	}
}
