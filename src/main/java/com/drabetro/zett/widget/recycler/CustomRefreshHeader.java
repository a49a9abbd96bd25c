/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a PAG animation loaded from the
 * relogo.pag asset above a status text. While the header is dragged, onMoving keeps the animation
 * stopped at progress 0. onStartAnimator plays it once refreshing starts. onStateChanged switches
 * the text between the pull-down and refreshing strings. Detaching from the window stops playback.
 */
package com.drabetro.zett.widget.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * 自定义刷新头
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {

    private PAGView pag;
    private PAGFile pagFile;
    private TextView mHeaderText;
    private int layoutId = R.layout.refresh_header;

    public CustomRefreshHeader(Context context) {
        super(context, null, 0);
        initView();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The refresh layout reads this as the number of milliseconds to wait after finishing
        // before it closes the header.
        return 1000;
    }

    private void initView() {
        View.inflate(getContext(), layoutId, this);
        pag = findViewById(R.id.pag_refresh);
        mHeaderText = findViewById(R.id.tv_refresh);
        // The asset must exist under this name, because the returned file is used straight away.
        pagFile = PAGFile.Load(getContext().getAssets(), "relogo.pag");
        pagFile.setDuration(0);
        pag.setComposition(pagFile);
        // A repeat count of 0 makes PAGView loop without end, so playback continues until onMoving
        // or detaching stops it.
        pag.setRepeatCount(0);
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Runs on every drag step, which keeps the animation at its first frame until the refresh
        // animator starts.
        pag.stop();
        pag.setProgress(0);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        pag.play();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states, such as release-to-refresh or finished, keep whatever text was last set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText(getResources().getString(R.string.refresh_pulldown));
                break;
            case Refreshing:
                mHeaderText.setText(getResources().getString(R.string.refresh_refreshing));
                break;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pag.stop();
    }
}
