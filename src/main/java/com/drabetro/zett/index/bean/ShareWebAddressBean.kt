/*
 * Every field defaults to null, so callers can supply any subset; only type can be reassigned.
 */
package com.drabetro.zett.index.bean

data class ShareWebAddressBean(
    val id: String? = null,
    var type: String? = null,
    val image: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val shareUrl: String? = null
)
