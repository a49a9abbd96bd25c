/*
 * Shows one media tile for a consultation detail: a thumbnail with an optional play button that
 * opens either a video player or a picture preview. The Activity constructors inflate the tile and
 * choose the click target from isPic. showThumb then loads the thumbnail or, when the item cannot
 * play, shows a transcoding notice and disables taps. For pictures, setImageList and the position
 * from showThumb or setPo give the preview its list and start index, both read at tap time.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabetro.cloud.activities.LiveVideoPalyActivity;
import com.drabetro.cloud.activities.PicPreviewActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ConsultDetailVideoView extends LinearLayout {
    public Activity activity;
    boolean isPic = false;
    boolean canPlay = false;
    private View itemView;
    private ImageView videoView;
    private ImageView playButton;
    private View transcodeText;
    private ArrayList<String> imageList;
    private int position;
    /**
     * Passed to each thumbnail load; none of its callbacks take any action.
     */
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    };

    public ConsultDetailVideoView(Activity context, boolean isPic, int mwidth, int myheight, boolean canPlay, String playUrl) {
        this(context, null, isPic, mwidth, myheight, canPlay, playUrl);
    }

    public ConsultDetailVideoView(Activity context, AttributeSet attrs, boolean isPic, int mwidth, int myheight, boolean canPlay, String playUrl) {
        super(context, attrs);
        // The activity is kept both in the public field and in a final local that the click
        // listener captures to start screens.
        final Activity myContext = activity = context;
        this.isPic = isPic;
        this.canPlay = canPlay;
        setOrientation(VERTICAL);
        itemView = LayoutInflater.from(context).inflate(
                R.layout.view_consult_video, null, true);
        videoView = (ImageView) itemView.findViewById(R.id.local_videoview);
        playButton = (ImageView) itemView
                .findViewById(R.id.local_videoview_btn);
        transcodeText = itemView.findViewById(R.id.videoview_text_transcode);
        boolean isMypic = isPic;
        if (isPic) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video tap opens LiveVideoPalyActivity with playUrl and an empty title. A
                // picture tap opens PicPreviewActivity at the stored position and applies the
                // transition animation.
                if (!isMypic) {
                    Intent intent = new Intent(myContext, LiveVideoPalyActivity.class);
                    intent.putExtra("url", playUrl);
                    intent.putExtra("title", "");
                    myContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(myContext,
                            PicPreviewActivity.class);
                    intent.putStringArrayListExtra("photoList", getImageList());
                    intent.putExtra("index", getPo());
                    myContext.startActivity(intent);
                    AnimationUtil.setAcitiityAnimation(myContext, 0);
                }
            }
        });

        addView(itemView);
    }

    /**
     * Used by XML inflation. It inflates nothing, so the child view fields stay null and showThumb
     * works only after an Activity constructor.
     */
    public ConsultDetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showThumb(String thumb, int position) {
        this.position = position;
        // canPlay is fixed at construction. When it is false, the tile stays unclickable and loads
        // no image.
        if (canPlay) {
            transcodeText.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            itemView.setClickable(true);
            ImageLoader.getInstance().displayImage(thumb, videoView, ImageOptionsUtils.getListOptions(0), imageLoadingListener);
        } else {
            playButton.setVisibility(View.GONE);
            itemView.setClickable(false);
            transcodeText.setVisibility(View.VISIBLE);
        }
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public int getPo() {
        return position;
    }

    public void setPo(int po) {
        this.position = po;
    }

}
