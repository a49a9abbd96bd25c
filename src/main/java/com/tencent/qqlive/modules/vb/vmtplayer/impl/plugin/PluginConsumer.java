/*
 * Routes each plugin handed to accept to the manager's static page hooks. Mode 0 attaches the
 * plugin to the page, and any other mode detaches it.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

public final class PluginConsumer
    implements androidx.core.util.Consumer
{

    public final int mode;

    public PluginConsumer(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void accept(Object plugin)
    {
        switch(mode)
        {
        default:
            VMTPluginManager.detachPluginFromPage((VMTBasePlugin)plugin);
            break;

        case 0:
            VMTPluginManager.attachPluginToPage((VMTBasePlugin)plugin);
            break;
        }
    }
}
