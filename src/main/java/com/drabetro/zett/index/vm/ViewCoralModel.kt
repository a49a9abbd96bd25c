/*
 * Records a view of a resource through the view-coral service and exposes the reply as LiveData.
 * viewCoral pushes a parameter map into a private trigger, and the switchMap serializes each new
 * map to JSON for a fresh service call.
 */
package com.drabetro.zett.index.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.drabetro.zett.base.Resp
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.ViewCoralService
import com.drabetro.zett.utils.GsonUtils

class ViewCoralModel : BaseViewModel() {
    private val TAG = javaClass.simpleName

    private val viewCoralService = ServiceCreator.getInstance().create(ViewCoralService::class.java)

    private val _vCoralLiveData = MutableLiveData<Map<String, Any>>()
    /**
     * Runs only while observed, and each new map drops the previous call's LiveData, so only the
     * latest reply reaches observers.
     */
    val vCoralLiveData: LiveData<Resp<Any>> = _vCoralLiveData.switchMap {
        with(GsonUtils.toJsonFromMap(it)) {
            viewCoralService.viewCoral(toRequestBodyJSON())
        }
    }

    fun viewCoral(resId: Int, resType: String) {
        _vCoralLiveData.value = mapOf(
            "resId" to resId,
            "resType" to resType
        )
    }
}
