/*
 * Shows loading, error and toast tips over the player and records what is shown in a shared info
 * object. Requests such as requestShowLoading and requestShowError post events that the receiver
 * delivers back to showLoading and showError, which hand the work to the state-tip and toast
 * managers. The view model and both managers exist only between onAttachedToPage and
 * onDetachedFromPage, so most methods null-check them. The shared info lives from onCreated until
 * didDetachFromPlayer. Switching to the background hides toasts, and switching to the front can
 * retry playback after a default error.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestPlayEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowErrorEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowLoadingEvent;
import com.tencent.qqlive.plugin.tipsmanager.statetip.IQMTStateTip;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTLoadingTipInfo;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;
import com.tencent.qqlive.utils.APN;

import java.util.List;

import appstate.IPlayerPluginApi;
import netmonitor.NetworkState;

public class QMTTipsManagerPlugin extends VMTBasePlugin<IQMTTipsPluginDataSource, QMTTipsManagerPluginInfo, VMTBasePluginViewConfig> {

    /**
     * Shared record of showing tips, given to both managers and exposed through getSharedInfo;
     * created in onCreated and cleared in didDetachFromPlayer.
     */
    private QMTTipsManagerPluginInfo mPluginInfo;
    private ToastManager mToastManager;
    private StateTipsManager mStateTipsManager;
    private QMTTipsVM mTipsVM;
    /**
     * Set by the receiver when it attaches to the player; null until then, so the loading checks
     * test it first.
     */
    private ITipsManagerPluginReceiver mReceiver;

    public Context getAppContext() {
        return mPlayerContext.getAppContext();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        this.mPluginInfo = new QMTTipsManagerPluginInfo();
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // The view model is built first because both managers take it in their constructors.
        mTipsVM = new QMTTipsVM(this);
        mTipsVM.setVisibility(View.VISIBLE);
        mToastManager = new ToastManager(mPlayerContext, mTipsVM, this.mPluginInfo);
        mStateTipsManager = new StateTipsManager(this, mTipsVM, this.mPluginInfo);
        IPlayerPluginApi.INSTANCE.register(this);
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
        // Tips are hidden before the managers are cleared, since the hide methods do nothing once
        // the managers are null.
        IPlayerPluginApi.INSTANCE.unregister(this);
        hideStateTips();
        hideShowingToasts();
        mTipsVM.setVisibility(View.GONE);
        mTipsVM.unregisterViewModel();
        mToastManager = null;
        mStateTipsManager = null;
        mTipsVM = null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTTipsManagerPluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.HIGH;
    }

    @Override
    public QMTTipsManagerPluginInfo getSharedInfo() {
        return mPluginInfo;
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        mPluginInfo = null;
    }

    public void requestShowLoading(@NonNull RequestQMTShowLoadingEvent.Moment moment) {
        // A buffering request is dropped while any loading tip is already showing, so repeated
        // buffering does not restack it; START_LOAD_VIDEO requests always post.
        if (moment == RequestQMTShowLoadingEvent.Moment.BUFFERING && mPluginInfo.isShowingLoading()) {
            return;
        }
        RequestQMTShowLoadingEvent event = new RequestQMTShowLoadingEvent(moment);
        // The default tip info travels with the event, so the handler can fall back to it when the
        // event has no custom tip.
        event.setDefaultLoadingUISetting(createDefaultLoadingTip(event));
        postEvent(event);
    }

    public void requestShowError(@NonNull Object errorData) {
        postEvent(new RequestQMTShowErrorEvent(errorData));
    }

    public void showLoading(@NonNull RequestQMTShowLoadingEvent loadingEvent) {
        if (loadingEvent == null) {
            return;
        }
        // Loading is skipped when the receiver vetoes it or an ad is playing.
        if (mReceiver != null && mReceiver.isCannotShowLoading()) {
            return;
        }
        if (mPlayerContext.getPlayerInfo().isADPlaying()) {
            return;
        }
        IQMTStateTip loadingTip = loadingEvent.getTip();
        QMTLoadingTipInfo defaultLoadingTipInfo = loadingEvent.getDefaultLoadingUISetting();
        if (mStateTipsManager != null) {
            // The default is rebuilt only when the event carries neither a custom tip nor default
            // info; for moments other than buffering or video start it stays null.
            if (loadingTip == null && defaultLoadingTipInfo == null) {
                defaultLoadingTipInfo = createDefaultLoadingTip(loadingEvent);
            }
            mStateTipsManager.showLoading(loadingTip, defaultLoadingTipInfo);
        }
    }

    public void delayShowLoading(long delay) {
        // Non-positive delays are ignored.
        if (mStateTipsManager != null && delay > 0) {
            mStateTipsManager.delayOnShowLoading(delay);
        }
    }

    public void showError(IQMTStateTip errorTip, QMTErrorTipInfo tipInfo) {
        if (mStateTipsManager != null) {
            mStateTipsManager.showError(errorTip, tipInfo);
        }
    }

    public void showToast(@NonNull IQMTToastTip toastTip) {
        if (mToastManager != null) {
            mToastManager.showToast(toastTip);
        }
    }

    public void hideShowingToasts() {
        if (mToastManager != null) {
            mToastManager.hideShowingToasts(true);
        }
    }

    public void hideToasts(List<IQMTToastTip> tips) {
        // A null or empty list means hide every showing toast.
        if (tips == null || tips.size() == 0) {
            hideShowingToasts();
        } else if (mToastManager != null) {
            mToastManager.hideToasts(tips, true);
        }
    }

    public void setReceiver(ITipsManagerPluginReceiver receiver) {
        this.mReceiver = receiver;
    }

    public void onSwitchBackground() {
        if (mToastManager != null) {
            mToastManager.hideShowingToasts(true);
        }
    }

    public void onSwitchFront() {
        // Acts only while a default error info is shown; custom error tips never trigger the auto
        // retry.
        if (mPluginInfo != null && mPluginInfo.mShowingDefaultError != null) {
            APN networkStatus = NetworkState.getInstance().apn;
            // An undetected or no-network state is refreshed first so that the availability check
            // below is current.
            if (networkStatus == APN.UN_DETECT ||
                    networkStatus == APN.NO_NETWORK) {
                NetworkState.refresh();
            }
            // Playback is requested again only if the network is now available and the shown error
            // info allows auto retry.
            if (NetworkState.sNetworkAvailable && mPluginInfo.mShowingDefaultError.enableAutoRetryAfterSwitchToFront) {
                postEvent(new RequestPlayEvent());
            }
        }
    }

    public void hideError(IQMTStateTip errorTip, QMTErrorTipInfo tipInfo) {
        if (mStateTipsManager != null) {
            // Passing neither a tip nor info hides whatever error is current.
            if (errorTip != null || tipInfo != null) {
                mStateTipsManager.hideError(errorTip, tipInfo);
            } else {
                mStateTipsManager.hideCurrentError();
            }

        }
    }

    public void updateLoadingSpeed() {
        // Speed updates run only while a loading tip is shown.
        if (mStateTipsManager != null && mPluginInfo.isShowingLoading()) {
            mStateTipsManager.updateSpeed(mPlayerContext.getPlayerInfo());
        }
    }

    public void hideCurrentErrorTips() {
        if (mStateTipsManager != null) {
            mStateTipsManager.hideCurrentError();
        }
    }

    public void hideStateTips() {
        if (mStateTipsManager != null) {
            mStateTipsManager.hideStateTips();
        }
    }

    public boolean isPlayerBuffering() {
        return mReceiver.isPlayerBuffering();
    }

    public void setSmallScreen(boolean smallScreen) {
        if (mToastManager != null) {
            mToastManager.setSmallScreen(smallScreen);
        }
    }

    private QMTLoadingTipInfo createDefaultLoadingTip(RequestQMTShowLoadingEvent event) {
        // BUFFERING yields empty text with animation and speed view; START_LOAD_VIDEO uses the
        // receiver's text, or the empty string when no receiver is set, with animation but no
        // speed view; any other moment returns null.
        String loadingInfo = "";
        if (event.mEventMoment == RequestQMTShowLoadingEvent.Moment.BUFFERING) {
            return new QMTLoadingTipInfo(loadingInfo)
                    .setIsShowLoadingAnimation(true)
                    .setIsShowSpeedView(true);
        } else if (event.mEventMoment == RequestQMTShowLoadingEvent.Moment.START_LOAD_VIDEO) {
            if (mReceiver != null) {
                loadingInfo = mReceiver.getLoadingInfo(mPlayerContext.getPlayerInfo(), mDataSource);
            }
            return new QMTLoadingTipInfo(loadingInfo)
                    .setIsShowLoadingAnimation(true)
                    .setIsShowSpeedView(false);
        }
        return null;
    }
}
