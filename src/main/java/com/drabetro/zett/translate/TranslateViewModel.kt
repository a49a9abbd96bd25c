/*
 * Holds two independent request pipelines, one for text and one for images. Each public method
 * packs its arguments into a string map, and switchMap turns that map into a JSON body and returns
 * the service's LiveData. Each pipeline's observers receive a Resp<String> for its newest request
 * only.
 */
package com.drabetro.zett.translate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.drabetro.zett.base.Resp
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.TranslateService
import com.drabetro.zett.utils.GsonUtils

class TranslateViewModel : BaseViewModel() {

    private val TAG = javaClass.simpleName
    private val translateService =
        ServiceCreator.getInstance().create(TranslateService::class.java)

    private val _translateTextLiveData = MutableLiveData<Map<String, String>>()
    val translateTextLiveData: LiveData<Resp<String>> = _translateTextLiveData.switchMap {
        val gsonString = GsonUtils.toJsonFromBean(it)
        translateService.translateText(gsonString.toRequestBodyJSON())
    }

    private val _translateImgLiveData = MutableLiveData<Map<String, String>>()
    val translateImgLiveData: LiveData<Resp<String>> = _translateImgLiveData.switchMap {
        val gsonString = GsonUtils.toJsonFromBean(it)
        translateService.translateImage(gsonString.toRequestBodyJSON())
    }

    fun translateText(source: String, sourceText: String, target: String) {
        // The keys become the JSON field names in insertion order, e.g.
        // {"source":"zh","sourceText":"hello","target":"ru"}.
        val map = mapOf("source" to source, "sourceText" to sourceText, "target" to target)
        _translateTextLiveData.value = map
    }

    fun translateImg(source: String, sourceImage: String, target: String) {
        // The image is sent under "sourceImage" as whatever string the caller supplies.
        val map = mapOf("source" to source, "sourceImage" to sourceImage, "target" to target)
        _translateImgLiveData.value = map
    }

}
