package com.drabetro.zett.app

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.drabetro.zett.bean.UserInfoBean

/**
 * The older app's application state: the logged-in user and the chosen site (1001 Chinese, 1002 Russian).
 */
class MyApplication : Application() {
    companion object {
        /** The logged-in user, null when nobody is logged in. */
        var userInfoBean: UserInfoBean? = null
            /**
             * These JVM names keep the property accessors from clashing with getUserInfoBean and
             * setUserInfoBean below.
             */
            @JvmName("userInfoBeanValue") get
            @JvmName("userInfoBeanUpdate") set

        fun getUserInfoBean(): UserInfoBean? = userInfoBean

        fun setUserInfoBean(bean: UserInfoBean?) {
            userInfoBean = bean
        }

        /** The site id of the chosen language, kept across starts; Chinese until one is chosen. */
        var getLanguageChinese: String
            get() = SPUtils.getInstance().getString("siteId", "1001")
            /**
             * Java callers use setLanguageChinese(value). The value is stored under siteId with no
             * check that it is 1001 or 1002, and every get reads it again.
             */
            @JvmName("setLanguageChinese") set(value) = SPUtils.getInstance().put("siteId", value)
    }
}
