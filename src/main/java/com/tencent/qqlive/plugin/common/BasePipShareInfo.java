/*
 * Abstract plugin info whose subclasses report the pip state both as a plain boolean and as
 * observable Boolean data.
 */
package com.tencent.qqlive.plugin.common;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.infocenter.AbsObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class BasePipShareInfo extends VMTBasePluginInfo {
    public abstract boolean inPip();
    public abstract AbsObservableData<Boolean> pipField();
}
