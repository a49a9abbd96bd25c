/*
 * Parcelable group of ResBean items with a title, subTitle and style.
 */
package com.drabetro.zett.index.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field except id is a var and contentList is mutable, so a Module can change in place.
 */
@Parcelize
data class Module(
    val id: Int,
    var contentList: MutableList<ResBean>,
    var style: Int,
    var subTitle: String,
    var title: String
) : Parcelable
