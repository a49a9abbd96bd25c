/*
 * Shows one video with a thumbnail and play button over a player, plus a title and a
 * related-content area, and switches the hosting activity between portrait and landscape full
 * screen. setVideo hands the video to the player; tapping the play icon hides the overlay and
 * starts the player. Zoom and back clicks from the player reach onClick, which calls setLandscape
 * or setPortrait. Those two keep the fullscreen flag, the player size, the window flags and the
 * LandViewCallback notice in step.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.zett.R;

public class VideoPendantView extends LinearLayout implements View.OnClickListener {

    private TvExoplayerView player;
    private ImageView thumbView, playIconView;
    private TextView titleView;
    private View relatedLayout;
    private boolean fullscreen;
    /**
     * Screen size read once at construction and used by both layouts; setLandscape swaps the two
     * values, which fits the rotated screen when they were read in portrait.
     */
    private int screenWidth;
    private int screenHeight;
    private LandViewCallback callback;

    public VideoPendantView(Context context) {
        this(context, null);
    }

    public VideoPendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The player and the thumbnail get the same full-width, DIMEN_200DP-high size, so the
     * thumbnail covers the player until play is tapped. The player sends its own button clicks to
     * this view.
     */
    private void initViews() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.video_pendant_layout, this);
        player = (TvExoplayerView) findViewById(R.id.view_localVideo);
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
        player.setLayoutParams(playerParams);
        player.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        player.setClickListener(this);

        thumbView = (ImageView) findViewById(R.id.thumb_view);
        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
        thumbView.setLayoutParams(thumbParams);
        thumbView.setScaleType(ImageView.ScaleType.FIT_XY);

        playIconView = (ImageView) findViewById(R.id.play_icon_view);
        playIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playIconView.setVisibility(View.GONE);
                thumbView.setVisibility(View.GONE);
                player.start();
            }
        });
        titleView = (TextView) findViewById(R.id.title);
        relatedLayout = findViewById(R.id.related_category_layout);
    }

    /**
     * Hides the player's back button for portrait, turns on size auto-detection and loads the
     * thumbnail with loading_default_bg as its placeholder before passing the URL and title to the
     * player.
     */
    public void setVideo(String videoTitle, String videoUrl, String videoThumb) {
        player.setVideoType(3);
        player.setVideoBackVisibility(View.GONE);//main vertical
        titleView.setText(videoTitle);
        ImageLoadUtils.displayImage(getContext(), videoThumb, thumbView, R.drawable.loading_default_bg, ImageOptionsUtils.getListOptions(8));
        player.setAutoDetectedVideoSize(true);
        player.play(videoUrl, videoTitle, false);
    }

    /**
     * Back always returns to portrait, while zoom goes to whichever orientation the fullscreen
     * flag says is not current.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_videoback:
                player.setVideoBackVisibility(View.GONE);//main vertical
                setReqOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.viewzoom:
                //视频全屏和竖屏转换
                if (fullscreen) {
                    player.setVideoBackVisibility(View.GONE);//main vertical
                    setReqOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    player.setVideoBackVisibility(View.VISIBLE);//main lanscape
                    setReqOriention(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;

            default:
                break;
        }
    }

    public void setOwner(String owner) {
        if (player != null) {
            player.setOwner(owner);
        }
    }

    /**
     * Any orientation other than landscape or portrait is ignored.
     */
    private void setReqOriention(int oriention) {
        if (oriention == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setLandscape();
        } else if (oriention == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setPortrait();
        }

    }

    /**
     * Needs an Activity context, as the cast fails otherwise. The callback hears of the change
     * first; then the title and related area are hidden, the rotation is requested, the player is
     * sized height by width and the window gets the full-screen flag.
     */
    private void setLandscape() {
        if (callback != null) {
            callback.onLandscape();
        }
        relatedLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullscreen = true;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenHeight, screenWidth);
        player.setLayoutParams(lp);
        player.setLandscapeLayout();
        ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverse of setLandscape. Window.setFlags with FLAG_FULLSCREEN as the mask changes only that
     * bit, and FLAG_LAYOUT_NO_LIMITS shares no bit with it, so this call clears full screen and
     * leaves the other window flags as they were.
     */
    public void setPortrait() {
        if (callback != null) {
            callback.onPortrait();
        }
        relatedLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        fullscreen = false;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, getResources().getDimensionPixelSize(R.dimen.DIMEN_200DP));
        player.setLayoutParams(lp);
        player.setPortraitLayout();
        ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Pauses the player in any state, but resumePlayer restarts it only once the overlay is gone.
     */
    public void pausePlayer() {
        player.pause();
    }

    public void resumePlayer() {
        // Restarts playback only once the play icon has been tapped.
        if (playIconView.getVisibility() == View.GONE) {
            player.start();
        }
    }

    public void setLandViewCallback(LandViewCallback landViewCallback) {
        this.callback = landViewCallback;
    }

    /**
     * True after setLandscape and false after setPortrait; starts false.
     */
    public boolean isFullscreen() {
        return fullscreen;
    }

    public interface LandViewCallback {
        void onLandscape();

        void onPortrait();
    }
}
