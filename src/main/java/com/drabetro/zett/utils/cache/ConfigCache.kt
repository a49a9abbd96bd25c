/*
 * Fetches settings from the server, saves them as JSON in MMKV and keeps eight display or disable
 * flags in memory. initConfig runs the request on the IO dispatcher and passes the data to
 * setConfig only when the response code is 0. setConfig updates each group of four flags only if
 * the current time is inside that group's window and its value has exactly four comma-separated
 * entries. Otherwise the flags keep their earlier values, which start as false. The getters read
 * only these in-memory flags, so they return defaults until setConfig runs.
 */
package com.drabetro.zett.utils.cache

import com.drabetro.zett.mine.bean.SettingBean
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SystemService
import com.drabetro.zett.utils.GsonUtils
import com.drabetro.zett.utils.TimeUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ConfigCache {

    private var configViewNumShow = false//浏览量显示
    private var configLikeNumShow = false//点赞量显示
    private var configCommentNumShow = false//评论量显示
    private  var configAuthorShow = false//文章作者是否显示

    private var configCommentDisabled = false//评论禁用
    private var configShareDisabled = false//分享禁用
    private var configLikeDisabled = false//文章点赞禁用
    private var configBarrageDisabled = false//发弹幕禁用

    @Suppress("SpellCheckingInspection")
    private const val CACHE_KEY_CONFIG = "cache_key_config"

    @JvmStatic
    fun initConfig(mmkv: MMKV) {
        val job = Job()
        val coroutineScope by lazy {
            CoroutineScope(job + Dispatchers.Main)
        }

        // The IO dispatcher overrides Main from the scope. The empty exception handler drops
        // network or parsing errors, so a failed fetch writes nothing and changes no flags.
        coroutineScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val service = ServiceCreator.getInstance().create(SystemService::class.java)
            val deferred = async { service.settingBySuspend() }
            val settingBeanResp = deferred.await()
            // Any other code leaves both the stored JSON and the flags as they were.
            if (settingBeanResp.code == 0) {
                setConfig(mmkv, settingBeanResp.data)
            }
        }

    }

    @JvmStatic
    fun setConfig(mmkv: MMKV, settingBean: SettingBean?): Boolean {
        // A null bean clears every key in the given MMKV instance, not just the config key. The
        // in-memory flags stay unchanged.
        if (settingBean == null) {
            mmkv.clear()
            return false
        }
        if (TimeUtils.isBetweentimeSlot(settingBean.CONTENT_NUM_SHOW_TIME.value)) {
            //日期区间内
            val arr = settingBean.CONTENT_NUM_SHOW.value.split(",")
            if (arr.size == 4) {
                // An entry sets its flag true only if it parses to 1. For example, "1,0,1,0" turns
                // on view and comment counts only, and a non-integer entry throws.
                configViewNumShow = arr[0].toInt() == 1
                configLikeNumShow = arr[1].toInt() == 1
                configCommentNumShow = arr[2].toInt() == 1
                configAuthorShow = arr[3].toInt() == 1
            }
        }
        if (TimeUtils.isBetweentimeSlot(settingBean.CONTENT_DISABLE_TIME.value)) {
            //日期区间内
            val arr = settingBean.CONTENT_DISABLE.value.split(",")
            if (arr.size == 4) {
                configCommentDisabled = arr[0].toInt() == 1
                configShareDisabled = arr[1].toInt() == 1
                configLikeDisabled = arr[2].toInt() == 1
                configBarrageDisabled = arr[3].toInt() == 1
            }
        }
        // The JSON is saved even when neither window is active. The return value is whether MMKV
        // accepted the write.
        return mmkv.encode(CACHE_KEY_CONFIG, GsonUtils.toJsonFromBean(settingBean))
    }

    @JvmStatic
    fun getConfig(mmkv: MMKV): String? {
        return mmkv.decodeString(CACHE_KEY_CONFIG)
    }

    @JvmStatic
    fun getConfigViewNumShow():Boolean{
        return configViewNumShow
    }

    @JvmStatic
    fun getConfigLikeNumShow():Boolean{
        return configLikeNumShow
    }

    @JvmStatic
    fun getConfigCommentNumShow():Boolean{
        return configCommentNumShow
    }

    @JvmStatic
    fun getConfigAuthorShow():Boolean{
        return configAuthorShow
    }

    @JvmStatic
    fun getConfigCommentDisabled():Boolean{
        return configCommentDisabled
    }

    @JvmStatic
    fun getConfigShareDisabled():Boolean{
        return configShareDisabled
    }

    @JvmStatic
    fun getConfigLikeDisabled():Boolean{
        return configLikeDisabled
    }

    @JvmStatic
    fun getConfigBarrageDisabled():Boolean{
        return configBarrageDisabled
    }

}
