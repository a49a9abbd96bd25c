/*
 * Adds no members of its own. It only narrows VMTBasePlugin's three type parameters to data
 * source, player info and view config bounds, and it is the base that VMTPlayerPlugin extends.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class BaseVMTPlayerPlugin<DataSource extends IVMTPluginDataSource, VMTPlayerInfo extends VMTBasePluginInfo, ViewConfig extends VMTBasePluginViewConfig> extends VMTBasePlugin<DataSource, VMTPlayerInfo, ViewConfig> {
}
