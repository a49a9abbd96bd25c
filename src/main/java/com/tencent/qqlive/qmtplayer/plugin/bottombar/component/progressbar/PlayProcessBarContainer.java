/*
 * A RelativeLayout that inflates its layout into itself at construction and keeps the
 * PlayProcessBar found by its seekbar id.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qmtplayer.plugin.bottombar.R;

public class PlayProcessBarContainer extends RelativeLayout {

    private static final String TAG = "PlayProcessBarContainer";

    private PlayProcessBar mPlayProcessBar;

    public PlayProcessBarContainer(Context context) {
        this(context, null);
    }

    public PlayProcessBarContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayProcessBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        mPlayProcessBar = findViewById(R.id.player_fullscreen_seekbar);
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are initialized
     * and must not depend on them.
     */
    public int getLayoutId() {
        return R.layout.qmt_bottombar_processbar_container;
    }
}
