package com.tencent.thumbplayer.api.common;

/**
 * 动态加载so接口类
 * 业务方可集成该接口，实现动态加载播放器相关库
 *
 */
public interface ITPModuleLoader {
    /**
     * 加载接口
     * @param libraryName 文件名
     */
    void loadLibrary(String libraryName) throws Exception;
}
