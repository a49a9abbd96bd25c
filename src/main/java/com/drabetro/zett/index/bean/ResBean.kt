/*
 * Parcelable content entry wrapping a ResDetail with an id and a type.
 */
package com.drabetro.zett.index.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * itemId, itemTraceId, sceneId, source and shareUrl may be null, and select is the only mutable
 * field.
 */
@Parcelize
data class ResBean(
    val data: ResDetail,
    val id: Int,
    val type: String,
    val itemId: String?,
    val itemTraceId: String?,
    val sceneId: String?,
    val source: String?,
    val shareUrl: String?,
    var select: Boolean
) : Parcelable
