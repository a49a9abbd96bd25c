/*
 * Swaps a view in and out of its slot in a parent ViewGroup. replaceToViewStub puts a ViewStub at
 * the view's index, gives the stub the view's id and LayoutParams, and clears the view's id.
 * replaceFromViewStub later puts a detached target at the placeholder's index with the same id and
 * LayoutParams. If any precondition fails, either method returns before changing anything.
 */
package com.tencent.qqlive.plugin.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

public class ViewStubUtils {

    private static final String TAG = "ViewStubUtils";

    private static void throwExceptionIfDebug(String exceptionMsg) {
    }

    /**
     * 用指定的目标视图替换掉占位视图（使用 <code>removeViewInLayout</code> 与 <code>addView</code> 替换）
     *
     * <p>目标视图沿用占位视图的 id 与 <code>LayoutParams</code></p>
     *
     * @param placeViewStub 占位用的 ViewStub
     * @param target 目标视图
     */
    public static void replaceFromViewStub(final View placeViewStub, final View target) {

        if (placeViewStub == null || target == null) {
            return;
        }

        // 目标视图已经替换了占位视图
        if (target == placeViewStub) {
            return;
        }

        // The target must be detached, because addView throws for a child that already has a
        // parent.
        if (target.getParent() != null) {
            throwExceptionIfDebug("目标视图存在父视图");
            return;
        }

        final ViewParent placeParentViewParent = placeViewStub.getParent();
        if (!(placeParentViewParent instanceof ViewGroup)) {
            throwExceptionIfDebug("占位视图无父视图");
            return;
        }

        // 目标视图有明确的 id 指定，而且目标视图的 id 与占位视图的 id 不匹配
        if (target.getId() != View.NO_ID && target.getId() != placeViewStub.getId()) {
            throwExceptionIfDebug("目标视图的 id 将被占位视图的 id 替换，所以不应该指定视图 id");
            return;
        }

        target.setId(placeViewStub.getId());

        final ViewGroup.LayoutParams placeLayoutParams = placeViewStub.getLayoutParams();
        target.setLayoutParams(placeLayoutParams);

        final ViewGroup placeParentViewGroup = (ViewGroup)placeParentViewParent;
        // The index is read before removal so the target lands at the same sibling position.
        // removeViewInLayout skips requesting a layout, and the following addView requests one.
        final int index = placeParentViewGroup.indexOfChild(placeViewStub);
        placeParentViewGroup.removeViewInLayout(placeViewStub);
        placeParentViewGroup.addView(target, index);
    }

    /**
     * 暂将被占位视图替换成 ViewStub
     *
     * @param placeView 占位视图
     */
    public static void replaceToViewStub(final View placeView) {
        if (placeView == null) {
            return;
        }

        final ViewParent placeParentViewParent = placeView.getParent();
        if (!(placeParentViewParent instanceof ViewGroup)) {
            return;
        }

        final ViewGroup placeParentViewGroup = (ViewGroup)placeParentViewParent;

        // The stub is built on the application context, so it holds no reference to the view's own
        // context.
        final ViewStub viewStub = new ViewStub(placeView.getContext().getApplicationContext());

        viewStub.setId(placeView.getId());
        viewStub.setLayoutParams(placeView.getLayoutParams());

        // Clearing the id leaves the stub as the only view with that id in the tree. It also lets
        // this view pass replaceFromViewStub's id check when it is put back.
        placeView.setId(View.NO_ID);

        final int index = placeParentViewGroup.indexOfChild(placeView);
        placeParentViewGroup.removeViewInLayout(placeView);
        placeParentViewGroup.addView(viewStub, index);
    }
}
