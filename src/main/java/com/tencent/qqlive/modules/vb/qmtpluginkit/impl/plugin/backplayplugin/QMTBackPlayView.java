/*
 * Renders the back-play item, an icon and a label whose look reflects three states: unavailable,
 * on and off. Binding a view model draws the item once and starts observing the model's refresh
 * field, and each refresh redraws it. Unbinding stops the observing. A click toggles background
 * play through the plugin, then sets the refresh field so the view redraws itself.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.QMTShareConstant;

import com.tencent.qqlive.utils.AppUtils;

public class QMTBackPlayView extends VMTBaseView<QMTBackPlayViewModel> {
    private QMTBackPlayViewModel mQMTBackPlayViewModel;
    /**
     * The value is ignored, so any update, true or false, causes a full redraw.
     */
    private final Observer<Boolean> mBackPlayRefreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean refresh) {
            configView();
        }
    };

    private void configView(){
        View view = getView();
        if (view == null) {
            return;
        }

        // Both the view model and its plugin must exist. Otherwise the redraw is skipped without
        // any effect.
        if(null == mQMTBackPlayViewModel || mQMTBackPlayViewModel.mQMTBackPlayPlugin == null) {
            return ;
        }
        view.setVisibility(View.VISIBLE);

        updateTextView(view);
        updateImageButton(view);
        // Each redraw installs a new listener in place of the old one. When back play is not
        // allowed, such as while casting, clicks change nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mQMTBackPlayViewModel.mQMTBackPlayPlugin.canShowBackPlay()) {
                    mQMTBackPlayViewModel.mQMTBackPlayPlugin.onClickChangeKeepPlayBackground();
                    mQMTBackPlayViewModel.mBackPlayRefreshField.setValue(true);
                }

            }
        });
    }

    private void updateTextView(View view) {
        TextView audioBgPlayTextView = (TextView) view.findViewById(R.id.audio_bg_play_text);
        audioBgPlayTextView.setText(R.string.play_video_background_2);
        audioBgPlayTextView.setActivated(true);
        // The selected state mirrors whether background audio is currently marked on.
        audioBgPlayTextView.setSelected(mQMTBackPlayViewModel.mQMTBackPlayPlugin.isBackgroundAudioPlaying());
        // The disabled color takes precedence: when back play is not allowed, the label uses it
        // even if audio is still marked as playing.
        if (!mQMTBackPlayViewModel.mQMTBackPlayPlugin.canShowBackPlay()) {
            audioBgPlayTextView.setTextColor(AppUtils.getColor(QMTShareConstant.TEXT_COLOR_DISABLE));
        } else if (mQMTBackPlayViewModel.mQMTBackPlayPlugin.isBackgroundAudioPlaying()){
            audioBgPlayTextView.setTextColor(AppUtils.getColor(QMTShareConstant.TEXT_COLOR_SELECTED));
        } else {
            audioBgPlayTextView.setTextColor(AppUtils.getColor(QMTShareConstant.TEXT_COLOR_WHITE));
        }
    }

    private void updateImageButton(View view) {
        ImageButton audioBgPlayImageButton = (ImageButton) view.findViewById(R.id.audio_bg_play_icon);

        // Follows the same precedence as the label: the unavailable icon first, then the on or off
        // icon by the playing flag.
        audioBgPlayImageButton.setBackgroundResource(!mQMTBackPlayViewModel.mQMTBackPlayPlugin.canShowBackPlay() ?
                        R.drawable.player_plug_in_audio_large_unable :
                        (mQMTBackPlayViewModel.mQMTBackPlayPlugin.isBackgroundAudioPlaying() ?
                        R.drawable.player_plug_in_audio_on_large : R.drawable.player_plug_in_audio_large));
    }

    @Override
    public void onBindViewModel(QMTBackPlayViewModel viewModel) {
        if(viewModel != null) {
            mQMTBackPlayViewModel = viewModel;
            // Draws at bind time, then observes for later refreshes.
            configView();
            viewModel.mBackPlayRefreshField.observeForever(mBackPlayRefreshObserver);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.backplay_item_layout, container, false);
    }

    @Override
    public void onUnbindViewModel() {
        if(mQMTBackPlayViewModel != null) {
            // The observer was added without a lifecycle owner, so it has to be removed here or it
            // stays attached to the field.
            mQMTBackPlayViewModel.mBackPlayRefreshField.removeObserver(mBackPlayRefreshObserver);
        }
        mQMTBackPlayViewModel = null;
    }
}
