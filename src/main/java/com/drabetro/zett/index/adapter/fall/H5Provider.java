/*
 * Binds ResType.H5 items in one of two ways. Grid mode shows only a cover image and a selection
 * icon, and card mode shows a separate card image sized by its own card width and height. Turning
 * editing off clears each item's selection as it is bound. Grid-mode sizing is deferred with
 * View.post, while card-mode sizing is applied immediately.
 */
package com.drabetro.zett.index.adapter.fall;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.ResBean;

import com.drabetro.zett.ktx.TTKTXKt;

public final class H5Provider extends BaseItemProvider<ResBean> {
    private final int itemViewType;
    private final int layoutId;

    private boolean switchMode;
    private boolean editable;

    public H5Provider() {
        itemViewType = ResType.H5.ordinal();
        layoutId = R.layout.item_fall_h5;
        switchMode = true;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ResBean resBean) {
        // Clearing the selection in the data here resets it for every item bound while editing is
        // off.
        if (!this.editable) {
            resBean.setSelect(false);
        }

        if (switchMode) {
            baseViewHolder.setGone(R.id.ivEdit, !this.editable).setImageResource(R.id.ivEdit, resBean.getSelect() ? R.drawable.icon_select_true : R.drawable.icon_select_empty);

            final ImageView view = baseViewHolder.getView(R.id.ivCover_grid);
            // Size is applied after layout so the view has been measured
            if (!TextUtils.isEmpty(resBean.getData().getImage())) {
                // The posted lambda captures this item, so the size it applies comes from the item
                // that was bound when convert ran.
                view.post(() -> applyCoverSize(view, resBean));
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImage(), ResType.ARTICLE);
        } else {
            final ImageView view = baseViewHolder.getView(R.id.ivCover);
            // Card mode checks imageCard, not image, so an item can have a cover without a card
            // image, and the reverse is also possible.
            if (!TextUtils.isEmpty(resBean.getData().getImageCard())) {
                TTKTXKt.adjustSize(view, resBean.getData().getCardWidth(), resBean.getData().getCardHeight());
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImageCard(), ResType.ARTICLE);
        }

        // clGrid is shown when switchMode is true and clCard when it is false.
        baseViewHolder.setGone(R.id.clCard, !this.switchMode);
        baseViewHolder.setGone(R.id.clGrid, this.switchMode);
    }

    public boolean getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(boolean switchMode) {
        this.switchMode = switchMode;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Applies the item's cover dimensions. It is called from the posted callback in grid mode
     * only.
     */
    private static void applyCoverSize(ImageView view, ResBean resBean) {
        TTKTXKt.adjustSize(view, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
    }
}
