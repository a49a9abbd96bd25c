/*
 * Runs one player event on the logo dispatcher's handler thread. It looks up the event id in the
 * dispatcher's handlers map, wraps the arguments in a Message, and switches on the entry's action
 * number. Action 0 rebuilds the dark logo draw state from the VideoSource carried in the event.
 * Action 1 marks the dispatcher resumed and starts flicker, and action 2 moves layout tracking to
 * a new container view. Actions 3 to 5 clear resumed and stop the draw state, and any other action
 * stops everything and detaches the view and pending handler work. Every branch reads or writes
 * the owning dispatcher's resumed, logoPlugin and videoView fields.
 */
package player.logo;

import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import app.playback.LogoDrawState;
import app.playback.SwitchRunnable;
import logging.Logger;
import playercontext.FeatureContext;
import app.player.ContainerHolder;
import app.player.FlagHolder;
import app.player.VideoSource;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKDarkLogoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadPool;

/**
 * Captures the event fields when it is created, so the arguments reach the handler thread as they
 * were at post time.
 */
public final class EventTask implements Runnable {
    public final int arg1;
    public final int arg2;
    public final LogoEventDispatcher logoEventDispatcher;
    public final int msgType;
    public final Object obj;

    public EventTask(LogoEventDispatcher logoEventDispatcher, int msgType, int arg1, int arg2, Object obj) {
        this.logoEventDispatcher = logoEventDispatcher;
        this.msgType = msgType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.obj = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogoEventDispatcher logoEventDispatcher = this.logoEventDispatcher;
        // Event ids without an entry are dropped here, so only ids registered in the dispatcher's
        // constructor have any effect.
        HandlerEntry handlerEntry = (HandlerEntry) logoEventDispatcher.handlers.get(this.msgType);
        if (handlerEntry == null) {
            return;
        }
        Message message = new Message();
        message.what = this.msgType;
        message.arg1 = this.arg1;
        message.arg2 = this.arg2;
        message.obj = this.obj;
        LogoEventDispatcher logoEventDispatcher2 = handlerEntry.owner;
        int i = handlerEntry.action;
        switch (i) {
            case 0:
                TVKNetVideoInfo videoInfo = ((VideoSource) message.obj).videoInfo;
                // The old draw state is stopped before the type checks, so a video without VOD
                // dark logo info leaves no draw state at all.
                logoEventDispatcher2.stopPlugin();
                if (!(videoInfo instanceof TVKVodVideoInfo)) {
                    return;
                }
                TVKDarkLogoInfo darkLogoInfo = ((TVKVodVideoInfo) videoInfo).getDarkLogoInfo();
                if (darkLogoInfo == null) {
                    return;
                }
                FeatureContext host = logoEventDispatcher2.host;
                LogoDrawState logoDrawState = new LogoDrawState(host, logoEventDispatcher2.videoView);
                // The new draw state is installed as logoPlugin before its logo data is checked,
                // so it stays installed even when the checks below only log a warning.
                logoEventDispatcher2.logoPlugin = logoDrawState;
                logoDrawState.darkLogoInfo = darkLogoInfo;
                TVKDarkLogoInfo.FlickerInfo flickerInfo = darkLogoInfo.getFlickerInfo();
                Logger logger = logoDrawState.logger;
                if (flickerInfo != null && !TextUtils.isEmpty(darkLogoInfo.getLogo())) {
                    logoDrawState.flickerGapMs = logoDrawState.darkLogoInfo.getFlickerInfo().getGapMs();
                    logoDrawState.flickerDurationMs = logoDrawState.darkLogoInfo.getFlickerInfo().getDurationMs();
                    // Both the flicker gap and the flicker duration must be positive; if either is
                    // 0, no bitmap is built.
                    if (logoDrawState.flickerGapMs > 0L && logoDrawState.flickerDurationMs > 0L) {
                        byte[] decode = Base64.decode(logoDrawState.darkLogoInfo.getLogo(), 0);
                        if (decode == null) {
                            logger.warn("updateDarkLogoInfo, dark logo bytes is null");
                        } else {
                            logoDrawState.logoBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                            if (logoDrawState.logoBitmap == null) {
                                logger.warn("updateDarkLogoInfo, dark logo bitmap is null");
                            } else {
                                // The drawable uses the bitmap's own density and repeats along
                                // both axes, so the logo tiles across whatever bounds it is drawn
                                // into.
                                logoDrawState.logoDrawable = new BitmapDrawable(host.getContext().getResources(), logoDrawState.logoBitmap);
                                logoDrawState.logoDrawable.setTargetDensity(logoDrawState.logoBitmap.getDensity());
                                BitmapDrawable bitmapDrawable = logoDrawState.logoDrawable;
                                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                                bitmapDrawable.setTileModeXY(tileMode, tileMode);
                                logoDrawState.logoDrawable.setDither(true);
                                logoDrawState.refreshLogo();
                            }
                        }
                    } else {
                        logger.warn("updateDarkLogoInfo, dark logo flicker interval or duration is invalid");
                    }
                } else {
                    logger.warn("updateDarkLogoInfo, dark logo info is null");
                }
                // Flicker starts at once only if a resume event has already arrived; otherwise the
                // next action 1 starts it.
                if (logoEventDispatcher2.resumed) {
                    logoEventDispatcher2.logoPlugin.startFlickerTimer();
                }
                return;
            case 1:
                // Resumed is recorded even when flicker does not start, so a draw state built
                // later by action 0 starts flickering straight away.
                logoEventDispatcher2.resumed = true;
                Object obj2 = message.obj;
                boolean shouldStart;
                // A FlagHolder can stop the start through its enabled field; any other payload,
                // including null, starts flicker.
                if (!(obj2 instanceof FlagHolder)) {
                    shouldStart = true;
                } else {
                    shouldStart = ((FlagHolder) obj2).enabled;
                }
                if (shouldStart) {
                    LogoDrawState resumedState = logoEventDispatcher2.logoPlugin;
                    if (resumedState != null) {
                        resumedState.startFlickerTimer();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                com.google.android.material.bottomappbar.a_2 layoutListener = logoEventDispatcher2.layoutListener;
                Object obj3 = message.obj;
                // A payload that is not a ContainerHolder leaves the current view and listener
                // untouched.
                if (!(obj3 instanceof ContainerHolder)) {
                    return;
                }
                ViewGroup viewGroup = ((ContainerHolder) obj3).container;
                View view = logoEventDispatcher2.videoView;
                // The layout listener moves from the old view to the new one, so only the current
                // container reports layout changes.
                if (view != null) {
                    view.removeOnLayoutChangeListener(layoutListener);
                }
                logoEventDispatcher2.videoView = viewGroup;
                if (viewGroup != null) {
                    viewGroup.addOnLayoutChangeListener(layoutListener);
                }
                LogoDrawState drawState = logoEventDispatcher2.logoPlugin;
                // The draw state is updated only when the container actually changed, so a
                // repeated event with the same view does nothing further.
                if (drawState == null || viewGroup == drawState.videoView) {
                    return;
                }
                Logger drawLogger = drawState.logger;
                drawLogger.info("updateVideoView, videoView=" + viewGroup);
                drawState.videoView = viewGroup;
                boolean supportsLogoView;
                // A view can host the logo when it is an ITVKVideoViewBase that has a logo view or
                // displays through a TextureView.
                if (viewGroup instanceof ITVKVideoViewBase) {
                    ITVKVideoViewBase videoViewBase = (ITVKVideoViewBase) viewGroup;
                    supportsLogoView = videoViewBase.getLogoView() != null
                            || videoViewBase.getCurrentDisplayView() instanceof TextureView;
                } else {
                    supportsLogoView = false;
                }
                drawState.supportsLogoView = supportsLogoView;
                // A null container hands the draw state to the TVKThreadPool worker as
                // SwitchRunnable action 1; otherwise the logo is redrawn at once.
                if (drawState.videoView == null) {
                    TVKThreadPool.getInstance().a(new SwitchRunnable(drawState, 1));
                } else {
                    drawState.refreshLogo();
                }
                int width;
                int height = 0;
                // A null container is reported as a 0 by 0 size.
                if (viewGroup == null) {
                    width = 0;
                } else {
                    width = viewGroup.getWidth();
                }
                if (viewGroup != null) {
                    height = viewGroup.getHeight();
                }
                drawState.onViewSizeChanged(width, height);
                return;
            case 3:
            case 4:
            case 5:
                // With resumed cleared, the next action 0 builds a draw state without starting
                // flicker.
                logoEventDispatcher2.resumed = false;
                logoEventDispatcher2.stopPlugin();
                return;
            default:
                // Final cleanup: stops the draw state, drops the layout listener and the view, and
                // removes every pending callback and message from the handler, since a null token
                // matches all of them.
                logoEventDispatcher2.stopPlugin();
                View view2 = logoEventDispatcher2.videoView;
                if (view2 != null) {
                    view2.removeOnLayoutChangeListener(logoEventDispatcher2.layoutListener);
                }
                logoEventDispatcher2.videoView = null;
                logoEventDispatcher2.handler.removeCallbacksAndMessages(null);
                return;
        }
    }
}
