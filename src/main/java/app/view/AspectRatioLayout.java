/*
 * Sizes a FrameLayout to fit the largest box with the video's aspect ratio inside the space
 * offered, and forces its children to that exact size.
 */
package app.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.tools.utils.TaskExecutor;

import app.playback.DispatchRunnable;

public final class AspectRatioLayout extends FrameLayout {
    public int videoHeight;
    public int videoWidth;

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public final void setVideoSize(int width, int height) {
        // Non-positive or unchanged sizes are ignored, so the runnable is posted only on a real
        // change.
        if (width > 0 && height > 0 && (width != this.videoWidth || height != this.videoHeight)) {
            this.videoWidth = width;
            this.videoHeight = height;
            TaskExecutor.getInstance().post(new DispatchRunnable(this, 11));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a valid video size is known, normal FrameLayout measuring applies.
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Shrink one side so the layout keeps the video's aspect ratio.
        if (this.videoWidth * height > this.videoHeight * width) {
            height = (this.videoHeight * width) / this.videoWidth;
        } else {
            width = (this.videoWidth * height) / this.videoHeight;
        }
        try {
            setMeasuredDimension(width, height);
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Children are forced to the computed size.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
