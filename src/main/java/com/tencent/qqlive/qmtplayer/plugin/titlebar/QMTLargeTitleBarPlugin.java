/*
 * Large variant of the title bar plugin. It reports TYPE_TITLE_BAR_LARGE, so the view model that
 * the parent builds in willAttachToPlayer selects QMTLargeTitleBarPluginView. On attach it also
 * sets up the back button, title and definition button component view models and makes them
 * visible. A data source change pushes the title into the title component, and both data source
 * and visibility changes reapply notch padding. Back button clicks are turned into a
 * RequestBackClickEvent.
 */
package com.tencent.qqlive.qmtplayer.plugin.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.common.FullScreenControllerWidthUtils;
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.component.backbutton.BackButtonComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.titlebar.component.title.TitleComponentViewModel;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.topbutton.VideoDefinitionTopButtonComponentViewModel;

public class QMTLargeTitleBarPlugin extends QMTTitleBarPlugin {
    private static final String TAG = "LargeTitleBarPlugin";

    protected BackButtonComponentViewModel mBackButtonComponentViewModel;

    protected TitleComponentViewModel mTitleComponentViewModel;

    protected VideoDefinitionTopButtonComponentViewModel mVideoDefinitionTopButtonComponentViewModel;

    @Override
    public int geTitleBarType() {
        return QMTTitleBarPlugin.TYPE_TITLE_BAR_LARGE;
    }

    @Nullable
    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTLargeTitleBarPluginReceiver.class;
    }

    @Override
    public void onDataSourceChanged(@NonNull ITitleBarPluginDataSource dataSource) {
        super.onDataSourceChanged(dataSource);

        // Returns early, leaving the title and padding unchanged, when no data source is held
        // after the parent's handling.
        if (mDataSource == null) {
            return;
        }
        // 更新左侧title标题栏内容
        CharSequence currentTitle = mDataSource.getTitle();
        updateTitle(currentTitle);

        supportNotchDisplay();
    }

    /**
     * Padding is only computed while the bar is VISIBLE, and nothing happens before attach has
     * created the view model. That is why it runs again after every visibility update.
     */
    public void supportNotchDisplay() {
        if (mTitleBarPluginViewModel == null) {
            return;
        }
        if (mTitleBarPluginViewModel.getVisibility() == View.VISIBLE) {
            // The notch height comes from the activity context. The view model turns it into side
            // padding or top padding, depending on the stored vertical stream flag.
            int notchDisplayHeight = FullScreenControllerWidthUtils.getNotchDisplayHeight(getContext().getActivityContext());
            mTitleBarPluginViewModel.supportNotchDisplay(notchDisplayHeight);
        }
    }

    @Override
    public void updateVisibility(boolean isSmallScreen, boolean isVerticalStream) {
        super.updateVisibility(isSmallScreen, isVerticalStream);
        // Runs after super so that the new vertical stream flag and the new visibility are already
        // in the view model when padding is chosen.
        supportNotchDisplay();
    }

    private void updateTitle(CharSequence currentTitle) {
        if (mTitleComponentViewModel == null) {
            return;
        }
        mTitleComponentViewModel.updateTitle(currentTitle);
    }

    @Override
    public void willAttachToPlayer() {
        // The parent creates the title bar view model first. Each component view model below is
        // created once per plugin instance, reused on later attaches and made visible again each
        // time.
        super.willAttachToPlayer();

        // 添加退出按钮
        if (mBackButtonComponentViewModel == null) {
            // The click listener goes through the static onBackButtonClick, which posts a
            // RequestBackClickEvent for this plugin.
            mBackButtonComponentViewModel = new BackButtonComponentViewModel(this, view -> onBackButtonClick(this, view));
        }
        mBackButtonComponentViewModel.setVisibility(View.VISIBLE);

        // 添加title标题
        if (mTitleComponentViewModel == null) {
            mTitleComponentViewModel = new TitleComponentViewModel(this);
        }
        mTitleComponentViewModel.setVisibility(View.VISIBLE);

        // 添加清晰度按钮
        if (mVideoDefinitionTopButtonComponentViewModel == null) {
            mVideoDefinitionTopButtonComponentViewModel = new VideoDefinitionTopButtonComponentViewModel(this);
        }
        mVideoDefinitionTopButtonComponentViewModel.setVisibility(View.VISIBLE);
    }

    private void postBackClickEvent(@NonNull View view) {
        postEvent(new RequestBackClickEvent());
    }

    /**
     * Static entry used by the back button's listener; it posts a RequestBackClickEvent from the
     * given plugin.
     */
    public static void onBackButtonClick(@NonNull QMTLargeTitleBarPlugin plugin, @NonNull View view) {
        plugin.postBackClickEvent(view);
    }
}
