package com.drabetro.zett.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.drabetro.zett.utils.MediaPlayerInstance;

import java.lang.ref.WeakReference;

/**
 * Keeps the one floating audio player (EnFloatingView) and moves it into the content frame of the
 * activity it is attached to. Removing it stops the audio.
 */
public class FloatingView implements IFloatingView {
    /**
     * Created with the class, so the whole app shares one player.
     */
    private static final FloatingView INSTANCE = new FloatingView();

    private EnFloatingView mEnFloatingView;
    /**
     * Weak, so a finished activity's frame is not kept alive by this singleton.
     */
    private WeakReference<FrameLayout> mContainer;

    public static FloatingView get() {
        return INSTANCE;
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView add() {
        if (mEnFloatingView == null) {
            // Built on the application context, so it moves between activities without holding any
            // of them.
            mEnFloatingView = new EnFloatingView(Utils.getApp());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            // 13dp from the start edge and 60dp above the bottom; at density 3 that is 39px and
            // 180px.
            params.setMargins(SizeUtils.dp2px(13), 0, 0, SizeUtils.dp2px(60));
            mEnFloatingView.setLayoutParams(params);
            // The player's own close goes through remove(), so the audio stops too.
            mEnFloatingView.setDialogRemoveListener(this::remove);
            FrameLayout container = getContainer();
            // With no container yet, the view stays unattached until attach() places it.
            if (container != null) container.addView(mEnFloatingView);
        }
        return this;
    }

    @Override
    public void remove() {
        // Runs even when no view exists.
        MediaPlayerInstance.getIntance().removeMediaPlayTime();
        if (mEnFloatingView != null && mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        // Cleared so the next add() builds a fresh view.
        mEnFloatingView = null;
    }

    @Override
    public FloatingView attach(Activity activity) {
        return attach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        // Remembers the container so a later add() can place the view there.
        if (container == null || mEnFloatingView == null) {
            mContainer = new WeakReference<>(container);
            return this;
        }
        if (mEnFloatingView.getParent() == container) return this;
        // A view can have only one parent; adding it while it still has one throws.
        if (mEnFloatingView.getParent() != null) ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        mContainer = new WeakReference<>(container);
        container.addView(mEnFloatingView);
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // Forget the container only if it is the one remembered.
        if (getContainer() == container) mContainer = null;
        return this;
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }
}
