/*
 * Shows the thumbnail area of a news list item with overlay tags and decides what a tap on the
 * center tag does. The layout is fixed at construction by the styleable's first attribute, and
 * bindItem branches on that style and on the item's app id. bindItem hides all tags first, so a
 * reused view does not keep tags from its previous item. Video and live items play inline in the
 * owning ListView through VideoPlayerManager, audio items call the registered
 * OnCenterClickListener, and other items forward to the ListView's item click.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.listvideoplayer.VideoPlayerManager;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsItemCenterView extends RelativeLayout {

    private ImageView thumbView;
    private RelativeLayout centerTagLayout;
    private TextView picTagText;
    private TextView durationText;
    private TextView liveStatusTag;
    private LinearLayout liveStartLayout;
    private TextView liveStartIcon;
    private TextView liveStartTimeText;
    /**
     * Read once from attributes: 1 is the big-picture layout, 2 shows only the image with no tags
     * or click handling, and other values use the left-picture layout.
     */
    private int layoutStyle;
    private OnCenterClickListener clickListener;

    public NewsItemCenterView(Context context) {
        this(context, null);
    }

    public NewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NewsItemCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NewsItemCenterView);
        // Index 0 of the styleable, defaulting to 0, which selects the left-picture layout.
        layoutStyle = ta.getInt(0, 0);
        if (layoutStyle == 1) {
            inflate(getContext(), R.layout.view_news_item_style_big_pic_center, this);
        } else {
            inflate(getContext(), R.layout.view_news_item_style_left_pic_center, this);
        }
        ta.recycle();
        thumbView = (ImageView) findViewById(R.id.news_item_thumb);
        centerTagLayout = (RelativeLayout) findViewById(R.id.news_item_center_tag);
        picTagText = (TextView) findViewById(R.id.news_item_center_pic);
        durationText = (TextView) findViewById(R.id.news_item_video_play_time);
        liveStatusTag = (TextView) findViewById(R.id.news_item_live_status_tag);
        liveStartLayout = (LinearLayout) findViewById(R.id.news_item_ll_live_start_time);
        liveStartIcon = (TextView) findViewById(R.id.news_item_live_start_time_icon);
        liveStartTimeText = (TextView) findViewById(R.id.news_item_live_start_time);
        // Tags start hidden; the clock icon is set up once but kept hidden.
        hideTags();
        BgTool.setTextColorAndIcon(getContext(), liveStartIcon, R.string.text_icon_clock, R.color.color_ffffff, true);
        liveStartIcon.setVisibility(GONE);
    }

    private void hideTags() {
        centerTagLayout.setVisibility(GONE);
        durationText.setVisibility(GONE);
        liveStatusTag.setVisibility(GONE);
        liveStartLayout.setVisibility(GONE);
    }


    /**
     * position excludes list headers; the default branch adds the header count before calling
     * performItemClick.
     */
    public void bindItem(final NewItem newItem, final int position, final ListView listView) {
        hideTags();
        // An item with no thumbnail hides the whole view, except for app ids 5 and 4, which stay
        // visible and still pass their thumb to ImageLoadUtils.
        if (StringUtils.isEmpty(newItem.getThumb()) && newItem.getAppid() != 5 && newItem.getAppid() != 4) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(getContext(), newItem.getThumb(), thumbView, R.drawable.card_loading_default_bg, ImageOptionsUtils.getListOptions(10));
        }
        // Style 2 stops after the image, so no tag is shown and no new click listener is set.
        if (layoutStyle == 2) {
            return;
        }
        switch (newItem.getAppid()) {
            case 4:
                centerTagLayout.setVisibility(VISIBLE);
                durationText.setVisibility(VISIBLE);
                BgTool.setTextColorAndIcon(getContext(), picTagText, R.string.text_icon_play, R.color.color_ffffff, true);
                // A missing duration hides the time text; "--:--" is set but not shown.
                if (StringUtils.isEmpty(newItem.getPalytime())) {
                    durationText.setText("--:--");
                    durationText.setVisibility(GONE);
                } else {
                    durationText.setText(newItem.getPalytime());
                }
                centerTagLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks without a video URL do nothing; this passes false as the last
                        // flag, where the live branch passes whether live_stat is 4.
                        if (!StringUtils.isEmpty(newItem.getVideo())) {
                            VideoPlayerManager.getInstance().play(
                                    listView,
                                    R.id.video_container,
                                    position,
                                    newItem.getVideo(),
                                    "",
                                    newItem.getThumb(),
                                    ImageLoader.getInstance(),
                                    false);
                        }
                    }
                });
                thumbView.setVisibility(VISIBLE);
                // Without a video URL, the play tag stays only in the non-big-picture layouts;
                // with a URL it is always shown.
                if (StringUtils.isEmpty(newItem.getVideo())) {
                    if (layoutStyle != 1) {
                        centerTagLayout.setVisibility(VISIBLE);
                    } else {
                        centerTagLayout.setVisibility(GONE);
                    }
                } else {
                    centerTagLayout.setVisibility(VISIBLE);
                }
                break;
            case 11:
                centerTagLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays only when live_is_start is nonzero and a URL exists; the last flag
                        // is true only when live_stat is 4.
                        if (newItem.getLive_is_start() != 0 && !StringUtils.isEmpty(newItem.getVideo())) {
                            VideoPlayerManager.getInstance().play(
                                    listView,
                                    R.id.video_container,
                                    position,
                                    newItem.getVideo(),
                                    "",
                                    newItem.getThumb(),
                                    ImageLoader.getInstance(),
                                    newItem.getLive_stat() == 4);
                        }
                    }
                });
                thumbView.setVisibility(VISIBLE);
                if (StringUtils.isEmpty(newItem.getVideo())) {
                    if (layoutStyle != 1) {
                        centerTagLayout.setVisibility(VISIBLE);
                    } else {
                        centerTagLayout.setVisibility(GONE);
                    }
                } else {
                    centerTagLayout.setVisibility(VISIBLE);
                }
                showLiveState(-1, newItem.getLive_starttime());
                break;
            case 5:
                // Audio items hand the tap to the external listener and do nothing if none is set.
                centerTagLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            clickListener.onNewsItemCenterViewCenterClickListener();
                        }
                    }
                });
                break;

            default:
                centerTagLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Simulates a list row click. ListView positions count header views, so
                        // position is shifted by getHeaderViewsCount; e.g. position 2 with one
                        // header becomes 3.
                        listView.performItemClick(
                                (View) thumbView.getParent(),
                                position + listView.getHeaderViewsCount(),
                                position + listView.getHeaderViewsCount());
                    }
                });

                break;
        }

        // Only the big-picture style does extra work: its size is recalculated, and audio and live
        // items get their own tags.
        switch (layoutStyle) {
            case 1:
                adjustAspectRatio();
                if (newItem.getAppid() == 5) {
                    centerTagLayout.setVisibility(VISIBLE);
                    BgTool.setTextColorAndIcon(getContext(), picTagText, R.string.text_icon_listen, R.color.color_ffffff, true);
                } else if (newItem.getAppid() == 11) {
                    liveStatusTag.setVisibility(VISIBLE);
                    liveStartLayout.setVisibility(VISIBLE);
                    BgTool.setTextColorAndIcon(getContext(), picTagText, R.string.text_icon_live, R.color.color_ffffff, true);
                    showLiveState(newItem.getLive_is_start(), newItem.getLive_starttime());
                }
                break;
        }

    }

    /**
     * 按屏幕宽度设置16:9的尺寸
     */
    private void adjustAspectRatio() {
        // Width is the screen width minus 10dp on each side, split into 16 units, and height is 9
        // of those units. Example: 1080px wide with 10dp = 30px gives (1080 - 60) / 16 = 63.75, so
        // 1020 x 573 after truncation. The cast needs this view to sit in a RelativeLayout parent.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        float space = (screenWidth - getContext().getResources().getDimension(R.dimen.DIMEN_10DP) * 2) / 16f;
        LayoutParams iv_thumbLayoutParams = (LayoutParams) getLayoutParams();
        iv_thumbLayoutParams.width = (int) (space * 16);
        iv_thumbLayoutParams.height = (int) (space * 9);
        setLayoutParams(iv_thumbLayoutParams);
    }

    private void showLiveState(int start, String time) {

        GradientDrawable myGrad = (GradientDrawable) liveStatusTag.getBackground().mutate();
        liveStartLayout.setVisibility(GONE);
        liveStatusTag.setVisibility(GONE);
    }

    /**
     * Holds one listener; a later call replaces it, and null turns off the audio tap.
     */
    public void setOnNewsItemCenterViewCenterClickListener(OnCenterClickListener l) {
        this.clickListener = l;
    }

    /**
     * Callback used by the center tag of audio items (app id 5).
     */
    public interface OnCenterClickListener {
        void onNewsItemCenterViewCenterClickListener();
    }

}
