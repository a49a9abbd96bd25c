/*
 * Wraps a ResDetail with an id and a type, and parcels the nested ResDetail inline before its own
 * fields.
 */
package com.drabetro.zett.index.bean

import android.os.Parcel
import android.os.Parcelable

data class ColumnBean(
    val data: ResDetail,
    val id: Int,
    val type: String
) : Parcelable {
    constructor(source: Parcel) : this(
        ResDetail.CREATOR.createFromParcel(source),
        source.readInt(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // No null marker or length comes before data, so the constructor must read ResDetail first
        // through its CREATOR or every later field shifts.
        data.writeToParcel(dest, flags)
        writeInt(id)
        writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColumnBean> = object : Parcelable.Creator<ColumnBean> {
            override fun createFromParcel(source: Parcel): ColumnBean = ColumnBean(source)
            override fun newArray(size: Int): Array<ColumnBean?> = arrayOfNulls(size)
        }
    }
}
