/*
 * Player plugin that switches the video between original scale and stretched scale, driven by an
 * icon tap or a pinch gesture. It keeps its own isScaleOriginal flag, which is read from the
 * player's stretchMode on attach. Each switch flips the flag and posts a RequestStretchModeEvent
 * with mode 0 or 2, then updates the icon so that selected means stretched. Some pinch cases post
 * a full-screen or small-screen request instead of changing the mode.
 */
package com.tencent.qqlive.plugin.stretch

import android.view.View
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestStretchModeEvent
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver
import com.tencent.qqlive.plugin.screenmanager.event.RequestFullScreenEvent
import com.tencent.qqlive.plugin.screenmanager.event.RequestSmallScreenEvent
import function.Action

/**
 * 拉伸插件
 */
open class QMTStretchPlugin :
    VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>() {

    companion object {
        @JvmStatic
        val TAG: String = "QMTStretchPlugin"
    }

    private var stretchComponentVM: QMTStretchComponentVM? = null

    /** 是否为原始大小 */
    private var isScaleOriginal = false

    override fun getDefaultReceiverType(): Class<out VMTBasePluginReceiver<out VMTBasePlugin<*, *, *>>> {
        return QMTStretchPluginReceiver::class.java
    }

    override fun didAttachToPlayer() {
        super.didAttachToPlayer()
        // Created once and kept across reattachment. Its listener sends icon taps to
        // onStretchModeClick.
        if (stretchComponentVM == null) {
            stretchComponentVM = QMTStretchComponentVM(this,
                Action { onStretchModeClick() })
        }
        // Reading stretchMode makes the flag match the player after a reattach. This throws if the
        // player context or its info is null.
        isScaleOriginal = isPlayerScaleOriginal()
        showStretchIcon()
    }

    /**
     * 缩小模式
     */
    private fun doReduce() {
        isScaleOriginal = true
        // Mode 0 is the value isPlayerScaleOriginal treats as original, which keeps the flag and
        // the player in step.
        doStretchMode(0)
    }

    /**
     * 拉伸模式
     */
    private fun doStretch() {
        isScaleOriginal = false
        // Any non-zero mode reads as not original on the next attach.
        doStretchMode(2)
    }

    /**
     * 拉伸模式
     */
    private fun doStretchMode(mode : Int){
        postEvent(RequestStretchModeEvent(mode))
    }

    /**
     * 当前是否为原始模式
     */
    private fun isPlayerScaleOriginal():Boolean{
        val playerInfo: VMTPlayerInfo? = mPlayerContext?.playerInfo
        return playerInfo!!.stretchMode.get() == 0
    }

    /**
     * 拉伸按键点击
     */
    private fun onStretchModeClick(){
        // For example, while original, a tap posts mode 2, sets isScaleOriginal to false and then
        // selects the icon.
        if(isScaleOriginal){
            doStretch()
        }else{
            doReduce()
        }
        stretchComponentVM?.updateStretchUi(!isScaleOriginal)
    }

    /**
     * 显示图标
     */
    private fun showStretchIcon() {
        stretchComponentVM?.setVisibility(View.VISIBLE)
        stretchComponentVM?.updateStretchUi(!isScaleOriginal)
    }

    override fun getSharedInfo(): VMTBasePluginInfo? {
        return null
    }

    override fun getReuseLevel(): VMTPluginReuseLevel {
        return VMTPluginReuseLevel.MIDDLE
    }

    /**
     * 双指缩放手势
     */
    fun doScaleGestureStretch(isPinchOut:Boolean,view:View,isFullScreen:Boolean){
        // The cases are checked in order. A pinch out in full screen always requests full screen,
        // even in original mode. A pinch in while original requests small screen and leaves the
        // mode unchanged.
        if(isFullScreen && isPinchOut){
            //切换全屏状态
            postEvent(RequestFullScreenEvent())
            return
        }else if(isPinchOut && isScaleOriginal){
            // 原始模式 切换为 拉伸模式
            doStretch()
        }else if(!isPinchOut && isScaleOriginal){
            // 原始模式下缩小 切换为 小屏
            postEvent(RequestSmallScreenEvent())
            return
        }else if(!isPinchOut && !isScaleOriginal){
            // 拉伸模式 切换为 原始模式
            doReduce()
        }else{
            // 拉伸模式下放大 不做处理
            return
        }
        // Reached only by the two branches that changed the mode.
        stretchComponentVM?.updateStretchUi(!isScaleOriginal)
    }

}
