/*
 * Handles taps on the reply list of a comment. A tap on a row hands that reply to the owning
 * adapter's callback. A tap on a row's child view opens a share dialog for the reply, using the
 * resource title when one is loaded. Both read the reply from the reply adapter's data at the
 * clicked position, so that position must index that list.
 */
package app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.utils.cache.CacheStore;

import function.DialogPresenter;

import app.adapter.listener.OnItemChildClickListener;
import app.adapter.listener.OnItemClickListener;

import app.share.dialog.ShareDialog;

public final class CommentClickListener implements OnItemClickListener, OnItemChildClickListener {

    public final CommentReplyAdapter state;

    public final CommentAdapter owner;


    public CommentClickListener(CommentAdapter owner, CommentReplyAdapter replyAdapter) {
        this.owner = owner;
        state = replyAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CacheStore.getInstance().getClass();
        // When the cached setting disables forwarding, the child tap does nothing at all.
        if (!CacheStore.isSettingsDisabledForward()) {
            CommentAdapter commentAdapter = owner;
            ShareDialog shareDialog = new ShareDialog(commentAdapter.getContext(), 2131887343);
            CommentBean comment = state.getData().get(position);
            String title;
            // The title falls back to null when either the resource bean or its detail data has
            // not been set, so sharing still works before details load.
            if (commentAdapter.resBean != null) {
                ResDetail data = commentAdapter.resBean.getData();
                if (data != null) {
                    title = data.getTitle();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            shareDialog.setCommentShare(comment, title);
            shareDialog.show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DialogPresenter callback = owner.callback;
        // With no callback registered, a row tap is ignored.
        if (callback != null) {
            callback.invoke(state.getData().get(position));
        }
    }

}
