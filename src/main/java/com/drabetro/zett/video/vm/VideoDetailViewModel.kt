/*
 * Exposes requests for video detail, stream detail, liking, unliking and recommendations as
 * LiveData. Every request follows the same pattern: a public trigger method writes a parameter map
 * into a private MutableLiveData, and switchMap turns each new map into a JSON request body for
 * the matching service call. The getter returns that call's LiveData. Results reach the screen
 * only while it observes the getter's LiveData, and each new map replaces the source of the
 * previous call.
 */
package com.drabetro.zett.video.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.LikeService
import com.drabetro.zett.service.VideoDetailService
import com.drabetro.zett.utils.GsonUtils
import java.io.Serializable

class VideoDetailViewModel : BaseViewModel() {
    private val TAG = this::class.java.simpleName

    private val videoDetailService =
        ServiceCreator.getInstance().create(VideoDetailService::class.java)
    private val likeService = ServiceCreator.getInstance().create(LikeService::class.java)

    private val _videoDetailLiveData = MutableLiveData<Map<String, Serializable>>()
    /**
     * For example, getVideoDetail(5) emits a map with id 5, which is serialized to JSON and sent
     * as the body of the service's getVideoDetail call.
     */
    private val videoDetailData: LiveData<Resp<ResBean>> =
        _videoDetailLiveData.switchMap { map ->
            videoDetailService.getVideoDetail(GsonUtils.toJsonFromBean(map).toRequestBodyJSON())
        }

    fun getVideoDetail(id: Int) {
        // Setting value must happen on the main thread, and every assignment emits, so asking
        // again for the same id starts a new request.
        _videoDetailLiveData.value = mapOf("id" to id)
    }

    fun getVideoDetailData() = videoDetailData


    private val _streamDetailLiveData = MutableLiveData<Map<String, Serializable>>()
    private val streamDetailLiveData: LiveData<Resp<ResBean>> =
        _streamDetailLiveData.switchMap { map ->
            videoDetailService.getStreamDetail(GsonUtils.toJsonFromBean(map).toRequestBodyJSON())
        }

    fun getStreamDetail(id: Int) {
        _streamDetailLiveData.value = mapOf("id" to id)
    }

    fun getStreamDetailLiveData() = streamDetailLiveData


    private val _likeAddLiveData = MutableLiveData<Map<String, Serializable>>()
    private val likeAddLiveData: LiveData<Resp<Any>> =
        _likeAddLiveData.switchMap { map ->
            likeService.likeAdd(GsonUtils.toJsonFromBean(map).toRequestBodyJSON())
        }

    fun addLike(id: Int, resType: String) {
        _likeAddLiveData.value = mapOf("resId" to id, "resType" to resType)
    }

    fun getLikeAddLiveData() = likeAddLiveData


    /**
     * Typed Map<String, Any> because the unlike body nests a list of items instead of holding flat
     * serializable values.
     */
    private val _likeDeleteLiveData = MutableLiveData<Map<String, Any>>()
    private val likeDeleteLiveData: LiveData<Resp<Any>> =
        _likeDeleteLiveData.switchMap { map ->
            likeService.likeDelete(GsonUtils.toJsonFromBean(map).toRequestBodyJSON())
        }

    fun deleteLike(id: Int, resType: String) {
        val childMap = mapOf("resId" to id, "resType" to resType)
        // Wraps the single like in an items list, so the body has the shape {items: [{resId,
        // resType}]}.
        _likeDeleteLiveData.value = mapOf("items" to listOf(childMap))
    }

    fun getLikeDeleteLiveData() = likeDeleteLiveData


    /**
     * Unlike the other trigger sources this one is public, so callers can also set the map
     * directly; it is serialized with toJsonFromMap instead of toJsonFromBean.
     */
    val _recommendDetailVideo = MutableLiveData<Map<String, Any>>()
    private val recommendDetailVideo: LiveData<Resp<List<ResBean>>> =
        _recommendDetailVideo.switchMap { map ->
            videoDetailService.recommendDetailVideo(GsonUtils.toJsonFromMap(map).toRequestBodyJSON())
        }

    fun recommendDetailVideo(resId: Int) {
        _recommendDetailVideo.value = mapOf("resId" to resId)
    }

    fun getRecommendDetailVideo() = recommendDetailVideo


    /**
     * Public in the same way as the recommended-video source, and it follows the same
     * map-to-request path for the stream recommendation call.
     */
    val _recommendDetailStream = MutableLiveData<Map<String, Any>>()
    private val recommendDetailStream: LiveData<Resp<List<ResBean>>> =
        _recommendDetailStream.switchMap { map ->
            videoDetailService.recommendDetailStream(GsonUtils.toJsonFromMap(map).toRequestBodyJSON())
        }

    fun recommendDetailStream(resId: Int) {
        _recommendDetailStream.value = mapOf("resId" to resId)
    }

    fun getRecommendDetailStream() = recommendDetailStream

}
