/*
 * Holds a related-content response with code, msg and a ResultBean. The ResultBean carries a
 * content URL, a list of related items (each with optional SettingsBean layout and thumbnail URLs)
 * and a list of comments. Every field is mutable and nullable. The two comment flags are plain JVM
 * fields rather than Kotlin properties with accessors.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

import kotlin.jvm.JvmField

class ContentRelatesBean2 : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: ResultBean? = null

    class ResultBean {

        var contentUrl: String? = null
        var items: List<ItemsBean>? = null
        var comments: List<CommentsBean>? = null

        class ItemsBean {

            var createDate: String? = null
            var type: String? = null
            var isRecommnd: String? = null
            var image: String? = null
            var desc: String? = null
            var keywords: String? = null
            var title: String? = null
            var abstarcts: String? = null
            var contentUrl: String? = null
            var author: String? = null
            var virtualDigg: String? = null
            var cid: String? = null
            var settings: SettingsBean? = null
            var virtualPv: String? = null
            var isWatermarked: String? = null
            /**
             * Unlike the single-string image field, thumb holds a list of strings and may be null
             * or empty.
             */
            var thumb: List<String>? = null

            class SettingsBean {

                var layout: String? = null
            }
        }

        class CommentsBean {
            @JvmField
            var isOppose: String? = null
            @JvmField
            var isSupport: String? = null
            var comment: String? = null
            var memberThumb: String? = null
            var support: String? = null
            var createTime: String? = null
            /**
             * The snake_case names member_id and member_name differ from the camelCase fields
             * around them.
             */
            var member_id: String? = null
            var replay: String? = null
            var id: String? = null
            var oppose: String? = null
            var member_name: String? = null
            var subCommentsNum: String? = null
        }
    }
}
