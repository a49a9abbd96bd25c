/*
 * Plugin side of long-press fast seek. It owns a QMTSeekFastViewModel built with itself, and its
 * receiver drives that model through the public methods below. A long press makes the model
 * visible, hands it the press event and posts a panel-visibility request with false. A release
 * passes a flag through, and the receiver registers itself as the model's IPlayerSeekFastDis. The
 * plugin also exposes its player context and a channel id from its data source.
 */
package com.tencent.qqlive.plugin.fastseek;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.IVMTPluginContext;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.gesture.event.OnQMTLongPressEvent;

public class QMTPlayerSeekFastPlugin extends VMTBasePlugin<IQMTPlayerSeekDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> {

    /**
     * Created once with the plugin and kept for its whole life, so every receiver call reaches the
     * same model.
     */
    private final QMTSeekFastViewModel mQMTSeekFastViewModel = new QMTSeekFastViewModel(this);


    public String getChannelId() {
        // Never returns null: a missing data source, or a null or empty id, yields "".
        if (mDataSource != null && !TextUtils.isEmpty(mDataSource.getChannelId())) {
            return mDataSource.getChannelId();
        }
        return "";
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPlayerSeekFastBaseReceiver.class;
    }

    public IVMTPluginContext getPluginContext(){
        return mPlayerContext;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return  VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    /**
     * Visibility is set before the event is handed over, and the panel request is posted last.
     */
    public void onGestureLongClickEvent(OnQMTLongPressEvent event){
        mQMTSeekFastViewModel.setVisibility(View.VISIBLE);

        mQMTSeekFastViewModel.setGestureLongPressEventField(event);

        postEvent(new RequestSetPanelVisibilityEvent(false));
    }

    /**
     * The flag is forwarded unchanged; the receiver always passes true.
     */
    public void onGestureLongReleaseEvent(boolean event) {
        mQMTSeekFastViewModel.setGesturePressReleaseEventField(event);
    }

    /**
     * Called by the receiver on attach to give the model its source of player state.
     */
    public void setQMTSeekFastViewModel(IPlayerSeekFastDis view) {
        mQMTSeekFastViewModel.setQMTSeekForwardBooleanField(view);
    }
}
