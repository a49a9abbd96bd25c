/*
 * Holds a gallery response with code, msg and a ResultBean. The ResultBean carries the title,
 * counters and two parallel-style lists: plain items and pictures with per-picture flags.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

class ContentGalleryBean : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: ResultBean? = null

    class ResultBean {

        /**
         * pv and digg are non-null Ints that default to 0, unlike the other fields, which start
         * null.
         */
        var pv: Int = 0
        var author: String? = null
        var title: String? = null
        var digg: Int = 0
        var cid: String? = null
        var items: List<ItemsBean>? = null
        var picItems: List<PicItemsBean>? = null

        class ItemsBean {

            var thumb: String? = null
            var description: String? = null
        }

        class PicItemsBean {

            var thumb: String? = null
            var isCollection: String? = null
            var isDigg: String? = null
            var picTitle: String? = null
            var cid: String? = null
        }
    }
}
