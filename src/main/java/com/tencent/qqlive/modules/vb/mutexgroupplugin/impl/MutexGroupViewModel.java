/*
 * Base for view models in mutex groups; the plugin ranks them by getDefaultViewIdentify and
 * changes their visibility only through realSetVisibility.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public abstract class MutexGroupViewModel{
   protected VMTBaseView<? extends VMTBaseViewModel> mBindingView;

   // 传入识别视图的标识，不允许为空
   public String getDefaultViewIdentify(){
       return null;
   }

   public void onVisibilityChanged(int visibility){

   }

   /**
    * While no view is bound, nothing changes and the hook does not run.
    */
   public final void realSetVisibility(int visibility){
       if (mBindingView != null) {
           mBindingView.setVisibility(visibility);
           onVisibilityChanged(visibility);
       }
   }
}
