/*
 * Lifecycle owner that also exposes its back-press dispatcher.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface d0_2 extends LifecycleOwner
{
	c0_2 getOnBackPressedDispatcher();
}
