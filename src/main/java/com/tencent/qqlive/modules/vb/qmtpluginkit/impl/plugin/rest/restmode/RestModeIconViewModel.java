/*
 * Sets up an operate icon for rest mode with normal, selected and disabled looks that share one
 * title. A tap posts a request event. The refresh methods update the disabled flag, the selected
 * flag and the countdown title from the global monitor and timer. buildIconStatus must run first,
 * because refreshIconStatus and refreshTitle both change the stored mIconStatus.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.event.RequestRestModeSettingClickedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeCountDownTimer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.common.QMTShareConstant;
import com.tencent.qqlive.plugin.common.component.databinding.IconStatus;
import com.tencent.qqlive.plugin.common.component.operateicon.OperateIconViewModel;

import com.tencent.qqlive.utils.AppUtils;

@QAPMInstrumented
public class RestModeIconViewModel extends OperateIconViewModel {
    /**
     * Resolved once, when the class is initialized.
     */
    private static final String NORMAL_TITLE = AppUtils.getString(R.string.rest_mode);
    private IconStatus mIconStatus;

    public RestModeIconViewModel(@NonNull VMTBasePlugin<?, ?, ?> basePlugin) {
        super(basePlugin);
    }


    @Override
    public String getDefaultViewIdentify() {
        return "RestModeIconViewModel";
    }

    @Override
    public IconStatus buildIconStatus() {
        // Each state pairs a text color, a drawable and a title. Only the selected title is later
        // replaced by the countdown.
        mIconStatus = new IconStatus.Builder().setNormalRes(new IconStatus.StatusResource(QMTShareConstant.TEXT_COLOR_WHITE
                , R.drawable.player_plug_in_rest_new_wide
                , NORMAL_TITLE))
                .setSelectedRes(new IconStatus.StatusResource(QMTShareConstant.TEXT_COLOR_SELECTED
                        , R.drawable.player_plug_in_rest_on_new
                        , NORMAL_TITLE))
                .setDisableRes(new IconStatus.StatusResource(QMTShareConstant.TEXT_COLOR_DISABLE
                        , R.drawable.player_plug_in_rest_unable_new
                        , NORMAL_TITLE))
                .build();
        return mIconStatus;
    }

    @Override
    public void onClick(View view) {
        QAPMActionInstrumentation.onClickEventEnter(view, this);
        // The click only posts the event, and whatever handles it is responsible for showing the
        // settings.
        basePlugin.postEvent(new RequestRestModeSettingClickedEvent());
        QAPMActionInstrumentation.onClickEventExit();
    }

    public void refreshIconStatus(boolean enable) {
        if (enable) {
            // This is the same selection rule RestModeButton uses: selected unless the mode is
            // un-rest or resting.
            boolean select = RestModeChangeMonitor.getCurrentMode() != RestModeChangeMonitor.MODE_UN_REST &&
                    RestModeChangeMonitor.getCurrentMode() != RestModeChangeMonitor.MODE_RESTING;
            mIconStatus.setDisabled(false);
            mIconStatus.setSelected(select);
        } else {
            // When disabled, the selected flag keeps its previous value.
            mIconStatus.setDisabled(true);
        }

        // Unlike RestModeButton, exact mode here shows the formatted duration even when it is zero
        // or less.
        if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_EXACTLY) {
            int restDuration = RestModeCountDownTimer.getRestDuration();
            mIconStatus.setSelectResourceTitle(RestModeCountDownTimer.formatDurationTime(restDuration));
        } else {
            mIconStatus.setSelectResourceTitle(NORMAL_TITLE);
        }
        updateIconStatus(mIconStatus);
    }

    /**
     * Outside exact mode, ticks change nothing. In exact mode the icon is forced selected, but its
     * disabled flag is not changed.
     */
    public void refreshTitle(int time) {
        if (RestModeChangeMonitor.getCurrentMode() == RestModeChangeMonitor.MODE_EXACTLY) {
            mIconStatus.setSelectResourceTitle(RestModeCountDownTimer.formatDurationTime(time));
            mIconStatus.setSelected(true);
            updateIconStatus(mIconStatus);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every visibility change, hiding included, refreshes the icon as enabled and so clears
        // any disabled state set earlier.
        refreshIconStatus(true);
    }
}
