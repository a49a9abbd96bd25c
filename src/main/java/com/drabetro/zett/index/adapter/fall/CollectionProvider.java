/*
 * Binds ResType.COLLECTION items, filling either the grid block or the card block of one layout
 * according to switchMode. In grid mode, the title falls back from subtitle to title, and the
 * source line is hidden when there is no media account. editable controls the selection icon, and
 * the item's stored selection flag is read but never changed here.
 */
package com.drabetro.zett.index.adapter.fall;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.MediaAccount;
import com.drabetro.zett.index.bean.ResBean;

import com.drabetro.zett.ktx.TTKTXKt;

public final class CollectionProvider extends BaseItemProvider<ResBean> {
    /**
     * The view type is the COLLECTION ordinal, which must stay distinct from the ordinals used by
     * the sibling providers.
     */
    private final int itemViewType = ResType.COLLECTION.ordinal();
    private final int layoutId = R.layout.item_fall_collection;

    /**
     * Starts in grid mode, and the owner switches it with setSwitchMode.
     */
    private boolean switchMode = true;

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    private boolean editable;

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(boolean switchMode) {
        this.switchMode = switchMode;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ResBean resBean) {
        if (switchMode) {
            if (!TextUtils.isEmpty(resBean.getData().getSubTitle())) {
                viewHolder.setText(R.id.tvTitle_grid, resBean.getData().getSubTitle());
            } else {
                viewHolder.setText(R.id.tvTitle_grid, resBean.getData().getTitle());
            }
            // Only the icon's visibility depends on editable, and its image always reflects the
            // stored selection.
            viewHolder.setGone(R.id.ivEdit, !editable)
                    .setImageResource(R.id.ivEdit, resBean.getSelect() ? R.drawable.icon_select_true : R.drawable.icon_select_empty);
            // A missing media account hides tvSource instead of showing empty text. The else
            // branch makes it visible again for recycled views.
            if (null == resBean.getData().getMediaAccount()) {
                viewHolder.setGone(R.id.tvSource, true);
            } else {
                viewHolder.setVisible(R.id.tvSource, true);
                viewHolder.setText(R.id.tvSource, resBean.getData().getMediaAccount() != null ? resBean.getData().getMediaAccount().getName() : null);
            }

            final ImageView view = viewHolder.getView(R.id.ivCover_grid);
            // Width and height are applied only when there is an image path, whether it is null or
            // empty being treated alike.
            if (!TextUtils.isEmpty(resBean.getData().getImage())) {
                TTKTXKt.adjustSize(view, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImage(), ResType.ARTICLE);
        } else {
            if (!TextUtils.isEmpty(resBean.getData().getSubTitle())) {
                viewHolder.setText(R.id.tvTitle, resBean.getData().getSubTitle());
            } else {
                viewHolder.setText(R.id.tvTitle, resBean.getData().getTitle());
            }
            MediaAccount mediaAccount = resBean.getData().getMediaAccount();
            // The card block uses a separate source view and keeps it visible even when the name
            // is null.
            viewHolder.setText(R.id.tvSource_tips, mediaAccount != null ? mediaAccount.getName() : null);
            final ImageView view = viewHolder.getView(R.id.ivCover);
            if (!TextUtils.isEmpty(resBean.getData().getImage())) {
                TTKTXKt.adjustSize(view, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImage(), ResType.ARTICLE);
        }

        // Toggling switchMode swaps which block is gone on the next bind.
        viewHolder.setGone(R.id.clCard, !switchMode);
        viewHolder.setGone(R.id.clGrid, switchMode);
    }
}
