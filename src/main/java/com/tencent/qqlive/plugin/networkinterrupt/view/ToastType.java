/*
 * Lists the network-tip variants. Each one bundles a fixed message, a start-icon drawable id (-1
 * for none) and a flag for a carrier traffic-free mode. NetworkToastTips reads the message and
 * icon when it builds a toast.
 */
package com.tencent.qqlive.plugin.networkinterrupt.view;

import com.tencent.qqlive.plugin.networkinterrupt.R;

public enum ToastType {

    /**
     * MOBILE is the only variant with no icon and the only one not marked traffic-free.
     */
    MOBILE("正使用流量播放，请注意流量消耗", -1, false),
    UNICOM("正在使用联通免流量模式", R.drawable.player_icon_china_unicom, true),
    TELECOM("正在使用电信免流量模式", R.drawable.player_icon_chinanet, true),
    CHINA_MOBILE("正在使用移动免流量模式", R.drawable.player_icon_chinamobile, true);

    private final String mText;
    private final int mDrawableStart;
    private boolean mIsCarrierTrafficFree;

    ToastType(String text, int drawableStart, boolean isCarrierTrafficFree) {
        mText = text;
        mDrawableStart = drawableStart;
        mIsCarrierTrafficFree = isCarrierTrafficFree;
    }

    public int getDrawableStart() {
        return mDrawableStart;
    }

    public String getText() {
        return mText;
    }

    public boolean isCarrierTrafficFree() {
        return mIsCarrierTrafficFree;
    }
}
