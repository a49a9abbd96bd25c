package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;

import app.share.dialog.LandscapeShareDialog;
import support.ComponentApi;

/**
 * One callback type shared by several interfaces; kind selects the branch where an interface
 * method has more than one, and primary and secondary are cast to whatever that branch expects, so
 * a wrong pairing fails with ClassCastException at call time.
 */
public final class DispatchingCallback implements OnItemClickListener, ComponentApi {
    public final int kind;
    public final Object primary;
    public final Object secondary;


    public DispatchingCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onVideoUrlUpdated(String str) {
        QMTPlayerErrorPlugin.reloadWithNewUrl((QMTPlayerErrorPlugin) this.primary, (VMTVideoInfo) this.secondary, str);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Kind 5 (the only kind built with this listener) hands the clicked share item to the dialog.
        ((LandscapeShareDialog) this.primary).onFuncClick((ShareFuncBean) ((BaseQuickAdapter<?, ?>) this.secondary).getData().get(position));
    }
}
