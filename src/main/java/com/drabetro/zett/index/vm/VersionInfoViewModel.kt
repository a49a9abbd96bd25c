/*
 * Fetches version information on demand. getVersionInfo re-sets a private trigger, and switchMap
 * answers each set by calling VersionInfoService.getVersionInfo and exposing its result through
 * vInfoLiveData.
 */
package com.drabetro.zett.index.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.drabetro.zett.base.Resp
import com.drabetro.zett.bean.VersionInfoBean
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.VersionInfoService

class VersionInfoViewModel:ViewModel() {
    private val TAG = this::class.java.simpleName

    private val versionInfoService =
        ServiceCreator.getInstance().create(VersionInfoService::class.java)

    private val _vInfoLiveData = MutableLiveData<Any>()
    val vInfoLiveData: LiveData<Resp<VersionInfoBean>> = _vInfoLiveData.switchMap { versionInfoService.getVersionInfo() }

    // 重新设置当前值以触发请求
    fun getVersionInfo() {
        // The trigger holds null until something assigns it, but setValue notifies observers even
        // for an unchanged value, so each call starts a fresh request.
        _vInfoLiveData.value = _vInfoLiveData.value
    }

}
