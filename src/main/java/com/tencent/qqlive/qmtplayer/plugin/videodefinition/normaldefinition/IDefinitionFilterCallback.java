/*
 * Callback that receives a list of definitions plus one more definition passed on its own.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;

import java.util.ArrayList;

public interface IDefinitionFilterCallback {
    void onFilter(ArrayList<VMTDefinition> normalList, VMTDefinition vipDefinition);
}
