/*
 * Opens the adapter's video at a given position in one of the fragment's two player views,
 * selected by mode: 0 uses the secondary view and any other value uses the primary one. The view
 * is created on first use and reused on later runs.
 */
package app.videodetail;

import com.drabetro.zett.player.SVPPlayerView;

public final class PlayerOpenTask implements Runnable {
    public final VideoDetailFragment fragment;
    public final int position;
    public final int mode;

    public PlayerOpenTask(VideoDetailFragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        VideoDetailFragment fragment = this.fragment;
        int position = this.position;
        switch (mode) {
            case 0:
                // The video type is set from the bean only when the view is first created, so
                // later runs keep the type taken from the earlier bean.
                if (fragment.secondaryPlayerView == null) {
                    fragment.secondaryPlayerView = new SVPPlayerView(fragment.mActivity);
                    fragment.secondaryPlayerView.setVideoTypeByBean(fragment.videoAdapter.getBeanAt(position));
                }

                fragment.secondaryPlayerView.addMediaPlayer(fragment.videoAdapter.obtainPlayer());
                fragment.secondaryPlayerView.openByBean(fragment.videoAdapter.getBeanAt(position), false);
                break;
            default:
                if (fragment.primaryPlayerView == null) {
                    fragment.primaryPlayerView = new SVPPlayerView(fragment.mActivity);
                    fragment.primaryPlayerView.setVideoTypeByBean(fragment.videoAdapter.getBeanAt(position));
                }

                // These are the same steps as the mode 0 branch, applied to the primary view.
                fragment.primaryPlayerView.addMediaPlayer(fragment.videoAdapter.obtainPlayer());
                fragment.primaryPlayerView.openByBean(fragment.videoAdapter.getBeanAt(position), false);
        }

    }
}
