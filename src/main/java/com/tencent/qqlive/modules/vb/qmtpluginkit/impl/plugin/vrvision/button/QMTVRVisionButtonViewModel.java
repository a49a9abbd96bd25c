/*
 * View model for the VR vision button: it names QMTVRVisionButtonView as its view, exposes a click
 * listener that the view attaches on bind, and forwards each tap to the owning plugin, which can
 * call updateButton to switch the icon between its on and off drawables.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.button;

import android.view.View;
import android.widget.ImageView;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.QMTVRVisionPlugin;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTVRVisionButtonViewModel extends VMTBaseUIComponentViewModel {

    /**
     * Kept so the click listener can reach the plugin's VR vision handler.
     */
    private final QMTVRVisionPlugin mVRVisionPlugin;

    public QMTVRVisionButtonViewModel(QMTVRVisionPlugin vrVisionPlugin) {
        super(vrVisionPlugin);
        this.mVRVisionPlugin = vrVisionPlugin;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTVRVisionButtonView.class;
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTVRVisionButtonViewModel";
    }

    public void updateButton(boolean opened) {
        View view = getView();
        // Only an ImageView can show the icon; with no view yet, or another view type, the call
        // does nothing.
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        if (opened) {
            imageView.setImageResource(R.drawable.player_icon_vr_on);
        } else {
            imageView.setImageResource(R.drawable.playerl_icon_vr_off);
        }
    }

    public View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The plugin callback sits between the QAPM enter and exit hooks, bracketing the click
            // event.
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            mVRVisionPlugin.onVRVisionButtonClick();
            QAPMActionInstrumentation.onClickEventExit();
        }
    };
}
