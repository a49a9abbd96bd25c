/*
 * Binds one video ResBean into a list item that holds two alternative layouts. When switchMode is
 * true, the list-style views (title, selection icon, cover and reporter name) are filled and the
 * talk group is shown. When switchMode is false, the ll_pinterest group is filled and shown
 * instead. editable only decides whether the selection icon is visible. Both flags are read on
 * every bind, so a change takes effect when the adapter rebinds its items.
 */
package com.drabetro.zett.index.adapter.fall;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.MediaAccount;
import com.drabetro.zett.index.bean.ResBean;

import com.drabetro.zett.ktx.TTKTXKt;

/**
 * @desc 视频
 */
public final class VideoProvider extends BaseItemProvider<ResBean> {
    /**
     * The video type's ordinal is the view type this provider answers for, paired with the
     * fall_view_video layout.
     */
    private final int itemViewType = ResType.VIDEO.ordinal();
    private final int layoutId = R.layout.fall_view_video;
    private boolean editable;
    /**
     * Defaults to the list-style layout; setSwitchMode(false) selects the pinterest group.
     */
    private boolean switchMode = true;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ResBean resBean) {
        if (switchMode) {
            // A non-empty subtitle wins over the title; with a null or empty subtitle, such as "",
            // the title is shown.
            if (resBean.getData().getSubTitle() == null || resBean.getData().getSubTitle().length() == 0)
                baseViewHolder.setText(R.id.title, resBean.getData().getTitle());
            else
                baseViewHolder.setText(R.id.title, resBean.getData().getSubTitle());
            // The icon follows the item's selection flag even while it is hidden, so it is already
            // correct when editing is turned on.
            baseViewHolder.setGone(R.id.checkBox, !editable).setImageResource(R.id.checkBox, resBean.getSelect() ? R.drawable.icon_h_select : R.drawable.icon_h_default);
            ImageView imageView = baseViewHolder.getView(R.id.iv);
            if (resBean.getData().getImage() == null || resBean.getData().getImage().length() == 0) {
            } else {
                // Cover sizing runs only for a non-empty image URL, using the data's cover width
                // and height.
                TTKTXKt.adjustSize(imageView, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(imageView, resBean.getData().getImage(), ResType.VIDEO);
            // With no media account the reporter view is removed from the layout; otherwise it is
            // made visible and shows the account name.
            if (resBean.getData().getMediaAccount() == null) {
                baseViewHolder.setGone(R.id.reporter, true);
            } else {
                baseViewHolder.setVisible(R.id.reporter, true);
                MediaAccount mediaAccount = resBean.getData().getMediaAccount();
                baseViewHolder.setText(R.id.reporter, mediaAccount == null ? null : mediaAccount.getName());
            }
        } else {
            if (resBean.getData().getSubTitle() == null || resBean.getData().getSubTitle().length() == 0)
                baseViewHolder.setText(R.id.title_pinterest, resBean.getData().getTitle());
            else
                baseViewHolder.setText(R.id.title_pinterest, resBean.getData().getSubTitle());
            MediaAccount mediaAccount = resBean.getData().getMediaAccount();
            baseViewHolder.setText(R.id.name_pinterest, mediaAccount == null ? null : mediaAccount.getName());
            ImageView imageView = baseViewHolder.getView(R.id.iv_pinterest);
            if (resBean.getData().getImage() == null || resBean.getData().getImage().length() == 0) {
            } else {
                TTKTXKt.adjustSize(imageView, resBean.getData().getCoverWidth(), resBean.getData().getCoverHeight());
            }
            TTKTXKt.loadWithPlace(imageView, resBean.getData().getImage(), ResType.VIDEO);
        }
        // Exactly one of the two groups stays visible: talk when switchMode is true, ll_pinterest
        // when it is false.
        baseViewHolder.setGone(R.id.talk, !switchMode);
        baseViewHolder.setGone(R.id.ll_pinterest, switchMode);
    }

    public final boolean getEditable() {
        return this.editable;
    }

    @Override
    public final int getItemViewType() {
        return this.itemViewType;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    public final boolean getSwitchMode() {
        return this.switchMode;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setSwitchMode(boolean switchMode) {
        this.switchMode = switchMode;
    }
}
