/*
 * Renders the bottom-bar "more" button as a component view. onCreateView inflates the layout once
 * and keeps the tag container, color tag and speed text views in fields. The bind/unbind pair
 * installs and then clears the click listener taken from MoreButtonComponentViewModel. The tag
 * container's gravity depends on whether both the color tag and the speed text are visible.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.component;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.more.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class MoreButtonComponentView extends VMTBaseView<MoreButtonComponentViewModel> {

    protected ImageView mColorTag;
    protected TextView mSpeedTextView;
    protected LinearLayout mLayoutTag;

    /**
     * A color of "DEFAULT" hides the tag and any other value shows it. The gravity is recomputed
     * afterwards because it depends on this visibility.
     */
    private void setColorTag(String color) {
        if (mColorTag == null) {
            return;
        }

        if (color.equals("DEFAULT")) {
            mColorTag.setVisibility(View.GONE);
        } else {
            mColorTag.setVisibility(View.VISIBLE);
        }
        updateLayoutTagGravity();
    }

    private void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // Before onCreateView has produced a view there is nothing to attach to, so the listener
        // is dropped rather than deferred.
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    private void updateLayoutTagGravity() {
        if (mLayoutTag != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutTag.getLayoutParams();
            // When both indicators are shown, the tag container is centered horizontally; if
            // either is hidden, it is pinned to the top-right corner. requestLayout makes the
            // changed params take effect.
            if (mColorTag.getVisibility() == View.VISIBLE && mSpeedTextView.getVisibility() == View.VISIBLE) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            }
            mLayoutTag.requestLayout();
        }
    }

    @CallSuper
    @Override
    public void onBindViewModel(@NonNull MoreButtonComponentViewModel moreButtonComponentViewModel) {
        setOnClickListener(moreButtonComponentViewModel.getMoreClickListener());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (getView() != null) {
            return getView();
        }

        View layout = layoutInflater.inflate(R.layout.qmt_component_bottombar_more_button, viewGroup, false);
        mLayoutTag = layout.findViewById(R.id.layout_tag);
        mColorTag = layout.findViewById(R.id.color_tag);
        mSpeedTextView = layout.findViewById(R.id.speed_text_view);
        return layout;
    }

    @CallSuper
    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
    }
}
