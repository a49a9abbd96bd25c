/*
 * Records at most one shown view per mutex group and decides which view wins. Requests arrive as
 * RequestSetPluginViewVisibilityEvent through VMTMutexGroupReceiver into setViewVisibility. It
 * checks that the view can join a group, asks the data source for an order, then claims or
 * releases the view's group slots before setting the visibility. Group membership comes from
 * VMTMutexGroupIndex by view model class, and the winners live in one map that is shared read-only
 * and announced by event.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.mutexgroupplugin.IVMTMutexGroupPluginDataSource;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.mutexgroup.VMTMutexGroupIndex;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

import java.util.List;
import java.util.Map;

import app.callbacks.ErrorLogger;
import util.CollectionUtils;

/**
 * 视图互斥组插件
 */
public class VMTMutexGroupPlugin extends VMTBasePlugin<IVMTMutexGroupPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>
    implements MutexViewController {

      /**
       * Maps each group identifier to the view model shown in it; a group with no entry has
       * nothing shown.
       */
      private final Map<String, MutexGroupViewModel> mutexGroupViews = new ArrayMap<>();

      /**
       * A view follows the mutex rules only when its class is indexed as mutex with a group list
       * and its identifier is not empty; otherwise setViewVisibility applies the visibility
       * unchecked.
       */
      private boolean isMutexCandidate(@NonNull MutexGroupViewModel viewModel) {
    if (!VMTMutexGroupIndex.isMutex(viewModel.getClass())) {
      return false;
    }
    // 找到该mutex组
    List<String> mutexGroup = VMTMutexGroupIndex.getMutexGroup(viewModel.getClass());
    if (mutexGroup == null) {
      return false;
    }
    String defaultViewIdentify = viewModel.getDefaultViewIdentify();
    if (CollectionUtils.isEmpty(defaultViewIdentify)) {
      if (VMTPlayerInitConfig.getIsDebug()) {
        ErrorLogger.report("互斥视图请重写defaultViewIdentify：" + viewModel.getClass());
      }
      return false;
    }
    return true;
      }

      /**
       * Refuses the view if, in any of its groups with a priority list and a shown view, its
       * identifier comes earlier than the shown one's. With [A, B] and B shown, A gets index 0 < 1
       * and is refused; B requested while A is shown passes and replaces A. An identifier that is
       * absent from the list, or an equal index, does not block.
       */
      private boolean canShowByPriority(@NonNull MutexGroupViewModel viewModel) {
    IVMTMutexGroupPluginDataSource dataSource = mDataSource;
    if (dataSource == null) {
      // 数据源没有实现，则不控制
      return true;
    }
    List<String> mutexGroup = VMTMutexGroupIndex.getMutexGroup(viewModel.getClass());
    if (mutexGroup == null) {
      return true;
    }
    for (String mutexGroupIdentify : mutexGroup) {
      List<String> viewPriority = dataSource.mutexViewPriorityListWithGroup(mutexGroupIdentify);
      if (viewPriority == null) {
        continue;
      }
      MutexGroupViewModel curShowingViewModel = mutexGroupViews.get(mutexGroupIdentify);
      if (curShowingViewModel == null) {
        // 当前互斥组内没有正在显示的视图
        continue;
      }
      String priorViewIdentify = viewModel.getDefaultViewIdentify();
      String curShowingIdentify = curShowingViewModel.getDefaultViewIdentify();
      if (viewPriority.contains(priorViewIdentify)
          && viewPriority.contains(curShowingIdentify)
          && viewPriority.indexOf(priorViewIdentify) < viewPriority.indexOf(curShowingIdentify)) {
        // 请求显示的视图在优先级数组中排在正在显示的视图之前，不显示
        return false;
      }
    }
    return true;
      }

      /**
       * Another view already shown in a group is hidden without its own event, then this view is
       * recorded, and one state event covers all groups.
       */
      public void showMutexView(@NonNull MutexGroupViewModel viewModel) {
    List<String> mutexGroup = VMTMutexGroupIndex.getMutexGroup(viewModel.getClass());
    if (mutexGroup == null) {
      return;
    }
    for (String mutexGroupIdentify : mutexGroup) {
      MutexGroupViewModel curShowingViewModel = mutexGroupViews.get(mutexGroupIdentify);
      if (curShowingViewModel != null && curShowingViewModel != viewModel) {
        VMTPlayerLogger.i("VMTMutexGroupPlugin", "before show mutexView: " + viewModel.getDefaultViewIdentify() + "remove mutexGroup :" + mutexGroupIdentify);
        removeMutexView(mutexGroupIdentify,false);
      }
      VMTPlayerLogger.i("VMTMutexGroupPlugin", "show mutexView: " + viewModel.getDefaultViewIdentify() + "in mutexGroup: " + mutexGroupIdentify);
      mutexGroupViews.put(mutexGroupIdentify, viewModel);
    }
    postEvent(new OnVMTMutexGroupStateChangedEvent(sharedInfo.getMutexGroupState()));
      }

      /**
       * Frees only groups this view still holds, so a view that lost its slot cannot hide the new
       * winner; each freed group posts an event.
       */
      public void releaseMutexView(@NonNull MutexGroupViewModel viewModel) {
    List<String> mutexGroup = VMTMutexGroupIndex.getMutexGroup(viewModel.getClass());
    if (mutexGroup == null) {
      return;
    }
    for (String mutexGroupIdentify : mutexGroup) {
      if (mutexGroupViews.get(mutexGroupIdentify) == viewModel) {
        removeMutexView(mutexGroupIdentify,true);
      }
    }
      }

      /**
       * Hides the shown view as INVISIBLE before dropping the entry; showMutexView passes false so
       * its removals share one final event.
       */
      private void removeMutexView(String mutexGroupId,boolean notify){
        VMTPlayerLogger.i("VMTMutexGroupPlugin","removeCurShowingView in mutexGroup:"+mutexGroupId);
        MutexGroupViewModel curShowingViewModel = mutexGroupViews.get(mutexGroupId);
        if (curShowingViewModel != null) {
          //隐藏并通知View
          curShowingViewModel.realSetVisibility(View.INVISIBLE);
        }
        mutexGroupViews.remove(mutexGroupId);
        if(notify){
          postEvent(new OnVMTMutexGroupStateChangedEvent(sharedInfo.getMutexGroupState()));
        }
      }


    /**
     * Initialized after mutexGroupViews, so it wraps that live map.
     */
    private final VMTMutexGroupPluginInfo sharedInfo = new VMTMutexGroupPluginInfo(mutexGroupViews);

    @Override
    public void onViewDetached(VMTBaseViewModel viewModel) {
      if (viewModel == null) {
        return;
      }
      releaseMutexView(viewModel);
    }

    /**
     * Synchronized so that two requests cannot interleave their checks and map updates. A refused
     * VISIBLE request returns before anything changes.
     */
    public synchronized void setViewVisibility(MutexGroupViewModel viewModel, int visibility) {
        if (viewModel == null){
          return;
        }
      if (isMutexCandidate(viewModel)) {
        // 互斥组内的View规则是 某个时刻至多有一个view可见
        VMTPlayerLogger.i("VMTMutexGroupPlugin", "handling mutexView viewModel: " + viewModel.getDefaultViewIdentify());
        if (visibility == View.VISIBLE){
          // 满足优先级，令其显示
          if (!canShowByPriority(viewModel)) {
            // 不满足优先级
            return;
          }
          showMutexView(viewModel);
        } else {
          releaseMutexView(viewModel);
        }
      }
      // Runs after release, so a requested GONE ends as GONE even though removal first set
      // INVISIBLE.
      viewModel.realSetVisibility(visibility);
    }

    @Override
    public void requestSetVisibility(@NonNull VMTBaseViewModel viewModel, int visibility) {
      postEvent(new RequestSetPluginViewVisibilityEvent(viewModel,visibility));
    }

    @NonNull
    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return sharedInfo;
    }

    @Override
    public void didDetachFromPlayer() {
      super.didDetachFromPlayer();
      // Forgets all winners without hiding their views or posting an event.
      mutexGroupViews.clear();
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return VMTMutexGroupReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.DISABLE;
    }
}
