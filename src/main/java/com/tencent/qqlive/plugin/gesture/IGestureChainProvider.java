/*
 * Supplies the head node of a GestureChain for the gesture plugin.
 */
package com.tencent.qqlive.plugin.gesture;

/**
 * @description: 提供链式手势
 */
public interface IGestureChainProvider {
    GestureChain getGestureChain();
}
