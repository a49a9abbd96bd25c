/*
 * Column record made Parcelable by hand, and its secondary constructor reads fields back in
 * exactly the order writeToParcel writes them.
 */
package com.drabetro.zett.index.bean

import android.os.Parcel
import android.os.Parcelable

data class Column(
    val id: Int,
    val image: String,
    val isDefault: Boolean,
    val sceneId: String,
    val name: String
) : Parcelable {
    /**
     * Strings are read with !!, so a null string in the parcel throws, and the boolean comes back
     * true for any nonzero int.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt() != 0,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(image)
        // The flag is stored as 1 or 0.
        writeInt((if (isDefault) 1 else 0))
        writeString(sceneId)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Column> = object : Parcelable.Creator<Column> {
            override fun createFromParcel(source: Parcel): Column = Column(source)
            override fun newArray(size: Int): Array<Column?> = arrayOfNulls(size)
        }
    }
}
