/*
 * Holds a three-level structure: the top object carries code, msg and result, result holds a list
 * of PagesBean entries, and each entry has text fields, a thumb list and an optional SettingsBean.
 * Every level starts as null, so a read needs a null check at each step, e.g.
 * result?.pages?.firstOrNull()?.settings?.layout.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

class RecomendNewsBean : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: ResultBean? = null

    class ResultBean {
        var pages: List<PagesBean>? = null

        /**
         * Nested, not inner, so it can be built without a ResultBean or RecomendNewsBean instance.
         */
        class PagesBean {

            var cid: String? = null
            var contentUrl: String? = null
            var type: String? = null
            var keywords: String? = null
            var title: String? = null
            var desc: String? = null
            var abstarcts: String? = null
            var author: String? = null
            var image: String? = null
            /**
             * Fields named is..., such as isDigg, are typed String rather than Boolean, so any
             * check on them compares text.
             */
            var isDigg: String? = null
            var isRecommnd: String? = null
            var ecommerceUrl: String? = null
            var virtualDigg: String? = null
            var virtualPv: String? = null
            var isOpenComment: String? = null
            var isWatermarked: String? = null
            var createDate: String? = null
            var titleColor: String? = null
            var isCollection: String? = null
            var settings: SettingsBean? = null
            var thumb: List<String>? = null

            class SettingsBean {

                var layout: String? = null
                var playTime: String? = null
                var isAuto: String? = null
                var showNum: String? = null
                var pptNumber: String? = null
            }
        }
    }
}
