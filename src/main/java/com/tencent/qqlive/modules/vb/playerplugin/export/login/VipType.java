/*
 * Maps each of the three plugin VIP levels to a fixed TVKUserInfo.VipType constant, which is
 * stored when the constant is built and returned by getVipType.
 */
package com.tencent.qqlive.modules.vb.playerplugin.export.login;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

public enum VipType {
    NONE(TVKUserInfo.VipType.NONE),
    TENCENT_VIDEO(TVKUserInfo.VipType.VIP), //腾讯视频VIP
    SUPPLEMENT_CARD(TVKUserInfo.VipType.SUPPLEMENT_CARD); //会员补充包

    private final TVKUserInfo.VipType mVipType;

    VipType(TVKUserInfo.VipType tvkVipType) {
        mVipType = tvkVipType;
    }

    public TVKUserInfo.VipType getVipType() {
        return mVipType;
    }
}
