/*
 * Holds the plugin state behind the back-play toggle. It reads the title, poster and permission
 * from its data source. It keeps a casting flag that the receiver sets, and it holds the shared
 * info object whose observable boolean records whether background audio is on. When no data source
 * is set, reads return false or null.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin;

import android.widget.Toast;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.IQMTBackPlayPluginInfo;

public class QMTBackPlayPlugin extends VMTBasePlugin<IQMTBackPlayPluginDataSource, IQMTBackPlayPluginInfo, VMTBasePluginViewConfig> {
    private QMTBackPlayPluginInfoImpl mPluginInfo;
    /**
     * While true, canShowBackPlay returns false whatever the data source says.
     */
    private boolean mDlnaCasting;
    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTBackPlayBaseReceiver.class;
    }

    public boolean canShowBackPlay() {
        if(mDlnaCasting) {
            return false;//投屏时，不支持后台播放
        }
        if(mDataSource != null) {
            return mDataSource.canShowBackPlay();
        }else {
            return false;
        }
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    public String getTitle() {
        if(mDataSource != null) {
            return mDataSource.notificationBarTitle();
        }else {
            return null;
        }
    }

    public String getPosterUrl() {
        if(mDataSource != null) {
            return mDataSource.notificationBarImageUrl();
        }else {
            return null;
        }
    }

    @Override
    public IQMTBackPlayPluginInfo getSharedInfo() {
        // Each call replaces the stored info with a new instance, so the playing check and the
        // toggle follow only the most recently returned object.
        mPluginInfo = new QMTBackPlayPluginInfoImpl();
        return mPluginInfo;
    }

    public boolean isBackgroundAudioPlaying() {
        if(mPluginInfo != null) {
            return mPluginInfo.isPlayBackground().get();
        }else {
            return false;
        }

    }

    public void onClickChangeKeepPlayBackground() {

        // Flips the stored flag, for example false to true, and the toast shows only after turning
        // it on. getSharedInfo must have run first, because mPluginInfo is used here without a
        // null check.
        mPluginInfo.setPlayBackground(!mPluginInfo.isPlayBackground().get());
        if(mPluginInfo.isPlayBackground().get()) {
            Toast.makeText(getContext().getAppContext(), R.string.current_cloum_will_keep_play_background, Toast.LENGTH_SHORT).show();
        }
    }

    public void setDlnaCasting(boolean dlnaCasting) {
        this.mDlnaCasting = dlnaCasting;
    }
}
