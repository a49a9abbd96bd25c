/*
 * Tracing bridge where callers mark named steps with tickBegin and then send them with commit.
 */
package com.tencent.qqlive.modules.vb.playerplugin.export.trace;

public interface IVmtTraceBridge {
    /**
     * 记录一个打点步骤
     */
    void tickBegin(String stepName);

    /**
     * 提交打点数据
     */
    void commit();
}
