/*
 * Base title bar plugin, used directly for the small bar and extended for the large one. The
 * instance initializer creates one shared info object, which is passed to the view model and
 * returned from getSharedInfo. This lets view visibility written by the view be read by other
 * plugins. The receiver drives updateVisibility, which stores the vertical stream flag and shows
 * or hides the bar. The overridable geTitleBarType decides which view class the view model
 * creates.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTTitleBarPluginInfo;

/**
 * title bar root plugin
 */
public class QMTTitleBarPlugin
        extends VMTBasePlugin<ITitleBarPluginDataSource, IQMTTitleBarPluginInfo, VMTBasePluginViewConfig> {

    public final static int TYPE_TITLE_BAR_SMALL = 0;
    public final static int TYPE_TITLE_BAR_LARGE = 1;

    protected QMTTitleBarPluginViewModel mTitleBarPluginViewModel;

    /**
     * Gate checked by updateVisibility; the shown code only sets it to true, on each attach.
     */
    private boolean mSmallTitleBarVisibleEnable = true;

    private QMTTitleBarPluginInfoImpl mPluginInfo;

    {
        mPluginInfo = new QMTTitleBarPluginInfoImpl();
    }

    @Nullable
    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTTitleBarPluginReceiver.class;
    }

    @NonNull
    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    public int geTitleBarType() {
        return QMTTitleBarPlugin.TYPE_TITLE_BAR_SMALL;
    }

    /**
     * The receiver passes panel visibility as the first argument: true gives VISIBLE and false
     * gives GONE. Nothing happens before attach has created the view model.
     */
    public void updateVisibility(boolean isSmallScreen, boolean isVerticalStream) {
        if (!mSmallTitleBarVisibleEnable) {
            return;
        }
        if (mTitleBarPluginViewModel == null) {
            return;
        }
        // The orientation is stored before the visibility so that padding computed afterwards, as
        // in the large variant, uses the new value.
        mTitleBarPluginViewModel.setIsVerticalStream(isVerticalStream);
        mTitleBarPluginViewModel.setVisibility(isSmallScreen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void willAttachToPlayer() {
        super.willAttachToPlayer();

        if (mTitleBarPluginViewModel == null) {
            // Created once and reused across attaches. Its constructor calls geTitleBarType, so a
            // subclass's override selects the view type.
            mTitleBarPluginViewModel = new QMTTitleBarPluginViewModel(this, mPluginInfo);
        }
        mSmallTitleBarVisibleEnable = true;
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
    }

    @Override
    public IQMTTitleBarPluginInfo getSharedInfo() {
        return mPluginInfo;
    }
}
