/*
 * Binds ResType.ARTICLE items for a multi-type list adapter. One inflated layout holds both a grid
 * block and a card block, and switchMode picks which one is filled and shown. In grid mode,
 * editable shows a selection icon. Both flags are read on each convert call, so a change affects
 * only items bound after it.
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

public final class ArticleProvider extends BaseItemProvider<ResBean> {
    private final int itemViewType;
    private final int layoutId;

    private boolean switchMode;
    private boolean editable;

    public ArticleProvider() {
        // The view type is the enum ordinal, so it changes if ResType is reordered, and it must
        // differ from every other provider's type.
        itemViewType = ResType.ARTICLE.ordinal();
        layoutId = R.layout.item_fall_article;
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
        // Leaving edit mode clears the selection on the data object itself, so a rebind after
        // editing shows every item unchecked.
        if (!this.editable) {
            resBean.setSelect(false);
        }

        if (switchMode) {
            // The subtitle is preferred, and the title is used only when the subtitle is null or
            // empty.
            if (!TextUtils.isEmpty(resBean.getData().getSubTitle())) {
                baseViewHolder.setText(R.id.tvTitle_grid, resBean.getData().getSubTitle());
            } else {
                baseViewHolder.setText(R.id.tvTitle_grid, resBean.getData().getTitle());
            }
            // The icon follows getSelect, which the check above has already forced to false when
            // editing is off.
            baseViewHolder.setGone(R.id.ivEdit, !this.editable).setImageResource(R.id.ivEdit, resBean.getSelect() ? R.drawable.icon_select_true : R.drawable.icon_select_empty);
            if (null == resBean.getData().getMediaAccount()) {
                baseViewHolder.setGone(R.id.tvSource, true);
            } else {
                baseViewHolder.setVisible(R.id.tvSource, true);
                baseViewHolder.setText(R.id.tvSource, resBean.getData().getMediaAccount().getName());
            }

            final ImageView view = baseViewHolder.getView(R.id.ivCover_grid);
            // Resizing to the stored cover width and height happens only for a non-empty image
            // path. The load call below runs either way.
            if (resBean.getData().getImage().length() > 0) {
                TTKTXKt.adjustSize(view, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImage(), ResType.ARTICLE);
        } else {
            if (!TextUtils.isEmpty(resBean.getData().getSubTitle())) {
                baseViewHolder.setText(R.id.tvTitle, resBean.getData().getSubTitle());
            } else {
                baseViewHolder.setText(R.id.tvTitle, resBean.getData().getTitle());
            }
            MediaAccount mediaAccount = resBean.getData().getMediaAccount();
            // Card mode keeps the source view visible and passes a null name when there is no
            // media account.
            baseViewHolder.setText(R.id.tvSource_tips, mediaAccount != null ? mediaAccount.getName() : null);
            final ImageView view = baseViewHolder.getView(R.id.ivCover);
            if (resBean.getData().getImage().length() > 0) {
                TTKTXKt.adjustSize(view, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(view, resBean.getData().getImage(), ResType.ARTICLE);
        }

        // switchMode true shows clGrid and hides clCard, and false does the reverse.
        baseViewHolder.setGone(R.id.clCard, !this.switchMode);
        baseViewHolder.setGone(R.id.clGrid, this.switchMode);
    }

    public boolean getSwitchMode() {
        return this.switchMode;
    }

    public void setSwitchMode(boolean switchMode) {
        this.switchMode = switchMode;
    }

    public boolean getEditable() {
        return this.editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
