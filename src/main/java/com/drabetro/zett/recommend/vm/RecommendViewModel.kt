/*
 * Turns page requests into network calls for three recommendation feeds: stream, subject and hot
 * list. Each public getter puts a page, size and sort map into a private MutableLiveData. The
 * matching switchMap serializes that map to JSON, wraps it as a request body and passes it to
 * RecommendService, exposing the LiveData it returns. A new request value drops the previous
 * source, so observers only see the result of the latest call.
 */
package com.drabetro.zett.recommend.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.drabetro.zett.base.Resp
import com.drabetro.zett.bean.HotListBean
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.RecommendService
import com.drabetro.zett.utils.GsonUtils
import java.io.Serializable

class RecommendViewModel : ViewModel() {
    private val TAG = javaClass.simpleName
    private val recommendService = ServiceCreator.getInstance().create(RecommendService::class.java)
    private val _streamLiveData = MutableLiveData<Map<String, Serializable>>()
    /**
     * Runs only while streamLiveData has an active observer; a value set before that is kept and
     * sent once one attaches.
     */
    val streamLiveData: LiveData<Resp<List<ResDetail>>> = _streamLiveData.switchMap {
        val listStream = GsonUtils.toJsonFromBean(it)
        recommendService.getRecommendStream(listStream.toRequestBodyJSON())
    }

    //专题
    private val _subjectLiveData = MutableLiveData<Any>()
    val subjectLiveData: LiveData<Resp<List<ResDetail>>> = _subjectLiveData.switchMap {
        recommendService.getRecommendSubject(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    //热榜
    private val _hotListLiveData = MutableLiveData<Any>()
    val hotListLiveData: LiveData<Resp<List<HotListBean>>> = _hotListLiveData.switchMap {
        recommendService.getRecommendHotList(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    /**
     * 获取Stream流数据
     */
    fun getRecommendStream(page: Int, size: Int) {
        val map = mapOf("page" to page,
            "size" to size,
            "sort" to ""
        )
        // Must be called on the main thread, as LiveData.setValue requires.
        _streamLiveData.value = map
    }

    /**
     * 获取专题数据
     */
    fun getRecommendSubject(page: Int, size: Int) {
        _subjectLiveData.value = mapOf("page" to page,
            "size" to size,
            "sort" to "",
        )
    }

    /**
     * 获取热榜数据
     */
    fun getRecommendHotList(page: Int, size: Int) {
        _hotListLiveData.value = mapOf("page" to page,
            "size" to size,
            "sort" to "",
        )
    }
}
