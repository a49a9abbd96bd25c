/*
 * Debug-only check run when a plugin's view model is unregistered: if the model's view tree still
 * holds an Activity context, it logs an error with a RuntimeException that names the plugin class.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

@Keep
public class VMTViewUtils {

    private static boolean checkActivityContext(View view) {
        // Depth-first: returns true as soon as this view or any descendant has a context that is
        // an Activity; a context that merely wraps an Activity does not pass the instanceof test.
        if (view.getContext() instanceof Activity) {
            return true;
        } else if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                final View child = vp.getChildAt(i);
                if (checkActivityContext(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void checkActivityOnVmUnregisted(VMTBasePlugin plugin, VMTBaseViewModel model) {
        final View view = model.getView();
        // A model without a view, or a non-debug build, skips the tree walk entirely.
        if (view != null && VMTPlayerInitConfig.getIsDebug()) {
            if (checkActivityContext(view)) {
                VMTPlayerLogger.e("VMTLayoutManager", "", new RuntimeException("检测到插件 " + plugin.getClass().getSimpleName() + " 的已卸载VM关联的ViewTree持有ActivityContext，这会导致内存泄漏，请修改"));
            }
        }
    }
}
