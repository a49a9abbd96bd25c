/*
 * Container view for the "more" panel. Binding stores the view model, wires its blank-click
 * listener onto three nested areas and subscribes to its padding field; unbinding reverses both.
 * Five component view model types are accepted, and their views are slotted into a single flexbox
 * that is looked up on the first install and reused afterwards. Padding values published by the
 * view model arrive through the observer and become the root's left and right padding via
 * supportNotchDisplay, which subclasses may redirect.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin.QMTBackPlayViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.repeaticon.RepeatIconViewModel;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.view.MorePanelFlexbox;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip.PipMoreEntryComponentVm;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.RestModeIconViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.stretch.QMTStretchComponentVM;

import java.util.Arrays;
import java.util.List;

/**
 * “更多”面板插件视图
 *
 */
public class QMTMorePanelPluginView extends VMTBaseContainerView<QMTMorePanelPluginViewModel> {

    protected QMTMorePanelPluginViewModel mMorePanelPluginViewModel;
    protected MorePanelFlexbox mStartAreaFlexbox;

    protected QMTBackPlayViewModel mBackPlayViewModel;
    protected RepeatIconViewModel mRepeatIconViewModel;
    protected PipMoreEntryComponentVm mPipViewModel;
    protected QMTStretchComponentVM mStretchViewModel;
    protected RestModeIconViewModel mRestModelIconViewModel;

