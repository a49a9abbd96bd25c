/*
 * Shows a floating audio-player panel inflated from a layout. It holds a scrolling title, the
 * elapsed time and a play/pause button driven by the shared MediaPlayerInstance, and it switches
 * between an expanded panel (rlDialogUp) and a small shrink icon. When setTitle has stored a
 * non-empty id, tapping the content collapses the panel and posts a content-info request; a
 * successful reply opens the details web screen. Removal is left to a DialogRemoveListener that
 * the host sets. Play/pause and remove taps are broadcast on the default EventBus as one-element
 * String arrays. Hosts feed the display through setTitle and setTime, and call setPlayerIcon to
 * bring the icon in line with the player.
 */
package com.drabetro.zett.floatingview;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.bean.DetailsWebBean;
import com.drabetro.zett.bean.PushBean;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.utils.MediaPlayerInstance;
import com.drabetro.zett.utils.SysUtils;
import com.drabetro.zett.weight.MarqueeView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EnFloatingView extends FrameLayout {

    private TextView tvDialogTime;
    private AppCompatImageView ivDialogClose;
    private AppCompatImageView ivDialogShrink;
    private RelativeLayout rlDialogUp;
    private MarqueeView mTvDialogTitle;
    private AppCompatImageView mIvDialogPlayIcon;
    private LinearLayoutCompat mLlDialogContent;
    private Context mContext;
    /**
     * Starts empty, so content taps do nothing until setTitle supplies a non-empty id.
     */
    private String mContentId;//内容ID

    /**
     * Inflates layoutId into this frame, so the layout must provide every view id looked up below.
     */
    public EnFloatingView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);
        mContentId = "";
        mContext = context;
        inflate(context, layoutId, this);
        tvDialogTime = (TextView) findViewById(R.id.tv_dialog_time);
        ivDialogClose = (AppCompatImageView) findViewById(R.id.iv_dialog_close);
        ivDialogShrink = (AppCompatImageView) findViewById(R.id.iv_dialog_shrink);
        rlDialogUp = (RelativeLayout) findViewById(R.id.rl_dialog_up);
        mTvDialogTitle = (MarqueeView) findViewById(R.id.tv_dialog_title);
        mIvDialogPlayIcon = (AppCompatImageView) findViewById(R.id.iv_dialog_play_icon);
        mLlDialogContent = (LinearLayoutCompat) findViewById(R.id.ll_dialog_content);
        // Acts only when a remove listener is set. The event is posted after the listener runs, so
        // subscribers receive it after the host has handled removal.
        findViewById(R.id.iv_dialog_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogRemoveListener != null) {
                    mDialogRemoveListener.remove();
                    EventBus.getDefault().post(new String[]{"悬浮窗音频关闭"});
                }
            }
        });
        // Flips the shared player according to its current state, then redraws the icon from the
        // new state and posts an event so other subscribers can update.
        mIvDialogPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaPlayerInstance.getIntance().isPlaying()) {
                    MediaPlayerInstance.getIntance().pause();
                } else {
                    MediaPlayerInstance.getIntance().start();
                }
                setPlayerIcon();
                EventBus.getDefault().post(new String[]{"悬浮窗音频管理"});
            }
        });

        // Expands the panel. The up animation runs on the shrink icon, and the panel appears and
        // the icon hides only in onAnimationEnd, so the expanded state shows once the animation
        // finishes.
        ivDialogShrink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_dialog_music_up);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rlDialogUp.setVisibility(VISIBLE);
                        ivDialogShrink.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ivDialogShrink.startAnimation(animation);
            }
        });
        ivDialogClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMax();
            }
        });
        // Ignored while mContentId is null or empty. Otherwise it collapses the panel at once,
        // with no animation, before the detail request is sent.
        mLlDialogContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mContentId)) {
                    closeMax();
                    skipSystemDetail(context, mContentId);
                }
            }
        });
    }

    /**
     * Uses R.layout.dialog_music as the panel layout.
     */
    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.dialog_music);
        mContext = context;
    }

    /* 获取详情*/
    private void skipSystemDetail(Context context, String rsID) {
        HttpParams params = new HttpParams();
        params.put("contentId", rsID, new boolean[0]);
        params.put("siteId", MyApplication.Companion.getGetLanguageChinese(), new boolean[0]);
        // Guests send no memberId at all, rather than an empty one.
        if (MyApplication.Companion.getUserInfoBean() != null) {
            params.put("memberId", MyApplication.Companion.getUserInfoBean().getCid(), new boolean[0]);
        }
        params.put("device", "ANDROID", new boolean[0]);
        OkGo.<String>post(IPConfig.INSTANCE.getCONTENTGETCONTENTINFO())
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parse or field errors are caught and only printed, so a bad reply leads
                        // to no navigation and no message.
                        try {
                            Gson gson = new Gson();
                            PushBean pushBean = gson.fromJson(response.body(), PushBean.class);
                            // Any code other than "1" is dropped silently.
                            if (pushBean.getCode().equals("1")) {
                                PushBean.ResultBean result = pushBean.getResult();
                                DetailsWebBean detailsWebBean = new DetailsWebBean();
                                detailsWebBean.setContentUrl(result.getContentUrl());
                                detailsWebBean.setContentId(result.getCid());
                                detailsWebBean.setIsDigg(result.getIsDigg());
                                detailsWebBean.setIsCollection(result.getIsCollection());
                                detailsWebBean.setIsOpenComment(result.getIsOpenComment());
                                detailsWebBean.setImg(result.getShareImage());
                                detailsWebBean.setTitle(result.getTitle());
                                detailsWebBean.setContent(result.getAbstarcts());
                                detailsWebBean.setType(result.getType());
                                detailsWebBean.setEcommerceUrl(result.getEcommerceUrl());
                                SysUtils.intentDetailsWebActivity(context, detailsWebBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors get only the callback's default handling.
                        super.onError(response);
                    }
                });
    }

    /*关闭最大化*/
    public void closeAnimMax() {
        if (rlDialogUp.getVisibility() == VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_dialog_music);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlDialogUp.setVisibility(GONE);
                    ivDialogShrink.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rlDialogUp.startAnimation(animation);
        }
    }

    /**
     * Swaps the panel for the shrink icon immediately. It is a no-op when the panel is already
     * hidden, so it can be called repeatedly.
     */
    public void closeMax() {
        if (rlDialogUp.getVisibility() == VISIBLE) {
            rlDialogUp.setVisibility(GONE);
            ivDialogShrink.setVisibility(VISIBLE);
        }
    }

    /** 设置已经播放的时间 */
    public void setTime(String time) {
        // Shows the string as given, with no formatting.
        tvDialogTime.setText(time);
    }

    /**
     * 设置暂停播放 当前播放 按钮
     */
    public void setPlayerIcon() {
        // The icon comes from the player's live state, so call this after any start or pause made
        // elsewhere.
        if (MediaPlayerInstance.getIntance().isPlaying()) {
            mIvDialogPlayIcon.setImageResource(R.mipmap.musci_play_bf);
        } else {
            mIvDialogPlayIcon.setImageResource(R.mipmap.musci_play_zt);
        }
    }

    /**
     * Stores the id together with the title. A null or empty id turns off the content tap, because
     * TextUtils.isEmpty is true for both.
     */
    public void setTitle(String title, String id) {
        mTvDialogTitle.setContent(title);
        mContentId = id;
    }

    /**
     * Set through setDialogRemoveListener. While it is null, the remove button does nothing and
     * posts no event.
     */
    public DialogRemoveListener mDialogRemoveListener;

    /* 设置移除监听 */
    public void setDialogRemoveListener(DialogRemoveListener dialogRemoveListener) {
        mDialogRemoveListener = dialogRemoveListener;
    }

    /**
     * Callback the host implements to take the panel away when the remove button is tapped.
     */
    public interface DialogRemoveListener {

        void remove();
    }
}
