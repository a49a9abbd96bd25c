/*
 * View model for the stretch toggle icon in an operate-icon panel. It builds the normal and
 * selected looks, flips the selection on click and then calls the listener supplied by the owning
 * plugin. The plugin afterwards sets the selection again through updateStretchUi, so selected ends
 * up meaning the plugin is not in original scale.
 */
package com.tencent.qqlive.plugin.stretch

import android.view.View
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin
import com.tencent.qqlive.plugin.common.QMTShareConstant
import com.tencent.qqlive.plugin.common.component.databinding.IconStatus
import com.tencent.qqlive.plugin.common.component.operateicon.OperateIconViewModel
import function.Action
import util.CollectionUtils

@QAPMInstrumented
class QMTStretchComponentVM(plugin: VMTBasePlugin<*, *, *>,
                            private val stretchListener: Action) : OperateIconViewModel(plugin){

    companion object {
        @JvmStatic
        val TAG: String = "QMTStretchComponentVM"
        /**
         * Both titles are resolved once, when the companion is first loaded.
         */
        val NORMAL_TITLE: String = CollectionUtils.getString(R.string.more_paine_stretch_default)
        val SELECTED_TITLE: String = CollectionUtils.getString(R.string.more_paine_stretch_selected)
    }

    /**
     * The normal state shows white text with the default title; the selected state shows the
     * selected colour and title.
     */
    override fun buildIconStatus(): IconStatus {
        return IconStatus.Builder().setNormalRes(
            IconStatus.StatusResource(
                QMTShareConstant.TEXT_COLOR_WHITE,
                R.drawable.player_plug_in_fullscreenlr_new,
                NORMAL_TITLE
            )
        )
            .setSelectedRes(
                IconStatus.StatusResource(
                    QMTShareConstant.TEXT_COLOR_SELECTED,
                    R.drawable.player_plug_in_fullscreenlr_act_new,
                    SELECTED_TITLE
                )
            ).build()
    }

    override fun getDefaultViewIdentify(): String = TAG

    override fun onClick(v: View?) {
        QAPMActionInstrumentation.onClickEventEnter(v, this)
        iconStatus?.also {
            // The icon is flipped before the listener runs. The plugin then sets it again from its
            // own flag, and that value is what remains.
            updateStretchUi(!it.isSelected)
            stretchListener.invoke()
        }
        QAPMActionInstrumentation.onClickEventExit()
    }

    /**
     * 更新拉伸图标UI
     */
    fun updateStretchUi(isOriginal:Boolean){
        // The safe call skips the assignment when iconStatus is null, but the status is still
        // pushed to updateIconStatus.
        iconStatus?.isSelected = isOriginal
        updateIconStatus(iconStatus)
    }

}
