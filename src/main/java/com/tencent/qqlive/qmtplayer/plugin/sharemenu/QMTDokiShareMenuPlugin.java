/*
 * Player plugin that owns the Doki share-menu view model and turns its button clicks into player
 * events. The view model is created lazily by updateType or show, with this plugin as both its
 * owner and its click listener. QMTDokiShareMenuReceiver calls show on request, and a save click
 * posts RequestShotSaveEvent.
 */
package com.tencent.qqlive.qmtplayer.plugin.sharemenu;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.IVMTPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.event.RequestShotSaveEvent;

public class QMTDokiShareMenuPlugin extends VMTBasePlugin<IVMTPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig> implements QMTDokiShareMenuVM.OnShareMenuClickListener {

    private QMTDokiShareMenuVM mDokiShareMenuVM;

    /**
     * Creates the view model once and reuses it, so every later visibility or type call reaches
     * the same instance.
     */
    private QMTDokiShareMenuVM getVM() {
        if (mDokiShareMenuVM == null) {
            mDokiShareMenuVM = new QMTDokiShareMenuVM(this, this);
        }
        return mDokiShareMenuVM;
    }

    public void updateType(String type) {
        QMTDokiShareMenuVM viewModel = getVM();
        viewModel.updateFeedType(type);
    }

    public void show(boolean show) {
        QMTDokiShareMenuVM viewModel = getVM();
        // false maps to GONE rather than INVISIBLE, so the hidden menu takes no layout space.
        viewModel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTDokiShareMenuReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public void onClickMenu(View v, String menuType) {
        // Only the save type posts an event; share, discuss and any other value are ignored here.
        switch (menuType) {
            case QMTDokiShareMenuVM.MENU_CLICK_BTN_TYPE_SAVE:
                postEvent(new RequestShotSaveEvent());
                break;
        }
    }
}
