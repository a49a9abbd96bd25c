/*
 * Supplies view models scoped to an IndexFragment: kind 0 returns IndexPageViewModel and any other
 * kind returns VersionViewModel. Because ViewModelProvider keeps instances in the fragment's
 * store, repeated calls for the same fragment return the same object.
 */
package app.home.ui;

import androidx.lifecycle.ViewModelProvider;

import app.content.viewmodel.IndexPageViewModel;
import app.content.viewmodel.VersionViewModel;

import function.Action;

public final class ViewModelInvoker implements Action {
    public final int kind;
    public final IndexFragment owner;

    public ViewModelInvoker(IndexFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IndexFragment indexFragment = this.owner;
                return (IndexPageViewModel) new ViewModelProvider(indexFragment).get(IndexPageViewModel.class);
            default:
                IndexFragment indexFragment2 = this.owner;
                return (VersionViewModel) new ViewModelProvider(indexFragment2).get(VersionViewModel.class);
        }
    }
}
