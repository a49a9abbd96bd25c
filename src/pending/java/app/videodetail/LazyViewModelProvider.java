package app.videodetail;

import androidx.lifecycle.ViewModelProvider;

import app.content.viewmodel.ViewCoralViewModel;
import functions.Action;
import videomodel.VideoDetailViewModel;

/**
 * Supplies one of the fragment's helpers, chosen by mode: 0 gives the video detail view model, 1
 * gives the view-count view model, and any other value gives a refresh timer.
 */
public final class LazyViewModelProvider implements Action {
    public final VideoDetailFragment fragment;
    public final int mode;

    public LazyViewModelProvider(VideoDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.mode) {
            case 0:
                // A fragment-scoped provider returns the fragment's existing instance on repeat
                // calls, whereas the timer branch builds a new timer on every call.
                result = new ViewModelProvider(this.fragment).get(VideoDetailViewModel.class);
                break;
            case 1:
                result = new ViewModelProvider(this.fragment).get(ViewCoralViewModel.class);
                break;
            default:
                result = new AutoRefreshTimer(this.fragment);
        }

        return result;
    }
}
