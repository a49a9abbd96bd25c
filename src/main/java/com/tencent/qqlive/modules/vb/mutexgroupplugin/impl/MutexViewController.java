/*
 * Lets views ask for a visibility change and give up their group slots when detached.
 */
package com.tencent.qqlive.modules.vb.mutexgroupplugin.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public interface MutexViewController {
    void requestSetVisibility(@NonNull VMTBaseViewModel viewModel, int visibility);
    void onViewDetached(VMTBaseViewModel viewModel);
}
