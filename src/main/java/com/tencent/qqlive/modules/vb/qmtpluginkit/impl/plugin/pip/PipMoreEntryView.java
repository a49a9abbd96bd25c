/*
 * Entry view that differs from PipEntryView only in its layout.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

//小窗在更多面板中的入口
public class PipMoreEntryView extends PipEntryView {

    @Override
    public int getLayout() {
        return R.layout.qmt_component_pip_entry_more;
    }
}
