/*
 * Builds paged search requests and turns them into SearchService calls through a switchMap on a
 * map of keyword, page, size and optional resType. mPage is public and mutable because
 * SearchShowFragment reads it to choose between replacing and appending, and steps it back after a
 * failed load-more.
 */
package com.drabetro.zett.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SearchService
import com.drabetro.zett.utils.GsonUtils
import java.io.Serializable

class SearchViewModel : BaseViewModel() {
    private val TAG = javaClass.simpleName
    private val searchService = ServiceCreator.getInstance().create(SearchService::class.java)
    private var _searchContentLiveData = MutableLiveData<Map<String, Serializable>>()
    val pageSize = 10
    var mPage = 1
    val searchContentLiveData: LiveData<Resp<List<ResBean>>> = _searchContentLiveData.switchMap {
        searchService.searchContent(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    /**
     * 搜索
     */
    fun searchContent(content: String, resType: String = "", page: Int = 1) {
        // Resetting mPage here makes later loadMoreSearchContent calls count on from the requested
        // page.
        mPage = page
        val map = mutableMapOf<String, Serializable>(
            "keyword" to content,
            "page" to mPage, //第一次请求为1
            "size" to pageSize
        )
        // When resType is empty it is left out, so the body then carries only keyword, page and
        // size.
        if (resType.isNotEmpty()) {
            map["resType"] = resType
        }
        _searchContentLiveData.value = map
    }

    /**
     * 搜索加载更多
     */
    fun loadMoreSearchContent(content: String, resType: String = "") {
        // Incremented before the body is built: after page 1, the first load-more asks for page 2.
        mPage += 1
        val map = mutableMapOf<String, Serializable>(
            "keyword" to content,
            "page" to mPage,
            "size" to pageSize
        )
        if (resType.isNotEmpty()) {
            map["resType"] = resType
        }
        _searchContentLiveData.value = map
    }
}
