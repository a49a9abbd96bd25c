/*
 * Holds the observable inputs that the fast-seek view reacts to, and names that view as the
 * plugin's default, placed on the floating layer. The plugin side pushes the player dispatcher,
 * long-press events and the release flag through the three setters. The view subscribes to the
 * matching fields when bound.
 */
package com.tencent.qqlive.plugin.fastseek;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.fastseek.field.GestureLongPressEventField;
import com.tencent.qqlive.plugin.fastseek.field.PlayerSeekFastDisField;
import com.tencent.qqlive.plugin.gesture.event.OnQMTLongPressEvent;

public class QMTSeekFastViewModel extends VMTBasePluginViewModel {

    public final PlayerSeekFastDisField mPlayerSeekFastDisField = new PlayerSeekFastDisField();
    public final GestureLongPressEventField mGestureLongPressEventField = new GestureLongPressEventField();
    /**
     * Starts as false. The view acts only when the value becomes true.
     */
    public final VMTObservableData<Boolean> mGesturePressReleaseEventField = new VMTObservableData<>(false, VMTObservableData.COMPARATOR_NULL);

    public QMTSeekFastViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return QMTSeekFastView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    /**
     * Despite its name, this stores the player dispatcher that the view needs before it can
     * perform any seek.
     */
    public void setQMTSeekForwardBooleanField(IPlayerSeekFastDis jceSeekForwardEvent) {
        mPlayerSeekFastDisField.setValue(jceSeekForwardEvent);
    }

    public void setGesturePressReleaseEventField(Boolean mGesturePressReleaseEvent) {
        mGesturePressReleaseEventField.set(mGesturePressReleaseEvent);
    }

    public void setGestureLongPressEventField(OnQMTLongPressEvent mGestureLongPressEvent) {
        mGestureLongPressEventField.setValue(mGestureLongPressEvent);
    }
}
