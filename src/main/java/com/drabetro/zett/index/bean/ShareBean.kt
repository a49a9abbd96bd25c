/*
 * Holds the data for sharing one item. The constructor is private, so a ShareBean can only be
 * created through Builder.build. Most fields are fixed once built; isFav and detailImg stay
 * mutable on the instance. Builder fields start with defaults, chained setters change them, and
 * build copies whatever values are current at that moment.
 */
package com.drabetro.zett.index.bean

/**
 * @Package         com.drabetro.zett.index.bean
 */
class ShareBean private constructor(

    val id: String ,
    val resType: String ,

    var isFav: Boolean?,
    val copyContent: String ,
    val shareMoreContent: String ,
    val itemId: String ,
    val itemTraceId: String ,
    val sceneId: String ,
    val source: String , // 来源

    val detailTitle: String?, // title
    var detailImg: String?,
    val detailUserName: String?, // 作者名
    val detailUserAvatar: String?, // 作者头像
    val detailSrcTitle: String?, // 底部来源名
) {

    /**
     * build can be called more than once, and each call creates a new ShareBean from the Builder's
     * current field values.
     */
    class Builder() {

        /**
         * The non-null fields have defaults, so build succeeds even if some setters are never
         * called.
         */
        var id: String = ""
        var resType: String = ""
        var isFav: Boolean? = null
        var copyContent: String = ""
        var shareMoreContent: String = ""
        var itemId: String = ""
        var itemTraceId: String = ""
        var sceneId: String = ""
        var source: String = ""

        /**
         * The detail fields stay null unless their setters are given a value.
         */
        var detailTitle: String? = null
        var detailImg: String? = null
        var detailUserName: String? = null
        var detailUserAvatar: String? = null
        var detailSrcTitle: String? = null

        fun build(): ShareBean {

            return ShareBean(
                id,
                resType,
                isFav,
                copyContent,
                shareMoreContent,
                itemId,
                itemTraceId,
                sceneId,
                source, // 来源
                detailTitle,
                detailImg,
                detailUserName, // 作者名
                detailUserAvatar, // 作者头像
                detailSrcTitle, // 底部来源名
            )
        }

        /**
         * A null or empty argument is ignored and the previous value is kept, so setItemId("a")
         * followed by setItemId(null) leaves "a".
         */
        fun setItemId(itemId: String?): Builder {
            if (!itemId.isNullOrEmpty()) this.itemId = itemId
            return this
        }

        /**
         * This follows the same rule as setItemId: null or empty input leaves the current source
         * unchanged.
         */
        fun setSource(source: String?): Builder {
            if (!source.isNullOrEmpty()) this.source = source
            return this
        }

        /**
         * Null or empty input is ignored, as in setItemId.
         */
        fun setItemTraceId(itemTraceId: String?): Builder {
            if (!itemTraceId.isNullOrEmpty())  this.itemTraceId = itemTraceId
            return this
        }

        /**
         * Null or empty input is ignored, as in setItemId.
         */
        fun setSceneId(sceneId: String?): Builder {
            if (!sceneId.isNullOrEmpty())  this.sceneId = sceneId
            return this
        }

        /**
         * Unlike the id setters, this setter writes null through, so setIsFav(null) clears any
         * earlier value.
         */
        fun setIsFav(isFav: Boolean?): Builder {
            this.isFav = isFav
            return this
        }

        /**
         * This and the other detail setters assign the argument directly, so passing null resets
         * the field.
         */
        fun setDetailTitle(detailTitle: String?): Builder {
            this.detailTitle = detailTitle
            return this
        }

        fun setDetailImg(detailImg: String?): Builder {
            this.detailImg = detailImg
            return this
        }

        fun setDetailUserName(detailUserName: String?): Builder {
            this.detailUserName = detailUserName
            return this
        }

        fun setDetailUserAvatar(detailUserAvatar: String?): Builder {
            this.detailUserAvatar = detailUserAvatar
            return this
        }

        fun setDetailSrcTitle(detailSrcTitle: String?): Builder {
            this.detailSrcTitle = detailSrcTitle
            return this
        }

        /**
         * The parameter is non-null, but an empty string still replaces the current value, unlike
         * setItemId.
         */
        fun setCopyContent(copyContent: String): Builder {
            this.copyContent = copyContent
            return this
        }

        fun setId(id: String): Builder {
            this.id = id
            return this
        }

        fun setResType(resType: String): Builder {
            this.resType = resType
            return this
        }

        fun setShareMoreContent(shareMoreContent: String): Builder {
            this.shareMoreContent = shareMoreContent
            return this
        }
    }

}
