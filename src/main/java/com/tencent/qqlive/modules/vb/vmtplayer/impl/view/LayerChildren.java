/*
 * Tracks how many direct views one player layer owns inside a shared VMTPlayerLayout, whose
 * children are kept grouped by layer in order. Each layer stores only its own count. Its start
 * position is the end of its parent, found by walking up the parent chain. So a change in one
 * layer's count shifts the position of every layer after it. Add, move and remove use this to turn
 * a layer-relative index into an absolute child index, and keep count in step.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;

final class LayerChildren {
    // VMTPlayerLayer是个树结构，LayerChildren是所以子节点view数量的记录参数，但需要注意的是，这个view数量不是包含children，而是仅view自己本身
    // addView(view, index)时，实际插入位置 = 前一个layer的end + index
    private int count = 0;

    private final LayerChildren parent;
    private final VMTPlayerLayout playerLayout;
    private final VMTLayerEnum layerEnum;

    public LayerChildren(VMTPlayerLayout playerLayout, LayerChildren parent, VMTLayerEnum layerEnum) {
        this.parent = parent;
        this.playerLayout = playerLayout;
        this.layerEnum = layerEnum;
    }

    private int getStartIndex() {
        // 当前layer的父节点end就是自己的开始index
        return getParentEndIndex();
    }

    // 将view插入到当前layer内的index位置，index超出范围时追加到末尾
    public void addView(View view, int index) {
        if (view == null) {
            return;
        }

        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Example: if the parent ends at 2 and this layer holds 3 views, index 10 is clamped to 3
        // and the view goes to absolute position 5.
        int subIndex = index;
        if (index > count) {
            subIndex = count;
        }

        // count grows only if the layout's child count actually went up, so an addViewInner call
        // that adds no child leaves the record unchanged.
        final int oldChildCount = playerLayout.getChildCount();
        playerLayout.addViewInner(view, getStartIndex() + subIndex);
        final int newChildCount = playerLayout.getChildCount();
        if (newChildCount > oldChildCount) {
            count++;
        }
    }

    // 将已在当前layer中的view移动到index位置，index为-1或越界时移到末尾
    public void moveView(View view, int index) {
        if (view == null) {
            return;
        }

        final int originViewIndex = playerLayout.indexOfChild(view);
        // With start 2 and count 3, index -1 or 3 both give 4, the current last slot, since the
        // moved view is already counted.
        final int newViewIndex = (index == -1 || index >= count) ? getStartIndex() + count - 1 : getStartIndex() + index;
        // view需在当前layer中，且需要判断index和oldIndex的值是否相同，如果已经相同了，那就不需要操作
        if (isIndexInLayer(originViewIndex) && originViewIndex != newViewIndex) {
            playerLayout.removeViewAtInner(originViewIndex);
            playerLayout.addViewInner(view, newViewIndex);
        }
    }

    // 当前树最末尾的子节点索引
    public int getLayerEndIndex() {
        return getEndIndex();
    }

    // 末尾的index
    public int getEndIndex() {
        // 如果一个插件包含多个子节点，比如插件child1有3个view，child2有2个View，那么child2的end = child2的start + 2
        // 因为child2的start是child1的end，则等于child2 end = child1 end + 2
        return parent != null ? getStartIndex() + count : count; // 如果有父节点，那么这样算，否则算自己就行
    }

    // 父子节点的在BaseLayout中的的子view末尾处的index
    public int getParentEndIndex() {
        return parent == null ? 0 : parent.getEndIndex(); // 父节点的位置就包括自己和所有父节点的子view的个数
    }

    public void removeView(View targetView) {
        if (targetView == null) {
            return;
        }

        final int index = playerLayout.indexOfChild(targetView);
        if (isIndexInLayer(index)) {
            playerLayout.removeViewAtInner(index);
            count--;
        }
    }

    public void appendView(View view) {
        // 向末尾新增View
        addView(view, count);
    }

    public boolean isIndexInLayer(int index) {
        // index是in that layer的逻辑 是 1、index >= getParentEndIndex(), 2、index < getLayerEndIndex()
        return index >= getParentEndIndex() && index < getLayerEndIndex();
    }

    public void resetCount() {
        count = 0;
    }
}
