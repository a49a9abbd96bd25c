/*
 * Speed display side: the plugin pushes speeds to it through setVMSpeed and reads the current
 * ratio back from it.
 */
package com.tencent.qqlive.plugin.playrate;

public interface ISpeedPlayDis extends ISpeedChoiceChangeListener {

    void setVMSpeed(float speed);

    /**
     * 获取VM当前speed的值
     */
    float getPlaySpeedRatio();

    boolean isDlnaCasting();

    float getMaxTVSpeed();

}
