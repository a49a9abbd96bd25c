/*
 * Drives the login screen's network calls: sending an SMS code, logging in with phone and code,
 * and fetching area data. Each public method sets a private trigger whose switchMap serializes the
 * input to a JSON body and returns the service's LiveData reply. The request runs only while its
 * public LiveData is observed.
 */
package com.drabetro.zett.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.drabetro.zett.base.Resp
import com.drabetro.zett.login.bean.AreaBean
import com.drabetro.zett.login.bean.LoginBean
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.LoginService
import com.drabetro.zett.utils.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class LoginViewModel : ViewModel() {
    private val TAG = javaClass.simpleName

    private val loginService = ServiceCreator.getInstance().create(LoginService::class.java)


    private val JSON = "application/json; charset=utf-8".toMediaType()

    private val _sendPhoneCodeLiveData = MutableLiveData<String>()
    val sendPhoneCodeLiveData: LiveData<Resp<ResponseBody>> = _sendPhoneCodeLiveData.switchMap {
        // The phone string is wrapped in a map with one key before serialization.
        with(GsonUtils.toJsonFromMap(mapOf("phone" to it))) {
            loginService.sendPhoneCode(this.toRequestBody(JSON))
        }
    }

    fun sendPhoneCode(phone: String) {
        _sendPhoneCodeLiveData.value = phone
    }

    private val _loginLiveData = MutableLiveData<Map<String, String>>()
    val loginLiveData: LiveData<Resp<LoginBean>> = _loginLiveData.switchMap {
        with(GsonUtils.toJsonFromBean(it)) {
            loginService.login(this.toRequestBody(JSON))
        }
    }

    fun login(phone:String, code: String) {
        _loginLiveData.value = mapOf("phone" to phone, "validCode" to code)
    }


    private val _areaLiveData = MutableLiveData<Any>()
    val areaLiveData: LiveData<Resp<AreaBean>> = _areaLiveData.switchMap {
        // 区域请求不带参数
        with(GsonUtils.toJsonFromBean(null)) {
            loginService.getArea(this.toRequestBody(JSON))
        }
    }

    fun getAreaData() {
        // Assigning the current value back still counts as a new emission. Each call therefore
        // reruns the switchMap and sends a new area request, even though the trigger carries no
        // data.
        _areaLiveData.value = _areaLiveData.value
    }

}
