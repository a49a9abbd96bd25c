/*
 * Immutable parcelable account record of avatar, cerName, id and name, so it can be written to a
 * Parcel.
 */
package com.drabetro.zett.index.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaAccount(
    val avatar: String,
    val cerName: String,
    val id: Int,
    val name: String
) : Parcelable
