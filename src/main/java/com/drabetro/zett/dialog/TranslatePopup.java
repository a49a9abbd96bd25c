/*
 * Bubble popup whose content is the popup_translate layout with a bound title TextView. Apart from
 * that it keeps the base popup's presentation.
 */
package com.drabetro.zett.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabetro.zett.R;
import com.flyco.dialog.widget.popup.base.BaseBubblePopup;

public class TranslatePopup extends BaseBubblePopup<TranslatePopup> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public TranslatePopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_translate, null);
        // Binds before returning so tvTitle is usable as soon as the bubble view exists.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Adds nothing to the base behaviour.
        super.setUiBeforShow();
    }
}
