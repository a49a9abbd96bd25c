/*
 * Serves banners, pinned news, a paged feed and navigation icons, each as a trigger
 * MutableLiveData switchMapped onto an IndexService call. Get methods wrap the id in a map, which
 * is turned into a JSON request body; the feed also sends page, size and sort. Triggers use value
 * assignment, so calls belong on the main thread.
 */
package com.drabetro.zett.index.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.BannerBean
import com.drabetro.zett.index.bean.IconBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.IndexService
import com.drabetro.zett.utils.GsonUtils

class IndexViewModel : ViewModel() {
    private val TAG = javaClass.simpleName
    private val indexService = ServiceCreator.getInstance().create(IndexService::class.java)

    fun getIndexBanner(id: String = "") {
        _indexBannerLiveData.value = mapOf(
            "id" to id
        )
    }

    //banner
    private val _indexBannerLiveData = MutableLiveData<Map<String, Any>>()
    /**
     * The trigger is declared above because property initializers run in order; declared later,
     * switchMap would get a null source.
     */
    val indexBannerLiveData: LiveData<Resp<List<BannerBean>>> = _indexBannerLiveData.switchMap {
        indexService.indexBanner(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun getTopNews(id: String = "") {
        _topNewsLiveData.value = mapOf(
            "id" to id
        )
    }

    //置顶新闻
    private val _topNewsLiveData = MutableLiveData<Map<String, Any>>()
    val topNewsLiveData: LiveData<Resp<List<ResBean>>> = _topNewsLiveData.switchMap {
        indexService.indexTop(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    val pageSize = 10
    /**
     * Page counter shared by refreshFall and loadMoreFall, starting from 1.
     */
    var fallPage = 1

    fun refreshFall(id: String = "") {
        fallPage = 1
        _fallLiveData.value = mapOf(
            "id" to id,
            "page" to fallPage,
            "size" to pageSize,
            "sort" to ""
        )
    }

    /**
     * Increments before sending, so the first call after refreshFall asks for page 2 and the next
     * for page 3.
     */
    fun loadMoreFall(id: String = "") {
        fallPage++
        _fallLiveData.value = mapOf(
            "id" to id,
            "page" to fallPage,
            "size" to pageSize,
            "sort" to ""
        )
    }

    //列表信息流
    private val _fallLiveData = MutableLiveData<Map<String, Any>>()
    /**
     * switchMap drops the earlier request's LiveData when a new page is requested, so a page still
     * in flight is not delivered.
     */
    val fallLiveData: LiveData<Resp<List<ResBean>>> = _fallLiveData.switchMap {
        indexService.columnContent(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun getCustomIcon(id: String = "") {
        _customIconLiveData.value = mapOf(
            "id" to id
        )
    }

    //自定义导航icon
    private val _customIconLiveData = MutableLiveData<Map<String, Any>>()
    val customIconLiveData: LiveData<Resp<List<IconBean>>> = _customIconLiveData.switchMap {
        indexService.indexIcon(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

}
