/*
 * Carries one article's full detail record so it can pass between Android components as a
 * Parcelable: text, counters, feature toggles, stream and replay addresses, nested author, icon
 * and module data, and card sizes. writeToParcel flattens every field into the parcel in a fixed
 * order, and CREATOR.createFromParcel rebuilds the object by reading that same sequence back.
 * Booleans travel as 1 or 0 ints, and each nullable field or list is preceded by an int presence
 * flag. The parcel holds no field names, so any field that is added, removed or reordered must be
 * changed in both methods together.
 */
package com.drabetro.zett.index.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The constructor parameter order must match the order of the positional reads in
 * createFromParcel. Only content, isFav, isLiked, likeNum, commentNum and moduleList are var and
 * can change after construction.
 */
data class ResDetail(
    val id: Int,                    // 文章ID
    val title: String,              // 文章标题
    val subTitle: String,           // 文章副标题
    val source: String,             // 文章来源
    val publishedAt: String,        // 文章发布时间
    val image: String,              // 文章图片
    var content: String,           // 文章内容
    var isFav: Boolean,             // 收藏标注
    var isLiked: Boolean,              // 点赞标注
    var likeNum: Int,               // 点赞数量
    var commentNum: Int,            // 评论数量
    val viewNum: Int,               // 浏览数量
    val shareNum: Int,              // 分享数量
    val liveStream: List<liveStreamData>?, // 流媒体信息
    val commentDisabled: Boolean,   // 评论文字是否禁用
    val commentImageDisabled: Boolean, // 评论图片是否禁用
    val commentVideoDisabled: Boolean, // 评论视频是否禁用
    val likeDisabled: Boolean,      // 点赞功能是否禁用
    val shareDisabled: Boolean,     // 分享功能是否禁用
    val avatarDisabled: Boolean,    // 头像是否禁用
    val subscript: String,
    val iconList: List<Icon>?,
    var moduleList: List<Module>?,
    val mediaAccount: MediaAccount?, // 文章作者信息
    val columnIds: String,          // 所属栏目
    val cover: String,              // 封面图
    val createdAt: String,          // 文章创建时间
    val endTime: String,            // 结束时间
    val floatingIcon: String,
    val imGroupId: String,
    val mediaAccountId: Int,        // 文章作者ID
    val preImage: String,
    val recordDisabled: Boolean,    // 是否禁用记录
    val replayDisabled: Boolean,    // 是否禁用回放
    val replayUrl: List<String>,             // 回放地址
    val startTime: String,          // 开始时间
    val time: String,
    val state: Int,
    val streamUrls: List<String>,            // 直播地址
    val updatedAt: String,          // 文章更新时间
    val url: String,
    val onlineNum: Int,             // 在线人数
    val href: String,
    val shareUrl: String,            // 分享链接
    val coverWidth: Int?,
    val coverHeight: Int?,
    val link: String,
    val imageCard: String,
    val cardWidth: Int?,
    val cardHeight: Int?,
) : Parcelable {

    // Writes fields in declaration order, because the position of each write is the only thing
    // that ties it to its read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(source)
        parcel.writeString(publishedAt)
        parcel.writeString(image)
        parcel.writeString(content)
        // Writes true as 1 and false as 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isFav) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(likeNum)
        parcel.writeInt(commentNum)
        parcel.writeInt(viewNum)
        parcel.writeInt(shareNum)
        // A nullable list is written as a single 0 when null. Otherwise it is 1, then the element
        // count, then each element's record. A two-item list writes 1, 2, item, item, and an empty
        // list writes 1, 0.
        if (liveStream == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(liveStream.size)
            for (stream in liveStream) {
                // Each element writes its own record into the same parcel, so the reader must
                // consume exactly what liveStreamData writes.
                stream.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (commentDisabled) 1 else 0)
        parcel.writeInt(if (commentImageDisabled) 1 else 0)
        parcel.writeInt(if (commentVideoDisabled) 1 else 0)
        parcel.writeInt(if (likeDisabled) 1 else 0)
        parcel.writeInt(if (shareDisabled) 1 else 0)
        parcel.writeInt(if (avatarDisabled) 1 else 0)
        parcel.writeString(subscript)
        if (iconList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconList.size)
            for (icon in iconList) {
                icon.writeToParcel(parcel, flags)
            }
        }
        if (moduleList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // moduleList is a var, so Kotlin cannot smart-cast it after the null check, and the
            // non-null assertion is needed here.
            parcel.writeInt(moduleList!!.size)
            for (item in moduleList!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        // A single nullable object uses the same presence flag, with no count.
        if (mediaAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mediaAccount.writeToParcel(parcel, flags)
        }
        parcel.writeString(columnIds)
        parcel.writeString(cover)
        parcel.writeString(createdAt)
        parcel.writeString(endTime)
        parcel.writeString(floatingIcon)
        parcel.writeString(imGroupId)
        parcel.writeInt(mediaAccountId)
        parcel.writeString(preImage)
        parcel.writeInt(if (recordDisabled) 1 else 0)
        parcel.writeInt(if (replayDisabled) 1 else 0)
        // writeStringList stores the list length followed by the strings, and
        // createStringArrayList reads them back as an ArrayList.
        parcel.writeStringList(replayUrl)
        parcel.writeString(startTime)
        parcel.writeString(time)
        parcel.writeInt(state)
        parcel.writeStringList(streamUrls)
        parcel.writeString(updatedAt)
        parcel.writeString(url)
        parcel.writeInt(onlineNum)
        parcel.writeString(href)
        parcel.writeString(shareUrl)
        // A nullable Int is written as a flag and then the value, which keeps null and 0 distinct:
        // null writes 0, while a width of 0 writes 1, 0.
        if (coverWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverWidth)
        }
        if (coverHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverHeight)
        }
        parcel.writeString(link)
        parcel.writeString(imageCard)
        if (cardWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardWidth)
        }
        if (cardHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardHeight)
        }
    }

    // Returns 0, so no special content such as file descriptors is reported.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the class exposes the static Creator that Parcelable unmarshalling looks
    // up.
    companion object CREATOR : Parcelable.Creator<ResDetail> {
        /**
         * Each read is a positional constructor argument, and Kotlin evaluates arguments left to
         * right, which keeps every read in step with its matching write. Each !! on a string would
         * throw on a null string, and writeToParcel never writes one because every String field is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): ResDetail {
            return ResDetail(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // Runs only after a flag of 1. It reads the count and then that many element
                    // records, so a count of 0 gives an empty list, not null.
                    ArrayList<liveStreamData>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(liveStreamData.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    ArrayList<Icon>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            // parcelableCreator returns Icon's Creator, which then reads one
                            // element record from the current parcel position.
                            add(parcelableCreator<Icon>().createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    ArrayList<Module>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(parcelableCreator<Module>().createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    // A flag of 1 is followed directly by the MediaAccount record.
                    parcelableCreator<MediaAccount>().createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Used when the framework unparcels arrays of ResDetail. Every slot starts as null for the
         * caller to fill.
         */
        override fun newArray(size: Int): Array<ResDetail?> {
            return arrayOfNulls(size)
        }
    }

}
