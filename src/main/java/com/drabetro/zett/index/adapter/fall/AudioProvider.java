/*
 * Binds ResType.AUDIO items in the same two-block way as the other fall providers, using
 * switchMode to choose between the grid block and the card block. editable shows or hides the
 * selection icon in grid mode. convert reads the item's selection flag but never writes it, so
 * selection persists across rebinds whatever the editable state.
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

public final class AudioProvider extends BaseItemProvider<ResBean> {
    /**
     * The view type comes from the AUDIO ordinal, which the adapter uses to send audio items to
     * this provider.
     */
    private final int itemViewType = ResType.AUDIO.ordinal();
    private final int layoutId = R.layout.item_fall_audio;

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
            // In grid mode this text is then either hidden by the branch below or set again with
            // the same name.
            viewHolder.setText(R.id.tvSource, resBean.getData().getMediaAccount() != null ? resBean.getData().getMediaAccount().getName() : null);
            // The selection icon is hidden when editing is off, but its image still follows the
            // stored selection.
            viewHolder.setGone(R.id.ivEdit, !editable)
                    .setImageResource(R.id.ivEdit, resBean.getSelect() ? R.drawable.icon_select_true : R.drawable.icon_select_empty);
            if (null == resBean.getData().getMediaAccount()) {
                viewHolder.setGone(R.id.tvSource, true);
            } else {
                viewHolder.setVisible(R.id.tvSource, true);
                viewHolder.setText(R.id.tvSource, resBean.getData().getMediaAccount() != null ? resBean.getData().getMediaAccount().getName() : null);
            }

            final ImageView view = viewHolder.getView(R.id.ivCover_grid);
            // TextUtils.isEmpty also covers a null image path, which then skips resizing. The load
            // call still runs.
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
            // Card mode shows the account name, or null when the item has no account.
            viewHolder.setText(R.id.tvSource_tips, mediaAccount != null ? mediaAccount.getName() : null);
            final ImageView view = viewHolder.getView(R.id.ivCover);
            if (!TextUtils.isEmpty(resBean.getData().getImage())) {
                TTKTXKt.adjustSize(view, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImage(), ResType.ARTICLE);

        }

        // Exactly one block is visible: clGrid when switchMode is true, and clCard otherwise.
        viewHolder.setGone(R.id.clCard, !switchMode);
        viewHolder.setGone(R.id.clGrid, switchMode);
    }
}
