/*
 * Icon data with an id and imageRu/titleRu alternates; unlike Icon, it is not Parcelable.
 */
package com.drabetro.zett.index.bean

data class IconBean(
    val id: Int,
    val image: String,
    val imageRu: String,
    val title: String,
    val titleRu: String,
    val url: String
)
