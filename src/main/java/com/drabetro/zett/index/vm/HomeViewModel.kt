/*
 * Exposes the column list and one column's details as LiveData, each driven by a private trigger:
 * a get method stores a value in the trigger, and switchMap swaps in the LiveData that the
 * matching IndexService call returns. Each request runs only while its public LiveData is
 * observed.
 */
package com.drabetro.zett.index.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.Column
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.IndexService
import com.drabetro.zett.utils.GsonUtils

class HomeViewModel : ViewModel() {
    private val TAG = javaClass.simpleName
    private val indexService = ServiceCreator.getInstance().create(IndexService::class.java)

    /**
     * Reassigning the current value, even null, still dispatches a change, so each call repeats
     * the request.
     */
    fun getColumnAll() {
        _columnAllLiveData.value = _columnAllLiveData.value
    }

    //栏目列表
    private val _columnAllLiveData = MutableLiveData<Any>()
    val columnAllLiveData: LiveData<Resp<List<Column>>> = _columnAllLiveData.switchMap {
        indexService.columnAll()
    }


    fun getColumnDetail(id: String = "") {
        _columnDetailLiveData.value = mapOf(
            "id" to id
        )
    }

    //栏目详情
    private val _columnDetailLiveData = MutableLiveData<Map<String, Any>>()
    val columnDetailLiveData: LiveData<Resp<Column>> = _columnDetailLiveData.switchMap {
        indexService.columnDetail(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

}
