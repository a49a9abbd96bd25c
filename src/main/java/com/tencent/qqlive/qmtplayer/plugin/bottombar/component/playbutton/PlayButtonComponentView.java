/*
 * Shows a play or pause icon and forwards taps for a player bottom-bar button. Binding attaches
 * the view model's click listener to the inflated root and subscribes updatePlayIcon to the
 * model's boolean playing field. Unbinding detaches both, using the model reference saved at bind
 * time.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.playbutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

/**
 * FileName : PlayButtonComponentView
 */
public class PlayButtonComponentView extends VMTBaseView<PlayButtonComponentViewModel> {

    /**
     * Created anew on each bind and kept so onUnbindViewModel can remove the same instance it
     * added.
     */
    private OnDataChangedObserver<Boolean> observer;

    private PlayButtonComponentViewModel boundViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.qmt_component_bottombar_playbutton, parent, false);
    }

    @Override
    public void onBindViewModel(PlayButtonComponentViewModel viewModel) {
        setOnClickListener(viewModel.onClickListener);
        observer = this::updatePlayIcon;
        viewModel.isPlayingField.addObserver(observer);
        boundViewModel = viewModel;
    }

    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
        if (boundViewModel != null && observer != null) {
            boundViewModel.isPlayingField.removeObserver(observer);
        }
        boundViewModel = null;
        observer = null;
    }

    /**
     * Only the second argument is read: true shows the pause icon, while false or null shows the
     * play icon. Nothing happens unless the root view is an ImageView.
     */
    public void updatePlayIcon(Boolean isVideoReady, Boolean isPlaying) {
        if (getView() instanceof ImageView) {
            if (isPlaying != null && isPlaying) {
                ((ImageView) getView()).setImageResource(R.drawable.player_ctrl_icon_pause);
            } else {
                ((ImageView)getView()).setImageResource(R.drawable.player_ctrl_icon_play);
            }
        }
    }

    /**
     * Returns without effect when no view exists yet, so a call before onCreateView changes
     * nothing.
     */
    private void setOnClickListener(View.OnClickListener onClickListener) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }
}
