/*
 * Adapts OnDataChangedObserver callbacks to one of two static handlers, chosen by a selector fixed
 * at construction. Selector 0 casts the target and values to the definition button types and calls
 * applyDefinitionUpdate. Any other value casts them to the screenshot plugin and ValueWrapper
 * types and calls forwardPlayerState. The target and data have to match the selector's types, or
 * the cast throws ClassCastException.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.button;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.qmtplayer.plugin.screenshot.QMTScreenShotPlugin;

import app.holder.ValueWrapper;

public final class DefinitionButtonDataObserver implements OnDataChangedObserver
{

    public final int selector;
    public final Object target;

    public DefinitionButtonDataObserver(Object target, int selector)
    {
        this.selector = selector;
        this.target = target;
    }


    @Override
    public final void onDataChanged(Object oldData, Object newData)
    {
        switch (selector)
        {
            case 0:
                DefinitionButtonComponentView.applyDefinitionUpdate((DefinitionButtonComponentView)target, (VMTDefinition)oldData, (VMTDefinition)newData);
                return;
            default:
                QMTScreenShotPlugin.forwardPlayerState((QMTScreenShotPlugin)target, (ValueWrapper)oldData,(ValueWrapper)newData);
                return;
        }
    }

}
