/*
 * Adapts three listener interfaces to existing handlers through one object: `kind` picks the
 * handler, and `primary` and `secondary` are cast to whatever that handler needs.
 * onVideoUrlUpdated reloads through the error plugin. onItemClick opens a deep link for kind 4 and
 * otherwise passes the tapped item to the share dialog. onNotify notifies a data observer for kind
 * 0 and otherwise hands a touch event to a touch interceptor. The creator must pair each kind with
 * matching objects, since a mismatch only shows up as a ClassCastException when the callback
 * fires.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.Icon;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTPlayerLayout;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.ViewCallbacks;
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin;

import java.util.List;

import app.share.dialog.LandscapeShareDialog;
import listener.AdViewModel;
import support.ComponentApi;

public final class DispatchingCallback implements AdViewModel, OnItemClickListener, ComponentApi {
    /**
     * Read only by onItemClick (4) and onNotify (0); any other value takes the default branch of
     * each switch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;


    public DispatchingCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onVideoUrlUpdated(String url) {
        // Ignores kind, so primary must be the error plugin and secondary the video info whatever
        // kind was given.
        QMTPlayerErrorPlugin.reloadWithNewUrl((QMTPlayerErrorPlugin) this.primary, (VMTVideoInfo) this.secondary, url);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Object source = this.secondary;
        Object target = this.primary;
        // Kind 4 reads the item from a plain list at position; any other kind goes to the share
        // dialog.
        switch (this.kind) {
            case 4:
                List list = (List) source;
                DeepLinkingUtils.showDeepLinking((SubjectDetailsActivity) target, ((Icon) list.get(position)).getUrl());
                return;
            default:
                ((LandscapeShareDialog) target).onFuncClick((ShareFuncBean) ((BaseQuickAdapter<?, ?>) source).getData().get(position));
                return;
        }
    }

    @Override
    public final void onNotify(Object listener) {
        switch (this.kind) {
            case 0:
                VMTObservableData.notifyObserver(this.primary, this.secondary, (OnDataChangedObserver) listener);
                return;
            default:
                VMTPlayerLayout.handleTouchEventTo((boolean[]) this.primary, (MotionEvent) this.secondary, (ViewCallbacks.TouchInterceptor) listener);
                return;
        }
    }
}
