/*
 * Renders the bottom-bar definition button. When bound, it observes the view model's definition
 * field and installs the model's click listener. Each definition change rewrites the button text
 * in a custom font and hides the icon. Binding has effect only after the view exists, because both
 * the click-listener setup and the text update skip their work while getView() returns null.
 * Unbinding removes the observer and clears the listener, so the view stops reacting to the old
 * model.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.button;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.R;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionHelper;

import screenshot.ScreenShotConstants;

public class DefinitionButtonComponentView extends VMTBaseView<DefinitionButtonComponentViewModel> {

    /**
     * Asset path of the font, loaded once into mDefinitionTextTF on the first non-null definition
     * update.
     */
    private static final String CUSTOM_TYPEFACE = "fonts/Oswald-Medium.ttf";
    private DefinitionButtonComponentViewModel mDefinitionButtonComponentViewModel;
    private Context mContext;
    private Typeface mDefinitionTextTF;

    /**
     * Selector 0 makes DefinitionButtonDataObserver forward each change to applyDefinitionUpdate
     * on this view; the same instance is passed to addObserver and removeObserver so unbinding
     * detaches it.
     */
    private final OnDataChangedObserver<VMTDefinition> mOnDefinitionValueObserver = new DefinitionButtonDataObserver(this, 0);

    /**
     * Static bridge that lets the observer reach the private updateDefinition.
     */
    public static void applyDefinitionUpdate(DefinitionButtonComponentView view, VMTDefinition oldDef, VMTDefinition newDef) {
        view.updateDefinition(oldDef, newDef);
    }

    @Override
    public void onBindViewModel(DefinitionButtonComponentViewModel viewModel) {
        if (viewModel != null) {
            mDefinitionButtonComponentViewModel = viewModel;
            viewModel.mDefinitionValueField.addObserver(mOnDefinitionValueObserver);
            setOnClickListener(viewModel.mOnClickListener);
        }
    }

    @Override
    public void onUnbindViewModel() {
        if (mDefinitionButtonComponentViewModel != null) {
            mDefinitionButtonComponentViewModel.mDefinitionValueField.removeObserver(mOnDefinitionValueObserver);
        }
        mDefinitionButtonComponentViewModel = null;
        setOnClickListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        mContext = parent.getContext();
        // Returns the already created view instead of inflating a second copy when called again.
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_component_bottombar_definition, parent, false);
    }

    private void setOnClickListener(View.OnClickListener onClickListener) {
        View view = getView();
        if (view == null) {
            return;
        }

        view.setOnClickListener(onClickListener);
    }

    private void updateDefinition(VMTDefinition oldDef, VMTDefinition newDef) {

        // A null definition, or a view not yet created, leaves the current text and icon as they
        // are.
        if (newDef != null && getView() != null) {
            TextView textView = getView().findViewById(R.id.player_definition_text);
            ImageView imageView = getView().findViewById(R.id.player_definition_img);
            textView.getPaint().setFakeBoldText(false);
            // The typeface is created lazily and cached, so later updates reuse the same object.
            if(mDefinitionTextTF == null) {
                //初始化上下文设置自定义字体
                mDefinitionTextTF = ScreenShotConstants.createTypeface(ScreenShotConstants.getContext(), CUSTOM_TYPEFACE);
            }
            textView.setTypeface(mDefinitionTextTF);
            imageView.setVisibility(View.GONE);


            textView.setText(getButtonText(newDef));
        }

    }

    private String getButtonText(VMTDefinition def) {
        // Text comes from VideoDefinitionHelper with the pattern "%s/%d" and the flag false.
        return VideoDefinitionHelper.getVideoDefinitionLogoText(def, "%s/%d", false);
    }

}
