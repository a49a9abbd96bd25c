/*
 * Static slot for one pending t1_2, kept next to a shared lock object.
 */
package app.fragment;

import androidx.fragment.app.t1_2;

public abstract class FragmentHolder {
    public static t1_2 pendingFragment;
    public static final Object lock = new Object();
}
