package definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessAdaptiveSwitchDefnEndEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessAdaptiveSwitchDefnFailedEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessAdaptiveSwitchDefnSuccessEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionFailEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.OnSeamlessSwitchDefinitionSuccessEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.observable.Function;

/**
 * Turns one of the player's definition infos into its state event; kind picks which one.
 */
public final class DefinitionItemHandler implements Function<Object, Object> {
    public final DefinitionHandler handler;
    public final int kind;

    public DefinitionItemHandler(DefinitionHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object apply(Object extra) {
        // Kinds 0 to 4 map to the five events below; any other kind, not only 5, posts the
        // adaptive switch end event.
        switch (kind) {
            case 0:
                // Kind 0 posts the same event with true that changeDefinition posts after an
                // in-place switch.
                handler.postEvent(new OnSeamlessSwitchDefinitionEvent(true));
                break;
            case 1:
                handler.postEvent(new OnSeamlessSwitchDefinitionSuccessEvent());
                break;
            case 2:
                handler.postEvent(new OnSeamlessSwitchDefinitionFailEvent());
                break;
            case 3:
                handler.postEvent(new OnSeamlessAdaptiveSwitchDefnSuccessEvent());
                break;
            case 4:
                handler.postEvent(new OnSeamlessAdaptiveSwitchDefnFailedEvent());
                break;
            default:
                handler.postEvent(new OnSeamlessAdaptiveSwitchDefnEndEvent());
                break;
        }
        // DefinitionHandler.onInfo does not read this result; it returns true by itself.
        return Boolean.TRUE;
    }
}
