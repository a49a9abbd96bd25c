/*
 * Exposes the feedback, help, privacy policy, user agreement, about, settings and credential
 * requests as LiveData for a screen to observe. Each request has a private MutableLiveData
 * trigger. Setting it makes switchMap call the matching SystemService method, which returns
 * LiveData, and the public LiveData switches to that result. A request runs only while its public
 * LiveData is observed; a value set earlier is delivered once observation starts. The trigger
 * methods assign value, so they must run on the main thread.
 */
package com.drabetro.zett.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.drabetro.zett.base.Resp
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.mine.bean.CosBean
import com.drabetro.zett.mine.bean.HelpBean
import com.drabetro.zett.mine.bean.SettingBean
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.SystemService
import com.drabetro.zett.utils.GsonUtils
import okhttp3.ResponseBody

class SystemViewModel : ViewModel() {

    private val TAG = javaClass.simpleName

    /**
     * Created once per ViewModel; every request below goes through this instance.
     */
    private val systemService = ServiceCreator.getInstance().create(SystemService::class.java)

    /**
     * 反馈
     */
    private val _feedbackLiveData = MutableLiveData<Map<String, String>>()
    /**
     * Each new map becomes a JSON request body. switchMap stops listening to the previous call's
     * LiveData, so only the latest feedback response reaches observers.
     */
    val feedbackLiveData: LiveData<Resp<Any>> =
        _feedbackLiveData.switchMap { inputMap ->
            val json = GsonUtils.toJsonFromMap(inputMap)
            systemService.feedback(json.toRequestBodyJSON())
        }

    /**
     * All four strings go into the body as given, including empty ones.
     */
    fun feedback(attachment: String, contact: String, content: String, title: String) {
        _feedbackLiveData.value =
            mapOf(
                "attachment" to attachment,
                "contact" to contact,
                "content" to content,
                "title" to title
            )
    }

    /**
     * 帮助
     */
    private val _helpLiveData = MutableLiveData<Any>()
    val helpLiveData: LiveData<Resp<List<HelpBean>>> =
        _helpLiveData.switchMap {
            systemService.help()
        }

    fun help() {
        // Reassigning the current value, which is always null, still dispatches a change, so each
        // call re-runs systemService.help().
        _helpLiveData.value = _helpLiveData.value
    }

    /**
     * 隐私政策
     */
    private val _policyLiveData = MutableLiveData<Any>()
    val policyLiveData: LiveData<Resp<ResponseBody>> =
        _policyLiveData.switchMap {
            systemService.policy()
        }

    fun policy() {
        // Same self-assignment trigger as help(), so each call issues a fresh policy request.
        _policyLiveData.value = _policyLiveData.value
    }

    /**
     * 用户协议
     */
    private val _contractLiveData = MutableLiveData<Any>()
    val contractLiveData: LiveData<Resp<ResponseBody>> =
        _contractLiveData.switchMap {
            systemService.contract()
        }

    fun contract() {
        // Each call issues a fresh contract request, as in help().
        _contractLiveData.value = _contractLiveData.value
    }

    /**
     * 关于我们
     */
    private val _aboutLiveData = MutableLiveData<Any>()
    val aboutLiveData: LiveData<Resp<ResponseBody>> =
        _aboutLiveData.switchMap {
            systemService.about()
        }

    fun about() {
        _aboutLiveData.value = _aboutLiveData.value
    }

    /**
     * 相关设置
     */
    private val _settingLiveData = MutableLiveData<Any>()
    val settingLiveData: LiveData<Resp<SettingBean>> =
        _settingLiveData.switchMap {
            systemService.setting()
        }

    fun setting() {
        // Each call issues a fresh settings request, as in help().
        _settingLiveData.value = _settingLiveData.value
    }

    /**
     * 获取凭证
     */
    private val _getCredentialLiveData = MutableLiveData<Map<String, String>>()
    val getCredentialLiveData: LiveData<Resp<CosBean>> =
        _getCredentialLiveData.switchMap { inputMap ->
            val json = GsonUtils.toJsonFromMap(inputMap)
            systemService.getCredential(json.toRequestBodyJSON())
        }

    fun getCredential() {
        // The map is fixed, so every call sends the same body and only starts a new request.
        _getCredentialLiveData.value = mapOf("fileName" to "temp")
    }


}
