/*
 * View model for the share menu: it gives the player framework its view class and identifier, and
 * it acts as click listener for the menu buttons. Each click maps the button id to a menu type
 * string and passes it to the listener supplied at construction.
 */
package com.tencent.qqlive.qmtplayer.plugin.sharemenu;

import android.view.View;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

@QAPMInstrumented
public class QMTDokiShareMenuVM extends VMTBaseUIComponentViewModel implements View.OnClickListener {
    /**
     * These strings are the menuType values handed to OnShareMenuClickListener; the plugin
     * compares against the save value.
     */
    public static final String MENU_CLICK_BTN_TYPE_SAVE = "save";
    public static final String MENU_CLICK_BTN_TYPE_SHARE = "share";
    public static final String MENU_CLICK_BTN_TYPE_DISCUSS = "discuss";

    private final OnShareMenuClickListener mOnShareMenuClickListener;

    public QMTDokiShareMenuVM(VMTBasePlugin<?, ?, ?> plugin, OnShareMenuClickListener listener) {
        super(plugin);
        mOnShareMenuClickListener = listener;

    }

    /**
     * The body is empty, so the type argument has no effect.
     */
    public void updateFeedType(String type) {
    }

    @Override
    public String getDefaultViewIdentify() {
        return "QMTDokiShareMenuVM";
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTDokiShareMenuView.class;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for QAPM click instrumentation; exit runs
        // only if nothing between them throws.
        QAPMActionInstrumentation.onClickEventEnter(v, this);
        // Stays null when the view id matches none of the three buttons, and the listener is still
        // called with null.
        String menuType = null;
        int id = v.getId();
        if (id == R.id.cut_btn_save) {
            menuType = MENU_CLICK_BTN_TYPE_SAVE;
        } else if (id == R.id.cut_btn_share) {
            menuType = MENU_CLICK_BTN_TYPE_SHARE;
        } else if (id == R.id.cut_btn_discuss) {
            menuType = MENU_CLICK_BTN_TYPE_DISCUSS;
        }
        if (mOnShareMenuClickListener != null) {
            mOnShareMenuClickListener.onClickMenu(v, menuType);
        }
        QAPMActionInstrumentation.onClickEventExit();
    }

    public interface OnShareMenuClickListener {
        void onClickMenu(View v, String menuType);
    }
}
