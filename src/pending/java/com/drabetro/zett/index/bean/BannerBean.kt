package com.drabetro.zett.index.bean

import p9.a_2

data class BannerBean(
    val image: String,
    val link: String,
    val subscript: String,
    val title: String
) : a_2() {
    /**
     * The banner view gets the image string as its URL.
     */
    override fun getXBannerUrl(): Any {
        return image
    }
}
