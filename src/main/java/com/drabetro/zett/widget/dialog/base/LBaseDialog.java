package com.drabetro.zett.widget.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Dialog whose content the subclass builds; the builder carries where it sits (gravity), the size
 * of its container, the window animation and whether it covers the status bar.
 */
public abstract class LBaseDialog extends BaseWindow implements ILDialog {
    public Builder mBuilder;
    public FrameLayout mViewContainer;

    public LBaseDialog(Context context, Builder builder) {
        super(context);
        this.mBuilder = builder;
        // Whether back and outside touches dismiss the dialog comes from the builder.
        setCancelable(builder.cancelable);
    }

    public LBaseDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.mBuilder = builder;
        setCancelable(builder.cancelable);
    }

    @Override
    public void initContentView() {
        // The container is made once and reused on later calls.
        if (mViewContainer == null) {
            mViewContainer = new FrameLayout(mContext);
        }
        setContentView(mViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = createContentView();
        // Without container params, the content fills the width and wraps its height.
        FrameLayout.LayoutParams params = mBuilder.containerParams != null ? mBuilder.containerParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewContainer.addView(content, params);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The window takes the container's width, so a fixed-width container gives a fixed-width
        // dialog. Height always wraps.
        window.setLayout(params.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravityOf(mBuilder.gravity));
        // 0 keeps the theme's window animation.
        if (mBuilder.windowAnimations != 0) {
            window.setWindowAnimations(mBuilder.windowAnimations);
        }
        if (mBuilder.fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int gravityOf(LGravity gravity) {
        // A null gravity centres the dialog, and so does any value not listed below.
        if (gravity == null) {
            return Gravity.CENTER;
        }
        switch (gravity) {
            case TOP:
                return Gravity.TOP;
            case BOTTOM:
                return Gravity.BOTTOM;
            case RIGHT_BOTTOM:
                // END rather than RIGHT, so right-hand placements flip in right-to-left layouts.
                return Gravity.END | Gravity.BOTTOM;
            case RIGHT:
                return Gravity.END;
            case BOTTOM_CENTER:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case RIGHT_CENTER:
                return Gravity.END | Gravity.CENTER_VERTICAL;
            default:
                return Gravity.CENTER;
        }
    }

    public abstract static class Builder {
        public Context context;
        public View contentView;
        public int windowAnimations;
        public boolean fullscreen;
        /**
         * Defaults are cancelable, centred, no animation and not fullscreen.
         */
        public boolean cancelable = true;
        public LGravity gravity = LGravity.CENTER;
        public FrameLayout.LayoutParams containerParams;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(LGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setContainerParams(FrameLayout.LayoutParams containerParams) {
            this.containerParams = containerParams;
            return this;
        }

        public abstract LBaseDialog create();
    }
}
