/*
 * A pull-to-refresh header for SmartRefreshLayout that drives a PAG animation and a status label
 * from the layout's callbacks. Dragging keeps the animation stopped at its first frame, the start
 * of the refresh animator plays it, and detaching from the window stops it. pagView and statusText
 * must be assigned before the layout calls into this header.
 */
package snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public final class PagRefreshHeader extends SimpleComponent implements RefreshHeader {
    public PAGFile pagFile;
    public PAGView pagView;

    public TextView statusText;

    @Override
    public final void onStateChanged(RefreshLayout smartRefreshLayout, RefreshState oldState, RefreshState newState) {
        // Only None, PullDownToRefresh and Refreshing change the label, and the first two share
        // one string; other states keep whatever text was set last.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                this.statusText.setText(getResources().getString(2131821193));
                return;

            case Refreshing:
                this.statusText.setText(getResources().getString(2131821194));
                return;

            default:
                return;
        }
    }

    @Override
    public final void onStartAnimator(RefreshLayout container, int height, int maxHeight) {
        this.pagView.play();
    }

    @Override
    public final void onMoving(boolean dragging, float fraction, int offset, int height, int maxHeight) {
        super.onMoving(dragging, fraction, offset, height, maxHeight);
        // This runs on every drag step, so the animation is held at progress 0 and starts from its
        // beginning when onStartAnimator plays it.
        this.pagView.stop();
        this.pagView.setProgress(0.0d);
    }

    @Override
    public final int onFinish(RefreshLayout container, boolean success) {
        // Tells the layout to wait 1000 ms before closing the header, whether or not the refresh
        // succeeded.
        return 1000;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.pagView.stop();
    }

    public PagRefreshHeader(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
