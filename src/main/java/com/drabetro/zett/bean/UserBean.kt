/*
 * Holds a top-level code, msg and result, where the nested ResultBean carries the account's
 * per-user fields. Every field is a nullable String var starting at null, so any value never set
 * stays null and each read needs a null check.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

class UserBean : BaseBean() {

    var code: String? = null
    var msg: String? = null
    var result: ResultBean? = null

    class ResultBean {

        var cid: String? = null
        var username: String? = null
        var nickname: String? = null
        var gender: String? = null
        var zone: String? = null
        /**
         * Unlike PagesBean.thumb, this thumb is a single String, not a list.
         */
        var thumb: String? = null
        var mobile: String? = null
        var email: String? = null
        var brithday: String? = null
        var credits: String? = null
        var state: String? = null
        var type: String? = null
        var hasSocial: String? = null
        var province: String? = null
        var city: String? = null
        var address: String? = null
        var registTime: String? = null
        var registIp: String? = null
        var registSiteid: String? = null
        var registDevice: String? = null
        var lastLoginIp: String? = null
        var lastLoginTime: String? = null
        var thisLoginIp: String? = null
        var thisLoginTime: String? = null
        var imei: String? = null
        var mac: String? = null
        var idNo: String? = null
    }
}
