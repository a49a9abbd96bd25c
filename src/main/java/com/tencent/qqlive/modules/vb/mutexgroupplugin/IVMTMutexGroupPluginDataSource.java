package com.tencent.qqlive.modules.vb.mutexgroupplugin;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;

import java.util.List;

/**
 * 互斥组视图插件DataSource，App根据互斥组提供视图显示优先级，请保证提供的视图必须是互斥组的子类
 */
public interface IVMTMutexGroupPluginDataSource extends IVMTPluginDataSource {
    /**
     * 提供同个互斥组下的子视图优先级，互斥组下面的子视图的一个数组
     * @param groupIdentify 互斥组Identify
     * @return 视图优先级数组，请求显示的视图排在正在显示的视图之前时不予显示，如果同index会导致先显示的视图关闭
     */
    List<String> mutexViewPriorityListWithGroup(String groupIdentify);
}
