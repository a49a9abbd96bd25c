/*
 * Holds a member's comment list as nested mutable objects: a wrapper with code and msg, a result
 * with paging counters, and page entries that each link to the content item the comment belongs
 * to. Every level has a no-argument constructor and starts empty: references are null and numbers
 * are 0, so a reader must null-check each step from result down to content.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

/**
 * @description 我的评论
 */
class MyCommentBean2 : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: ResultsBean? = null

    class ResultsBean {
        /**
         * totalPage and current stay 0 when never set, which cannot be told apart from a real
         * zero.
         */
        var totalPage: Int = 0
        var current: Int = 0
        /**
         * Null means pages was never set, which differs from an empty list.
         */
        var pages: List<PagesBean>? = null

        /**
         * This nested PagesBean is a separate type from the top-level
         * com.drabetro.zett.bean.PagesBean; references must be qualified when both are in scope.
         */
        class PagesBean {
            var comment: String? = null
            var content: ContentBean? = null
            var createTime: String? = null
            var memberId: String? = null
            var memberName: String? = null
            /**
             * Flags such as isMemberDigg are Strings rather than Booleans, so any test must
             * compare text.
             */
            var isMemberDigg: String? = null
            var memberThumb: String? = null

            class ContentBean {
                var cid: String? = null
                var type: String? = null
                var isWatermarked: String? = null
                var isRecommnd: String? = null
                var isOpenComment: String? = null
                var title: String? = null
                var keywords: String? = null
                var desc: String? = null
                var image: String? = null
                var contentUrl: String? = null
                var createDate: String? = null
                var virtualPv: String? = null
                var isDigg: String? = null
                var virtualDigg: String? = null
                var isCollection: String? = null
                var abstarcts: String? = null
                var author: String? = null

                class SettingsBean
            }
        }
    }
}
