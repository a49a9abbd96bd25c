package com.tencent.qqlive.plugin.common.animation;

/**
 * Directions for translate animations: TO_ values start at the view's own position and move away,
 * FROM_ values end there.
 */
public enum TransOrientation {
    /**
     * 从中心移动到左
     */
    TO_LEFT,
    /**
     * 从中心移动到上
     */
    TO_UP,
    /**
     * 从中心移动到右
     */
    TO_RIGHT,
    /**
     * 从中心移动到下
     */
    TO_DOWN,
    /**
     * 从左移动到中心
     */
    FROM_LEFT,
    /**
     * 从上移动到中心
     */
    FROM_UP,
    /**
     * 从右移动到中心
     */
    FROM_RIGHT,
    /**
     * 从下移动到中心
     */
    FROM_DOWN,
}
