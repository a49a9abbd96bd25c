/*
 * Fetches subject details on demand: getSubjectDetail stores a one-entry map, and switchMap turns
 * each new map into a JSON request body and swaps in the service's LiveData. Observers therefore
 * only ever see the response to the most recent id.
 */
package com.drabetro.zett.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SubjectDetailService
import com.drabetro.zett.utils.GsonUtils
import java.io.Serializable

class SubjectDetailsViewModel : ViewModel() {

    private val TAG = javaClass.simpleName
    private val subjectDetailsService =
        ServiceCreator.getInstance().create(SubjectDetailService::class.java)

    private val _subjectDetailsLiveData = MutableLiveData<Map<String, Serializable>>()
    val subjectDetailsLiveData: LiveData<Resp<ResBean>> =
        _subjectDetailsLiveData.switchMap {
            // The map is turned into the JSON body as it stands, so {"id" to "42"} becomes
            // {"id":"42"}.
            val gsonString = GsonUtils.toJsonFromBean(it)
            subjectDetailsService.getSubjectDetail(gsonString.toRequestBodyJSON())
        }

    fun getSubjectDetail(id: String) {
        val map = mapOf("id" to id)
        // MutableLiveData does not compare values, so setting the same id again still starts a new
        // request.
        _subjectDetailsLiveData.value = map
    }
}
