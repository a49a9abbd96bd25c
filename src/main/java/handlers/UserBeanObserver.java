package handlers;

import androidx.lifecycle.Observer;

/**
 * Accepts every change and does nothing with it.
 */
public final class UserBeanObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Changes of the user are not acted on here
    }
}
