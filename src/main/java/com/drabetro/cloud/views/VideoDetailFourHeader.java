/*
 * Header bar for a video detail screen that inflates detail_video_four_header into itself and
 * exposes its title text and a close button, whose click handling the caller supplies through
 * setVideoCloseClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.zett.R;

public class VideoDetailFourHeader extends FrameLayout {
    private TextView titleView;
    private ImageView closeView;

    public VideoDetailFourHeader(Context context) {
        super(context);
        init(context);
    }

    public VideoDetailFourHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDetailFourHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this, so the title and close views exist before either setter is
     * used.
     */
    private void init(Context context) {
        inflate(context, R.layout.detail_video_four_header, this);
        titleView = (TextView) findViewById(R.id.video_detail_title);
        closeView = (ImageView) findViewById(R.id.tiny_video_close);
    }
    public void setVideoCloseClickListener(View.OnClickListener closeClickListener){
        closeView.setOnClickListener(closeClickListener);
    }
    public void setTitle(String tilte){
        titleView.setText(tilte);
    }
}
