/*
 * Defers one of two DefinitionSwitchAnimationView steps into a Runnable; the action code fixed at
 * construction picks which static step runs on the stored view.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

public final class DefinitionSwitchRunnable
  implements Runnable
{
  // 0 starts the switch loading animation, any other value finishes the switch.
  public final int action;
  public final DefinitionSwitchAnimationView view;

  public DefinitionSwitchRunnable(DefinitionSwitchAnimationView view, int action)
  {
    this.action = action;
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    switch (this.action)
    {
    case 0: 
      DefinitionSwitchAnimationView.runBeginSwitchLoadEnter(this.view);
      return;
    // Negative and positive codes alike land here, so only exactly 0 begins loading.
    default: 
      DefinitionSwitchAnimationView.runSwitchDefinitionFinish(this.view);
      return;
    }
  }
}
