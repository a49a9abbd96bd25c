/*
 * Custom layout that shows one look of an IconStatus button as an icon with a title. Construction
 * inflates the button layout into this view and keeps its icon and text views. refreshView then
 * picks a look: disabled wins over selected, and a missing look, or an empty title, falls back to
 * the normal one.
 */
package com.tencent.qqlive.plugin.common.component.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.common.R;

import com.tencent.qqlive.utils.AppUtils;

public class OperateIconStatusView extends ConstraintLayout {

    private View mLayout;
    private TextView mTextView;
    private ImageView mIconView;

    public OperateIconStatusView(Context context) {
        super(context);
        initView(context);
    }

    public OperateIconStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OperateIconStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // With attachToRoot true, inflate returns this view itself, and the children are found
        // inside it.
        mLayout = LayoutInflater.from(context).inflate(R.layout.qmt_operate_button, this, true);
        mIconView = mLayout.findViewById(R.id.operate_icon);
        mTextView = mLayout.findViewById(R.id.operate_text);
    }

    public void refreshView(IconStatus iconStatus){
        if (iconStatus == null){
            return;
        }

        // normalRes must be non-null: it is the fallback look and its title is read when the
        // chosen look's title is empty. Disabled and selected with no disableRes gives the normal
        // look, not the selected one.
        IconStatus.StatusResource targetRes = iconStatus.normalRes;
        if (iconStatus.isDisabled){
            targetRes = iconStatus.disableRes != null ? iconStatus.disableRes : targetRes;
        }else if (iconStatus.isSelected){
            targetRes = iconStatus.selectedRes != null ? iconStatus.selectedRes : targetRes;
        }

        // A null or empty title on the chosen look shows the normal look's title.
        String title = TextUtils.isEmpty(targetRes.title) ? iconStatus.normalRes.title : targetRes.title;
        mTextView.setText(title);
        // titleColor is passed to AppUtils.getColor as an identifier rather than used as a
        // colour value.
        mTextView.setTextColor(AppUtils.getColor(targetRes.titleColor));
        mIconView.setImageResource(targetRes.imageRes);
    }
}
