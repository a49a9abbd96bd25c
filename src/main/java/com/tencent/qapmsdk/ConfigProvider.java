/*
 * Describes one module's name, on/off switch, active state and instance limit.
 */
package com.tencent.qapmsdk;

public interface ConfigProvider {

    String getName();

    /**
     * 模块开关
     */
    boolean isEnabled();

    /**
     * 模块是否处于激活状态
     */
    boolean isActive();

    /**
     * 可用实例数
     */
    int getLimit();

}
