/*
 * Carries the data for a live stream and implements Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so the
 * two must change together.
 */
package com.drabetro.zett.index.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @Package         com.drabetro.zett.index.bean
 * @Description:    直播流地址 数据
 */
data class liveStreamData(
    val cover: String,  // 封面
    val coverWidth: Int?,
    val coverHeight: Int?,
    val isPrimary: Boolean,
    val name: String,
    val preImage: String,
    val replayUrl: String,
    val streamUrls: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        // A nullable Int is written as a flag followed by the value, and the value is written only
        // if present: null writes 0, while 720 writes 1 and then 720.
        if (coverWidth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(coverWidth)
        }
        if (coverHeight == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(coverHeight)
        }
        // The Boolean is stored as 1 or 0 and read back as "not equal to 0".
        parcel.writeInt(if (isPrimary) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(preImage)
        parcel.writeString(replayUrl)
        parcel.writeStringList(
            streamUrls
        )
    }

    class Creator : Parcelable.Creator<liveStreamData> {
        override fun createFromParcel(parcel: Parcel): liveStreamData {
            return liveStreamData(
                cover = parcel.readString()!!,
                coverWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                coverHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPrimary = parcel.readInt() != 0,
                name = parcel.readString()!!,
                preImage = parcel.readString()!!,
                replayUrl = parcel.readString()!!,
                streamUrls = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<liveStreamData?> {
            return  arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<liveStreamData> = Creator()
    }

}
