/*
 * Banner entry for an XBanner view, where getXBannerUrl returns the image string as the item's
 * source.
 */
package com.drabetro.zett.index.bean

import com.stx.xhb.androidx.entity.SimpleBannerInfo

data class BannerBean(
    val image: String,
    val link: String,
    val subscript: String,
    val title: String
) : SimpleBannerInfo() {
    override fun getXBannerUrl(): Any {
        return image
    }
}
