package definition

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionEvent
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import plugin.BasePlugin
import video.VideoInfoConverter

/**
 * Handler of the definition (clarity) switches: in place on the running player, or by reopening
 * it. The player's definition infos go to the item handlers registered under their info code.
 */
class DefinitionHandler : BasePlugin() {

    @JvmField
    var itemHandlers: HashMap<Int, Function<Any?, Any?>> = HashMap()

    override fun onInfo(what: Int, extra: Any?): Boolean {
        // An info with no registered handler returns false: it is not handled here.
        val itemHandler = itemHandlers[what] ?: return false
        itemHandler.apply(extra)
        return true
    }

    fun changeDefinition(definition: VMTDefinition?, isNeedReopen: Boolean, isNeedEvent: Boolean) {
        val videoInfo = playerInfo.currentVideoInfo
        // Without a definition or a current video nothing is switched and no event is posted.
        if (definition == null || videoInfo == null) {
            logWarn(TAG, "changeDefinition definition:$definition videoInfo:$videoInfo")
            return
        }
        // The current video info takes the new definition before conversion, so the converted info
        // carries it as well.
        videoInfo.definition = definition
        val switchVideoInfo = VideoInfoConverter.convert(playerInfo.isVRMode.get(), videoInfo)
        playerInfo.setPlayerVideoInfo(switchVideoInfo)
        // A reopen posts the switch event with false; the in-place switch below posts it with
        // true.
        if (isNeedReopen) {
            reopenWithDefinition(definition.matchedName, switchVideoInfo, isNeedEvent)
            return
        }
        logInfo(TAG, "switchDefinition " + definition.matchedName)
        switchVideoInfo.definition = definition.matchedName
        player.switchDefinition(playerInfo.tvkUserInfo, switchVideoInfo)
        // The player info records the definition only after the switch call has been made.
        playerInfo.setDefinition(definition)
        if (isNeedEvent) {
            postEvent(OnSeamlessSwitchDefinitionEvent(true))
        }
    }

    fun reopenWithDefinition(definitionName: String?, videoInfo: TVKPlayerVideoInfo, isNeedEvent: Boolean) {
        logInfo(TAG, "switchDefinitionWithReopen $definitionName")
        // A null name is sent to the player as an empty string.
        videoInfo.definition = definitionName ?: ""
        player.switchDefinitionWithReopen(playerInfo.tvkUserInfo, videoInfo)
        // Records the current video's definition; through changeDefinition that is the definition
        // just set.
        playerInfo.setDefinition(playerInfo.currentVideoInfo?.definition)
        if (isNeedEvent) {
            postEvent(OnSeamlessSwitchDefinitionEvent(false))
        }
    }

    companion object {
        private const val TAG = "DefinitionManager"
    }
}
