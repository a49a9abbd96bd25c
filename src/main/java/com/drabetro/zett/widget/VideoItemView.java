/*
 * Video list item view: it inflates its layout into itself, caches the child views, and attaches
 * click and seek-bar listeners built around this view. After construction, init fills the title,
 * like count, comment count and account name from a ResBean's data and keeps a weak reference to
 * the player. showPlayerProgress reveals the seek bar and starts a background thread running a
 * progress task. onDestroy empties the player reference.
 */
package com.drabetro.zett.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.ClickDispatcher;

import com.drabetro.zett.R;
import com.drabetro.zett.databinding.ViewVideoItemViewBinding;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.player.SVPPlayerView;
import com.drabetro.zett.index.bean.ResDetail;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.utils.DisplayUtils;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.lang.ref.WeakReference;

import org.libpag.PAGView;

import com.drabetro.zett.video.listener.VideoElementClickListener;

import app.live.listener.SeekBarChangeListener;
import app.live.listener.VideoProgressRunnable;

@QAPMInstrumented
public class VideoItemView extends RelativeLayout {

    public final String simpleName = getClass().getSimpleName();

    /**
     * Holds the inflated layout. init reads videoTitleTv through it, while the other children are
     * looked up by id below.
     */
    public ViewVideoItemViewBinding binding;

    public ImageView coverImage;
    public ImageView playIcon;
    public PAGView pagView;

    /**
     * init writes the formatted like count into this view.
     */
    public TextView titleText;

    public View controlView;
    /**
     * init writes the comment count into this view.
     */
    public TextView durationText;

    public ImageView shareIcon;

    public LinearLayout bottomLayout;
    public TextView timeText;
    /**
     * init writes the media account name into this view.
     */
    public TextView likeText;
    public TextView commentText;
    public EditText inputEdit;

    public SeekBar progressSeekBar;

    public VideoItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // attachToRoot is true, so the layout's views become children of this view, which is why
        // the findViewById calls below can find them.
        binding = ViewVideoItemViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        coverImage = findViewById(R.id.icon_video_back);
        playIcon = findViewById(R.id.dz_image);
        pagView = findViewById(R.id.dz_pag);
        titleText = findViewById(R.id.dz_tv);

        controlView = findViewById(R.id.pl_ll);
        durationText = findViewById(R.id.pl_tv);

        shareIcon = findViewById(R.id.user_head_img);

        bottomLayout = findViewById(R.id.linear_share);
        timeText = findViewById(R.id.seek_time_total);
        likeText = findViewById(R.id.user_nick_tv);
        commentText = findViewById(R.id.tv_share_count);
        inputEdit = findViewById(R.id.edit_send_comment);

        progressSeekBar = findViewById(R.id.seek_progress);

        // Each of the six views gets its own ClickDispatcher instance, all built with this view
        // and the same argument 23.
        controlView.setOnClickListener(new ClickDispatcher(this, 23));
        coverImage.setOnClickListener(new ClickDispatcher(this, 23));
        playIcon.setOnClickListener(new ClickDispatcher(this, 23));
        bottomLayout.setOnClickListener(new ClickDispatcher(this, 23));
        shareIcon.setOnClickListener(new ClickDispatcher(this, 23));
        inputEdit.setOnClickListener(new ClickDispatcher(this, 23));

        progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, 2));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // CommonUtils.applyBottomPaddingInsets is re-run each time the view is attached to a
        // window, not once at construction.
        CommonUtils.applyBottomPaddingInsets(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Refers weakly to the player passed to init, so this view does not keep the player reachable
     * by itself.
     */
    public WeakReference weakContext;
    public ResBean resBean;
    public ResDetail resDetail;

    public void setBottomMargin(int marginDP){
        // The dp value is converted to pixels and applied as bottom padding, and the left, top and
        // right padding are set to 0, replacing any earlier values.
        setPadding(0, 0,0, DisplayUtils.dp2px(marginDP));
    }

    public VideoElementClickListener elementClickListener;
    public void setVideoElementClickListener(VideoElementClickListener listener){
        this.elementClickListener = listener;
    }

    public Long lastValue = 0L;
    public Long startValue = 0L;
    public final VideoProgressRunnable updateRunnable = new VideoProgressRunnable(this, 0);

    public boolean isPlaying = false;

    public int index;

    /**
     * bean and its data must be non-null, because resDetail is dereferenced right away for the
     * title.
     */
    public final void init(int index, ResBean bean, SVPPlayerView player) {
        this.index = index;
        resBean = bean;
        resDetail = bean.getData();
        weakContext = new WeakReference<>(player);
        binding.videoTitleTv.setText(resDetail.getTitle());
        // A like count of 0 leaves the text empty instead of showing 0; any other value goes
        // through CommonUtils.formatCount.
        titleText.setText(resDetail.getLikeNum() != 0 ? CommonUtils.formatCount(resDetail.getLikeNum()) : "");
        // The comment count is shown as a plain decimal, including 0.
        durationText.setText(String.valueOf(resDetail.getCommentNum()));
        // Without a media account the name text is not touched, so whatever an earlier init call
        // wrote stays visible.
        if (resDetail.getMediaAccount() != null) {
            likeText.setText(resDetail.getMediaAccount().getName());
        }
    }

    public final void showPlayerProgress() {
        progressSeekBar.setVisibility(VISIBLE);
        // Each call starts a fresh thread running a VideoProgressRunnable built with this view and
        // argument 1; threads started by earlier calls are not touched here.
        new Thread(new VideoProgressRunnable(this, 1)).start();
    }

    public final void onDestroy() {
        // The field is replaced with an empty reference rather than set to null, so later
        // weakContext.get() calls return null instead of throwing.
        weakContext = new WeakReference<>(null);
    }
}
