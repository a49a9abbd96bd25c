/*
 * View model for the repeat-play icon in the more panel. It builds the icon's normal, selected and
 * disabled looks, and it takes the selected state from QMTRepeatPlayPlugin when the owning plugin
 * is one. A click posts a RequestRepeatPlayEvent carrying the icon's selected state.
 * updateIconStatus switches the icon between disabled and enabled, and re-reads the plugin state
 * when re-enabling. The isDisabled flag it stores is the same flag onClick checks before doing
 * anything.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.repeaticon;

import android.view.View;

import app.AppContextHolder;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.common.QMTShareConstant;
import com.tencent.qqlive.plugin.common.component.databinding.IconStatus;
import com.tencent.qqlive.plugin.common.component.operateicon.OperateIconViewModel;
import com.tencent.qqlive.plugin.repeatplay.QMTRepeatPlayPlugin;
import com.tencent.qqlive.plugin.repeatplay.event.RequestRepeatPlayEvent;

@QAPMInstrumented
public class RepeatIconViewModel extends OperateIconViewModel {
    /**
     * Set only by updateIconStatus; while true, onClick returns before the base click handling and
     * before any event is posted.
     */
    protected boolean isDisabled = false;

    public RepeatIconViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    @Override
    public IconStatus buildIconStatus() {
        // The same description string is reused for all three states, so only the color and
        // drawable differ between them.
        String descString = AppContextHolder.appContext.getResources().getString(R.string.control_btn_repeat);
        IconStatus iconStatus =  new IconStatus.Builder()
                .setNormalRes(new IconStatus.StatusResource(QMTShareConstant.TEXT_COLOR_WHITE, R.drawable.player_plug_in_loop, descString))
                .setSelectedRes(new IconStatus.StatusResource(QMTShareConstant.TEXT_COLOR_SELECTED, R.drawable.player_plug_in_loop_act, descString))
                .setDisableRes(new IconStatus.StatusResource(QMTShareConstant.TEXT_COLOR_DISABLE, R.drawable.player_plug_in_loop_disable, descString))
                .build();
        // If the owning plugin is not a QMTRepeatPlayPlugin, the icon starts unselected.
        iconStatus.setSelected(basePlugin instanceof QMTRepeatPlayPlugin ? ((QMTRepeatPlayPlugin) basePlugin).getCurRepeatState() : false);

        return iconStatus;
    }

    @Override
    public void onClick(View v) {
        // Every return path calls onClickEventExit, so the instrumentation enter and exit calls
        // stay paired.
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        if (isDisabled){
            QAPMActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
        // The selected state is read after super.onClick, so the event carries whatever state the
        // base click handling leaves on the icon.
        basePlugin.postEvent(new RequestRepeatPlayEvent(iconStatus.isSelected()));
        QAPMActionInstrumentation.onClickEventExit();
    }

    public void updateIconStatus(boolean isDisabled) {
        this.isDisabled = isDisabled;
        // Disabling changes only the disabled flag and keeps the current selection. Enabling
        // re-reads the repeat state from the plugin, because it may have changed while the icon
        // was disabled.
        if (isDisabled){
            iconStatus.setDisabled(isDisabled);
        }else {
            boolean repeatState = basePlugin instanceof QMTRepeatPlayPlugin ? ((QMTRepeatPlayPlugin) basePlugin).getCurRepeatState() : false;
            iconStatus.setDisabled(false);
            iconStatus.setSelected(repeatState);
        }
        // Pushes the modified status object through the base class overload so the bound view
        // refreshes.
        updateIconStatus(iconStatus);
    }
}
