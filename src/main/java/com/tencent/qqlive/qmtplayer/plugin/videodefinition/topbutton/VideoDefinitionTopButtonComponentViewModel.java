/*
 * Holds the observable state and click handling for the definition top button, and names
 * VideoDefinitionTopButtonComponentView as the view the framework creates for it. That view
 * observes needShowIcon and isOpen and installs mOnClickListener on its root, while clicks are
 * forwarded to the owning definition plugin.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.topbutton;

import android.view.View;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionPlugin;

public class VideoDefinitionTopButtonComponentViewModel extends VMTBaseUIComponentViewModel {

    private VideoDefinitionPlugin mPlugin;

    public VMTObservableData<Integer> needShowIcon = new VMTObservableData<>();

    public VMTObservableData<Boolean> isOpen = new VMTObservableData<>();

    /**
     * The QAPM enter and exit calls bracket the plugin call so the click is reported; when mPlugin
     * is null, nothing else happens.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            if (mPlugin != null) {
                // 点击右上角HDR+图标
                mPlugin.onHdrPlusClick();
            }
            QAPMActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public String getDefaultViewIdentify() {
        return "VideoDefinitionTopButtonComponentViewModel";
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return VideoDefinitionTopButtonComponentView.class;
    }

    public VideoDefinitionTopButtonComponentViewModel(VMTBasePlugin<?, ?, ?> basePlugin) {
        super(basePlugin);
        // Any other plugin type leaves mPlugin null, which turns clicks into no-ops.
        if (basePlugin instanceof VideoDefinitionPlugin) {
            mPlugin = (VideoDefinitionPlugin) basePlugin;
        }
    }
}
