/*
 * Drives the speed-selection UI for the player by coordinating a speed button, one speed list per
 * container class and a floating speed panel. Attaching to the player builds the button and list
 * view models and registers a back-press interceptor, and attaching to the page builds the panel
 * view model. A button tap posts RequestShowVideoSpeedEvent, which this receiver handles by
 * showing the panel with the current orientation. Choosing a speed shows a toast, posts the rate
 * change and a request to hide panels, updates the button and hides the speed panel. Touches on
 * the panel go through a full-view helper that can ask for the other panels to be shown.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.button.SpeedButtonComponentViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.event.RequestShowVideoSpeedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed.NormalSpeedPlayViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.OnQMTPanelVisibilityChangedEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.plugin.common.IQMTRotatePluginInfo;
import com.tencent.qqlive.plugin.common.IQMTScreenModePluginInfo;
import com.tencent.qqlive.plugin.common.QMTFullViewEventHelper;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.plugin.playrate.ISpeedPlayDis;
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayBaseReceiver;
import com.tencent.qqlive.plugin.playrate.event.RequestSpeedPlayChangeEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import screenshot.ScreenShotConstants;

public class VideoSpeedPlayReceiver extends QMTSpeedPlayBaseReceiver implements ISpeedPlayDis{

    /**
     * Keyed by container class so that a list view model survives repeated player attaches; it is
     * emptied on detach from the player.
     */
    private final Map<Class<?>, NormalSpeedPlayViewModel> mNormalSpeedPlayViewModels = new HashMap<>();
    private SpeedButtonComponentViewModel mSpeedButtonComponentViewModel;
    private VideoSpeedViewModel mVideoDetailSpeedViewModel;
    private VMTPlayerInfo mPlayerInfo;
    private QMTFullViewEventHelper mFullViewEventHelper;
    /**
     * Takes a back press only while the speed panel is visible, hiding it and calling onInterrupt
     * instead of onContinue; in every other case the back event is passed on untouched.
     */
    private final IVMTIntentInterceptor<RequestBackClickEvent> mBackClickInterceptor = new IVMTIntentInterceptor<RequestBackClickEvent>() {
        @Override
        public void process(RequestBackClickEvent event, IVMTIntentInterceptorCallback callback) {
            if (VideoSpeedPlayReceiver.this.isSpeedPanelVisible()) {
                VideoSpeedPlayReceiver.this.setSpeedPanelGone();
                callback.onInterrupt(new Throwable("set speed panel gone"));
            } else {
                callback.onContinue();
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener mVideoDetailSpeedTouchListener = (v, event) -> {
        return handleFullViewTouch(v, event);
    };

    @Override
    public void onAttachedToPlayer() {
        super.onAttachedToPlayer();
        // Hands this receiver to the plugin as its ISpeedPlayDis implementation.
        mAttachedPlugin.setSpeedDis(this);
        mPlayerInfo = mPlayerContext.getPluginInfo(VMTPlayerInfo.class);

        // Built once and kept until onDetachedFromPlayer clears it; a click on the button only
        // posts the show event, and the panel itself opens in onShowVideoSpeedEvent.
        if (mSpeedButtonComponentViewModel == null) {
            mSpeedButtonComponentViewModel = new SpeedButtonComponentViewModel(mAttachedPlugin, (v) -> {
                this.requestShowSpeedPanel(v);
            });
        }

        // With the default list this loop runs once, for VideoSpeedView.
        List<Class<?>> containerClassList = this.getSpeedContainerClassList();
        Iterator containerIterator = containerClassList.iterator();

        while(containerIterator.hasNext()) {
            Class<?> containerClass = (Class)containerIterator.next();
            NormalSpeedPlayViewModel normalSpeedPlayViewModel = this.mNormalSpeedPlayViewModels.get(containerClass);
            if (normalSpeedPlayViewModel == null) {
                normalSpeedPlayViewModel = new NormalSpeedPlayViewModel(this.mAttachedPlugin);
                this.mNormalSpeedPlayViewModels.put(containerClass, normalSpeedPlayViewModel);
            }

            // These setters run on reused models as well as new ones; VideoSpeedView installs a
            // list only when its container class matches.
            normalSpeedPlayViewModel.setVideoDetailSpeedPlayDis(this);
            normalSpeedPlayViewModel.setContainerClass(containerClass);
            normalSpeedPlayViewModel.setVisibility(View.VISIBLE);
        }

        // Paired with the removeInterceptor call at the start of onDetachedFromPlayer.
        mPlayerContext.addInterceptor(mAttachedPlugin, this.mBackClickInterceptor);
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        mAttachedPlugin.refreshSpeedPlay();

        // The panel view model is recreated after each page detach, so the touch listener must be
        // set again on every page attach.
        if (mVideoDetailSpeedViewModel == null) {
            mVideoDetailSpeedViewModel = new VideoSpeedViewModel(mAttachedPlugin);
        }


        mVideoDetailSpeedViewModel.setTouchListener(mVideoDetailSpeedTouchListener);
    }

    @Override
    public void onDetachedFromPlayer() {
        mPlayerContext.removeInterceptor(mBackClickInterceptor);
        super.onDetachedFromPlayer();
        mSpeedButtonComponentViewModel = null;
        mPlayerInfo = null;
        // Clearing the map means the next player attach builds fresh list view models.
        mNormalSpeedPlayViewModels.clear();
    }


    @Override
    public void onDetachedFromPage() {
        // Once this is null, isSpeedPanelVisible returns false and showing or hiding the panel
        // does nothing until the next page attach.
        mVideoDetailSpeedViewModel = null;
        super.onDetachedFromPage();
    }

    @Subscribe
    public void onShowVideoSpeedEvent(RequestShowVideoSpeedEvent event) {
        setSpeedPanelVisible();
    }

    /**
     * Each time a panel group becomes visible, the button is refreshed to show the player's
     * current rate.
     */
    @Subscribe
    public void onQMTPanelVisibilityChangedEvent(OnQMTPanelVisibilityChangedEvent event) {
        if (event.isVisible()) {
            updatePlaySpeed();
        }
    }

    @Override
    public void onSpeedPlayChoiceChange(float selectPlayRatio) {
        // The toast text comes from a format string filled with String.valueOf of the chosen
        // ratio; for example, 1.25f becomes "1.25".
        Toast.makeText(mAttachedPlugin.getContext().getAppContext(), String.format(ScreenShotConstants.getContext().getString(R.string.speed_changed_to_xx), String.valueOf(selectPlayRatio)), Toast.LENGTH_SHORT).show();
        mAttachedPlugin.postEvent(new RequestSpeedPlayChangeEvent(selectPlayRatio));
        // Asks for the panels to be hidden before this panel is hidden on its own.
        mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(false));
        updatePlaySpeed();
        setSpeedPanelGone();
    }

    @Override
    public void setVMSpeed(float ratio) {

    }

    @Override
    public boolean isDlnaCasting() {
        return false;
    }

    @Override
    public float getPlaySpeedRatio() {
        // Falls back to normal speed (1.0) while no player info is held, either before the player
        // attach or after the detach.
        return mPlayerInfo != null ? mPlayerInfo.getPlaySpeedRatio() : 1.0F;
    }

    @Override
    public float getMaxTVSpeed() {
        return 0.0F;
    }


    /**
     * The list sets how many NormalSpeedPlayViewModels onAttachedToPlayer creates, one per class;
     * because the method is public, a subclass can override it to add containers.
     */
    public  List<Class<?>> getSpeedContainerClassList() {
        return  Arrays.asList(VideoSpeedView.class);
    }

    private boolean isSpeedPanelVisible() {
        return this.mVideoDetailSpeedViewModel != null && this.mVideoDetailSpeedViewModel.getVisibility() == View.VISIBLE;
    }

    /**
     * A stream counts as vertical only in full screen (not small screen) with a portrait
     * orientation; it is false if the context or either plugin info is missing.
     */
    private boolean isVerticalStream() {
        if (mPlayerContext == null) {
            return false;
        } else {
            IQMTScreenModePluginInfo screenModePluginInfo = mPlayerContext.getPluginInfo(IQMTScreenModePluginInfo.class);
            IQMTRotatePluginInfo rotatePluginInfo = mPlayerContext.getPluginInfo(IQMTRotatePluginInfo.class);
            return screenModePluginInfo != null && rotatePluginInfo != null ? !screenModePluginInfo.isSmallScreen() && rotatePluginInfo.isPortraitScreen() : false;
        }
    }

    private void requestPanelVisible() {
        mAttachedPlugin.postEvent(new RequestSetPanelVisibilityEvent(true));
    }

    /**
     * Creates the helper lazily on the first touch; when the helper fires its callback, the panels
     * are requested to be visible.
     */
    private boolean handleFullViewTouch(View v, MotionEvent event) {
        if (this.mFullViewEventHelper == null) {
            this.mFullViewEventHelper = new QMTFullViewEventHelper(mPlayerContext.getAppContext());
        }

        this.mFullViewEventHelper.onTouchEvent(event, () -> {
            requestPanelVisible();
        });
        // Returning true consumes every touch, so touches never pass to the views beneath the
        // panel.
        return true;
    }

    public void requestShowSpeedPanel(View v) {
        this.mAttachedPlugin.postEvent(new RequestShowVideoSpeedEvent());
    }

    /**
     * The button is made visible even without player info, but its rate is updated only when
     * player info is present.
     */
    public void updatePlaySpeed() {
        if (this.mSpeedButtonComponentViewModel != null) {
            this.mSpeedButtonComponentViewModel.setVisibility(View.VISIBLE);
            if (this.mPlayerInfo != null) {
                this.mSpeedButtonComponentViewModel.updateSpeed(this.mPlayerInfo.getPlaySpeedRatio());
            }
        }

    }

    private void setSpeedPanelGone() {
        if (this.mVideoDetailSpeedViewModel != null) {
            this.mVideoDetailSpeedViewModel.setVisibility(View.GONE);
            // Hides the panel and also unregisters its view model.
            this.mVideoDetailSpeedViewModel.unregisterViewModel();
        }

    }

    private void setSpeedPanelVisible() {
        if (this.mVideoDetailSpeedViewModel != null) {
            // The vertical flag is stored before the panel becomes visible, so the view model
            // already holds the orientation when the panel is laid out.
            this.mVideoDetailSpeedViewModel.setIsVerticalStream(this.isVerticalStream());
            this.mVideoDetailSpeedViewModel.setVisibility(View.VISIBLE);
        }

    }

}
