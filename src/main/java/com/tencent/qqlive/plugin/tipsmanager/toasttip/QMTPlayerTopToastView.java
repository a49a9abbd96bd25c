/*
 * A full-width toast bar that inflates its content layout into itself and pins itself to the
 * top-left of a ConstraintLayout parent. It keeps its default layout parameters so
 * resetLayoutParams can bring them back after a caller swaps them. Horizontal padding changes with
 * setSmallScreen, and setText sends SpannableString text down a path that makes its links
 * clickable.
 */
package com.tencent.qqlive.plugin.tipsmanager.toasttip;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.R;

import util.VersionConfig;

import util.CollectionUtils;

public class QMTPlayerTopToastView extends LinearLayout {

    TextView mTextView;
    private ConstraintLayout.LayoutParams mDefaultLayoutParams;

    public QMTPlayerTopToastView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById call after it can find the text view.
        LayoutInflater.from(context).inflate(R.layout.tipsmanager_toast, this);
        mTextView = findViewById(R.id.content_text);
        setBackgroundResource(R.drawable.player_mask_top);
        setGravity(Gravity.CENTER);
        // Height is 52 converted through VersionConfig.dpToPx; width fills the parent.
        mDefaultLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                VersionConfig.dpToPx(52));
        // constrain two edges of the toast to the parent
        mDefaultLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mDefaultLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // The same object is kept in mDefaultLayoutParams, so resetLayoutParams restores exactly
        // these settings.
        setLayoutParams(mDefaultLayoutParams);

        // Starts with the small-screen padding, matching setSmallScreen(true).
        int smallScreenHorizontalPadding = VersionConfig.dpToPx(60.0F);
        setPadding(smallScreenHorizontalPadding, 0, smallScreenHorizontalPadding, 0);
    }

    private void setSpannableString(SpannableString spannableString) {
        mTextView.setText(spannableString);
        // LinkMovementMethod lets clickable spans in the text react to touches, and the
        // transparent highlight colour stops a tapped link from being shaded.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setHighlightColor(CollectionUtils.getContext().getColor(R.color.transparent));
    }

    public void resetLayoutParams() {
        setLayoutParams(mDefaultLayoutParams);
    }

    /**
     * Small screen pads each side by VersionConfig.dpToPx(60), otherwise by VersionConfig.dpToPx(100); vertical padding is
     * always 0.
     */
    public void setSmallScreen(boolean isSmallScreen) {
        int smallScreenHorizontalPadding;
        if (isSmallScreen) {
            smallScreenHorizontalPadding = VersionConfig.dpToPx(60.0F);
        } else {
            smallScreenHorizontalPadding = VersionConfig.dpToPx(100.0F);
        }
        setPadding(smallScreenHorizontalPadding, 0, smallScreenHorizontalPadding, 0);
    }

    public void setText(CharSequence text) {
        // Other text skips setSpannableString, but a movement method set by an earlier
        // SpannableString call stays on the TextView.
        if (text instanceof SpannableString) {
            setSpannableString((SpannableString) text);
        } else {
            mTextView.setText(text);
        }
    }

    /**
     * Only forwards to the superclass, so visibility behaves as on any View.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
