/*
 * Single boolean query reporting whether the supplied state is enabled.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest;

public interface RestModeStateSupplier {

    /**
     * 是否可用
     */
    boolean isEnable();

}
