/*
 * Plays a fade over the player after a capture. The receiver calls doCaptureAnimation, which
 * creates the view model on first use, makes it visible and sets its animate field to true. The
 * observer in the bound view then starts the animation. The view model hides itself again when the
 * animation ends.
 */
package com.tencent.qqlive.qmtplayer.plugin.captureanimation;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;

public class QMTCaptureAnimationPlugin extends VMTBasePlugin<IQMTCaptureAnimationDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    private QMTCaptureAnimationVM mQMTCaptureAnimationVM;

    public void doCaptureAnimation() {
        // Created lazily and then reused, so each later capture shows the same view model again.
        if (mQMTCaptureAnimationVM == null) {
            mQMTCaptureAnimationVM = new QMTCaptureAnimationVM(this);
        }
        mQMTCaptureAnimationVM.setVisibility(View.VISIBLE);
        // 绑定vm后，亮屏动画自启动
        mQMTCaptureAnimationVM.animateField.set(true);
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTCaptureAnimationReceiver.class;
    }
}
