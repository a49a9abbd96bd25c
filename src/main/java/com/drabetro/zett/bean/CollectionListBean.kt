/*
 * Holds a paged list response as a tree of mutable, nullable fields. CollectionListBean carries
 * code, msg and a ResultBean. The ResultBean holds page counters and a list of PagesBean entries,
 * and each entry may hold a SettingsBean. Only the outer class extends BaseBean, so every field
 * starts null and each level has to be null-checked on the way down.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

class CollectionListBean : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: ResultBean? = null

    class ResultBean {

        /**
         * The current page and the page total are strings, so they need parsing before any
         * arithmetic or comparison.
         */
        var current: String? = null
        var totalPage: String? = null
        var pages: List<PagesBean>? = null

        class PagesBean {

            var createDate: String? = null
            var isDigg: String? = null
            var type: String? = null
            var isRecommnd: String? = null
            var image: String? = null
            var desc: String? = null
            var keywords: String? = null
            var title: String? = null
            var abstarcts: String? = null
            var contentUrl: String? = null
            var author: String? = null
            var isOpenComment: String? = null
            var isWatermarked: String? = null
            var virtualDigg: String? = null
            var cid: String? = null
            var isCollection: String? = null
            var settings: SettingsBean? = null
            var virtualPv: String? = null

            /**
             * These are per-entry layout options, null when the entry has no settings object.
             */
            class SettingsBean {

                var layout: String? = null
                var listType: String? = null
                var picword: String? = null
            }
        }
    }
}