    /**
     * Held in a final field so the same instance can be passed to removeObserver on unbind.
     */
    protected final Observer<Integer> mPaddingHorizonObserver = horizontalPadding ->
            supportNotchDisplay(horizontalPadding);

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // The install and uninstall checks compare against exactly these five classes, so any type
        // added here must also be handled there.
        return Arrays.asList(QMTBackPlayViewModel.class,
                RepeatIconViewModel.class, PipMoreEntryComponentVm.class, QMTStretchComponentVM.class, RestModeIconViewModel.class);
    }

    @Override
    public void onBindViewModel(@NonNull QMTMorePanelPluginViewModel moreButtonViewModel) {
        mMorePanelPluginViewModel = moreButtonViewModel;
        setOnClickListener(moreButtonViewModel.getBlankClickListener());
        // observeForever is not tied to a lifecycle, so delivery stops only through the
        // removeObserver in onUnbindViewModel. If the field already holds a value, LiveData
        // delivers it to the observer right away.
        moreButtonViewModel.mPaddingHorizontalField.observeForever(mPaddingHorizonObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (getView() != null) {
            return getView();
        }
        return inflater.inflate(R.layout.qmt_plugin_more_panel, container, false);
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        View contentView = getView();
        View viewModelView = uiComponentViewModel.getView();
        // Types are matched by exact class, so a subclass of one of these view models falls
        // through and false is returned.
        Class<? extends VMTBaseUIComponentViewModel> vmType = uiComponentViewModel.getClass();
        if (vmType == QMTBackPlayViewModel.class) {
            mBackPlayViewModel = (QMTBackPlayViewModel) uiComponentViewModel;
            if (mStartAreaFlexbox == null) {
                mStartAreaFlexbox = contentView.findViewById(R.id.start_more_operate_layout);
            }
            // The second argument is the child index at insertion time, so the order follows
            // install order. For example, back play at 0 and then repeat at 1 gives [back play,
            // repeat], and a later pip at 2 lands third.
            mStartAreaFlexbox.addView(viewModelView, 0);
            return true;
        } else if (vmType == RepeatIconViewModel.class) {
            mRepeatIconViewModel = (RepeatIconViewModel) uiComponentViewModel;
            if (mStartAreaFlexbox == null) {
                mStartAreaFlexbox = contentView.findViewById(R.id.start_more_operate_layout);
            }
            mStartAreaFlexbox.addView(viewModelView, 1);
            return true;
        } else if (vmType == PipMoreEntryComponentVm.class) {
            mPipViewModel = (PipMoreEntryComponentVm) uiComponentViewModel;
            if (mStartAreaFlexbox == null) {
                mStartAreaFlexbox = contentView.findViewById(R.id.start_more_operate_layout);
            }
            mStartAreaFlexbox.addView(viewModelView, 2);
            return true;
        } else if (vmType == QMTStretchComponentVM.class) {
            mStretchViewModel = (QMTStretchComponentVM) uiComponentViewModel;
            if (mStartAreaFlexbox == null) {
                mStartAreaFlexbox = contentView.findViewById(R.id.start_more_operate_layout);
            }
            mStartAreaFlexbox.addView(viewModelView, 3);
            return true;
        } else if (vmType == RestModeIconViewModel.class) {
            mRestModelIconViewModel = (RestModeIconViewModel) uiComponentViewModel;
            if (mStartAreaFlexbox == null) {
                mStartAreaFlexbox = contentView.findViewById(R.id.start_more_operate_layout);
            }
            mStartAreaFlexbox.addView(viewModelView, 4);
            return true;
        }
        // Returning false reports that this view did not install the component.
        return false;
    }

    @CallSuper
    @Override
    public void onUnbindViewModel() {
        setOnClickListener(null);
        // The stored view model is null if unbind runs before any bind, hence the check.
        if (mMorePanelPluginViewModel != null) {
            mMorePanelPluginViewModel.mPaddingHorizontalField.removeObserver(mPaddingHorizonObserver);
        }
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        View contentView = getView();
        // Without a view nothing was installed into the flexbox, so there is nothing to remove.
        if (contentView == null) {
            return;
        }

        View viewModelView = uiComponentViewModel.getView();
        Class<? extends VMTBaseUIComponentViewModel> vmType = uiComponentViewModel.getClass();
        if (vmType == QMTBackPlayViewModel.class) {
            // The five checks are separate ifs, but a class matches at most one of them, so at
            // most one removal happens.
            mStartAreaFlexbox.removeView(viewModelView);
        }
        if (vmType == RepeatIconViewModel.class) {
            mStartAreaFlexbox.removeView(viewModelView);
        }
        if (vmType == PipMoreEntryComponentVm.class) {
            mStartAreaFlexbox.removeView(viewModelView);
        }
        if (vmType == QMTStretchComponentVM.class) {
            mStartAreaFlexbox.removeView(viewModelView);
        }
        if (vmType == RestModeIconViewModel.class) {
            mStartAreaFlexbox.removeView(viewModelView);
        }
    }

    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        View contentView = getView();
        if (contentView == null) {
            return;
        }

        // The same listener goes on all three areas, so a click on any of them reaches it. The
        // layout must contain both ids, because the lookups below are dereferenced directly.
        contentView.setOnClickListener(listener); //透明区域
        contentView.findViewById(R.id.lw_more_content)
                .setOnClickListener(listener); //白色浮层外区域
        contentView.findViewById(R.id.more_root_layout)
                .setOnClickListener(listener); //白色浮层内区域
    }

    /**
     * 刘海屏支持
     */
    public void supportNotchDisplay(Integer horizontalPadding) {
        View contentView = getView();
        if (contentView == null) {
            return;
        }
        // A null value from the LiveData counts as 0.
        if (horizontalPadding == null) {
            horizontalPadding = 0;
        }

        int oldLeftPadding = contentView.getPaddingLeft();
        int oldRightPadding = contentView.getPaddingRight();
        // setPadding is skipped when both sides already match. For example, a value of 32 over
        // padding 0/0 gives setPadding(32, top, 32, bottom), keeping top and bottom unchanged.
        if (oldLeftPadding != horizontalPadding || oldRightPadding != horizontalPadding) {
            contentView.setPadding(horizontalPadding, contentView.getPaddingTop(), horizontalPadding, contentView.getPaddingBottom());
        }

    }
}
