/*
 * Response whose result is a nullable list of string-to-string maps.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

class ExchageRateBean : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: List<Map<String, String>>? = null

}
