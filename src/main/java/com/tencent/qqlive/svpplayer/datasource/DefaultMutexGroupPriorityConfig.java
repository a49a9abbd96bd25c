/*
 * Supplies the mutex-group priority list for three fixed group names, each a single-element list
 * naming one plugin view model; a null or unlisted group name gets null.
 */
package com.tencent.qqlive.svpplayer.datasource;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.IVMTMutexGroupPluginDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DefaultMutexGroupPriorityConfig implements IVMTMutexGroupPluginDataSource {
    
    /**
     * Each call returns these same mutable instances, so a change a caller makes to a list is
     * still there on later calls.
     */
    private final ArrayList<String> titleBarMutexGroupPriorityList =
            new ArrayList<>(Arrays.asList("QMTTitleBarPluginViewModel"));
    private final ArrayList<String> centerBarMutexGroupPriorityList =
            new ArrayList<>(Arrays.asList("QMTCenterContainerPluginVM"));
    private final ArrayList<String> bottomBarMutexGroupPriorityList =
            new ArrayList<>(Arrays.asList("QMTBottomBarPluginViewModel"));
    @Override
    public List<String> mutexViewPriorityListWithGroup(String groupName) {
        if (groupName == null) {
            return null;
        }
        switch (groupName) {
            case "VideoDetailTitleBar":
                return this.titleBarMutexGroupPriorityList;
            case "VideoDetailCenterBar":
                return this.centerBarMutexGroupPriorityList;
            case "VideoDetailBottomBar":
                return this.bottomBarMutexGroupPriorityList;
        }
        return null;
    }
}
