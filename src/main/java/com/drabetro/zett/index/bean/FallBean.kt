/*
 * Pairs a list of columns with a list of ResBean items and parcels both by hand, writing each
 * element through its own writeToParcel.
 */
package com.drabetro.zett.index.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FallBean(
    val columns: List<Column>,
    val items: List<ResBean>
) : Parcelable {
    // Each list is stored as its size followed by its elements
    constructor(source: Parcel) : this(
        List(source.readInt()) { Column.CREATOR.createFromParcel(source) },
        List(source.readInt()) { parcelableCreator<ResBean>().createFromParcel(source) }
    )

    override fun describeContents() = 0

    /**
     * For example, two columns and three items give int 2, two column payloads, int 3, then three
     * item payloads; an empty list writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(columns.size)
        for (column in columns) {
            column.writeToParcel(dest, flags)
        }
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FallBean> = object : Parcelable.Creator<FallBean> {
            override fun createFromParcel(source: Parcel): FallBean = FallBean(source)
            override fun newArray(size: Int): Array<FallBean?> = arrayOfNulls(size)
        }
    }
}
