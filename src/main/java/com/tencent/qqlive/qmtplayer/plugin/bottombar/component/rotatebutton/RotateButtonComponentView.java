/*
 * Shows the bottom bar's rotate button as an image view whose icon follows the screen mode held in
 * the view model. On bind, the view model's click listener goes on the root view and an observer
 * is added to its screen-value field. On unbind both are undone, using the stored view model and
 * observer so the same instance is removed. updateImgRes picks the drawable for a screen value or
 * hides the button.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.rotatebutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

public class RotateButtonComponentView extends VMTBaseView<RotateButtonComponentViewModel> {

    private OnDataChangedObserver<ScreenValue> mScreenValueObserver;
    private RotateButtonComponentViewModel mRotateButtonComponentViewModel;

    /**
     * Returns early when the view has not been created yet, so bind and unbind can run before
     * inflation.
     */
    private void setOnClickListener(View.OnClickListener onclickListener){
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(onclickListener);
    }

    @Override
    public void onBindViewModel(RotateButtonComponentViewModel vm) {
        setOnClickListener(vm.onClickListener);
        // The observer is kept in a field because onUnbindViewModel must pass this same object to
        // removeObserver.
        mScreenValueObserver = new DataChangedDispatcher(this, 28);
        vm.mScreenValueField.addObserver(mScreenValueObserver);
        mRotateButtonComponentViewModel = vm;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returns the view already held instead of inflating again, so repeated calls keep a
        // single view.
        if(getView() != null ) {
            return getView();
        }
        return layoutInflater.inflate(R.layout.qmt_component_bottombar_rotate,viewGroup,false);
    }

    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
        if (mRotateButtonComponentViewModel != null) {
            mRotateButtonComponentViewModel.mScreenValueField.removeObserver(mScreenValueObserver);
        }
        mRotateButtonComponentViewModel = null;
        mScreenValueObserver = null;
    }

    public void updateImgRes(ScreenValue old, ScreenValue newValue) {
        // Only an ImageView can show the icon; any other or absent view makes the call do nothing.
        if (getView() == null || !(getView() instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView)getView();
        imageView.setVisibility(View.VISIBLE);
        // The button is made visible first, then each mode maps to one icon; for example
        // SMALL_COMMON_SCREEN gets player_icon_fullscreen, while AUDIO_PLAYING_SCREEN,
        // OTHER_SCREEN or null fall to the last branch and hide the button.
        if(newValue == ScreenValue.SMALL_VERTICAL_SCREEN) {
            imageView.setImageResource(R.drawable.player_icon_fullscreen_vertical);
        } else if (newValue == ScreenValue.FULL_VERTICAL_SCREEN) {
            imageView.setImageResource(R.drawable.player_icon_miniscreen_vertical);
        } else if (newValue == ScreenValue.SMALL_COMMON_SCREEN) {
            imageView.setImageResource(R.drawable.player_icon_fullscreen);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
