/*
 * Serializable response holder whose code, msg and result are nullable strings, all null until
 * set.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

class CollectionBean : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: String? = null

    class ResultsBean {

        var isCollection: String? = null
    }
}
