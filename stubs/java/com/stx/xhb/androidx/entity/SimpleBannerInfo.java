/*
 * Stand-in for XBanner's com.stx.xhb.androidx.entity.SimpleBannerInfo (XBanner is not on Maven
 * Central): the banner item type that index/bean/BannerBean extends.
 */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
