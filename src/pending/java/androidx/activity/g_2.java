/*
 * When a context becomes available, ignores the given activity and calls m_2.a with the stored
 * i0_2.
 */
package androidx.activity;

import androidx.fragment.app.i0_2;

import contextaware.ContextAvailableListener;

public final class g_2 implements ContextAvailableListener
{
	public final i0_2 a;

	public g_2(i0_2 fragment)
	{
		this.a = fragment;
	}

	@Override
	public final void onContextAvailable(m_2 activity)
	{
		m_2.a(a);
	}
}
