/*
 * Immutable parcelable record pairing an image, a title and a url.
 */
package com.drabetro.zett.index.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icon(
    val image: String,
    val title: String,
    val url: String
) : Parcelable
