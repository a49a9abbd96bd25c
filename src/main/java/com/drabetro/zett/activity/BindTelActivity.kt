/*
 * Finishes a third-party sign-in by binding a phone number: the third-party profile arrives as
 * intent extras, the user requests an SMS code and then submits phone, code and password to
 * register. Registration and login run in sequence, because a successful registration response
 * triggers getLoginThird. That login stores the returned user in MyApplication and the local
 * database, then closes every activity except the main one. The loading dialog created in before()
 * is shown around the SMS and registration requests and must exist before either starts.
 */
package com.drabetro.zett.activity

import androidx.core.content.ContextCompat
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.allen.library.SuperButton
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.HttpResponse
import com.drabetro.zett.bean.LoginBean
import com.drabetro.zett.bean.UserInfoBeanDao
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.db.DaoDbHelper
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.utils.AppManager
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor the
 * platform needs to create the activity; these values are only placeholders until initData reads
 * the extras.
 */
class BindTelActivity(
    private var openid: String = "",
    private var platform: String = "",
    private var figureurl: String = "",
    private var nickname: String = "",
    private var group_id: String = "",
    private var gender: String? = "",
    private var thirdResponse: String = "") : BaseActivity() {

    lateinit var loadingJDialog: LoadingJDialog

    override fun getLayoutResID(): Int {
        setStatusBarColor(R.color.colorWhite)
        return R.layout.activity_bindtel
    }

    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this)
    }

    override fun initData() {
        // A missing extra, or a missing extras bundle, becomes the text "null" because toString is
        // called on a nullable value, and that text is later sent to the server unchanged.
        openid = intent.extras?.get("openid").toString()
        platform = intent.extras?.get("platform").toString()
        figureurl = intent.extras?.get("figureurl").toString()
        nickname = intent.extras?.get("nickname").toString()
        group_id = intent.extras?.get("group_id").toString()
        gender = intent.extras?.get("gender").toString()
        thirdResponse = intent.extras?.get("thirdResponse").toString()
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.ll_toolbar_2).setBackgroundColor(ContextCompat.getColor(this,R.color.colorWhite))
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.bind_phone_number)
    }

    override fun initListener() {
        super.initListener()
        findViewById<SuperButton>(R.id.sbtnCaptcha).setOnClickListener {
            if (findViewById<EditText>(R.id.et_telephonetnum).text.isEmpty()){//如果用户输入的当前手机号为空，则不发送请求来获取信息
                ToastUtils.showShort(getString(R.string.phone_number_not_empty))
            }else{
                sendCode()
            }
        }
        findViewById<SuperButton>(R.id.sBtnRegister).setOnClickListener {
            // Checks run in this order and stop at the first failure, so only one toast appears;
            // the agreement box is checked last, just before registration is sent.
            if (findViewById<EditText>(R.id.et_telephonetnum).text.toString().isEmpty()){
                ToastUtils.showShort(getString(R.string.phone_number_not_empty))
            }else if (findViewById<EditText>(R.id.et_captcha).text.toString().isEmpty()){
                ToastUtils.showShort(getString(R.string.code_empty))
            }else if (findViewById<EditText>(R.id.et_password).text.toString().isEmpty()){
                ToastUtils.showShort(getString(R.string.pwd_empty))
            }else if (findViewById<CheckBox>(R.id.cb_agreement).isChecked == false){
                ToastUtils.showShort(getString(R.string.xieyi_empty))
            }else{
                registerPone()//手机号注册接口
            }
        }
    }

    val gson: Gson = Gson()
    /**
     * Resolved when the activity object is constructed, from the shared DaoDbHelper session; the
     * !! throws at that moment if the session has no DAO.
     */
    val userInfoBeanDao: UserInfoBeanDao = DaoDbHelper.getInstance().session.userInfoBeanDao!!

    private fun registerPone(){
        val params = mutableMapOf<String, String>()
        params["openid"] = openid
        params["platform"] = platform
        params["figureurl"] = figureurl
        params["nickname"] = nickname
        // Only "m" maps to male; every other value, including an empty or "null" gender, is sent
        // as female.
        if (gender == "m"){
            params["gender"] = "male"
        }else{
            params["gender"] = "female"
        }
        params["province"] = ""
        params["city"] = ""
        params["thirdResponse"] = thirdResponse
        params["phone"] = findViewById<EditText>(R.id.et_telephonetnum).text.toString().trim()
        params["code"] = findViewById<EditText>(R.id.et_captcha).text.toString().trim()
        params["password"] = findViewById<EditText>(R.id.et_password).text.toString().trim()
        params["device"] = "Android"
        params["siteId"] = MyApplication.getLanguageChinese
        // siteId carries the raw language value, while zone is derived from it: "1002" gives RU
        // and anything else gives CN; sendCode uses the same mapping.
        if (MyApplication.getLanguageChinese == "1002"){//俄语
            params["zone"] = "RU"//站点
        }else{
            params["zone"] = "CN"//站点
        }
        // imei and mac here, like province and city above, are always sent as empty strings.
        params["imei"] = ""
        params["mac"] = ""

        // Sent as POST like login and SMS, so phone, code and password travel in the body,
        // not in the URL query.
        OkGo.post<String>(IPConfig.MEMBERREGISTTHIRD).params(params)
            .execute(object : StringCallback() {//得到服务器返回的String
                // Runs before the request is sent; onFinish below dismisses the dialog once the
                // call ends, whether it succeeded or failed.
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    loadingJDialog.show()
                }
                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val httpResponse = gson.fromJson(response.body(), HttpResponse::class.java)
                        // Registration succeeds only when code is the number 1; the user is then
                        // logged in by openid, platform and the platform token, with no password.
                        if (httpResponse.code == 1){//请求成功，then 登录
                            getLoginThird()
                        }else{
                            ToastUtils.showShort(httpResponse.msg)
                        }
                    }
                }
                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }

    private fun getLoginThird(){
        val params = mutableMapOf<String, String>()
        params["openid"] = openid
        params["platform"] = platform
        params["thirdResponse"] = thirdResponse
        OkGo.post<String>(IPConfig.MEMBERLOGINTHIRD).params(params)
            .execute(object : StringCallback() {//得到服务器返回的String
                // Unlike the registration response, code is compared here as the string "1"; no
                // loading dialog is shown for this request.
                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val loginBean = gson.fromJson(response.body(), LoginBean::class.java)
                        if (loginBean.code == "1"){//请求成功
                            MyApplication.setUserInfoBean(loginBean.result)
                            //加入数据库
                            userInfoBeanDao.insertOrReplace(loginBean.result)
                            // Closing every activity but the main one also closes this screen and
                            // everything opened above the main one.
                            AppManager.getAppManager().finishAllActivityExcludeMain()
                        }else{
                            ToastUtils.showShort(loginBean.msg)
                        }
                    }
                }
            })
    }


    private fun sendCode(){
        // Disabled before the request so repeated taps cannot send several codes; it is re-enabled
        // on an error code, on a network error, or when the countdown ends.
        findViewById<SuperButton>(R.id.sbtnCaptcha).isEnabled = false
        val params = mutableMapOf<String, String>()
        params["siteId"] = MyApplication.getLanguageChinese
        if (MyApplication.getLanguageChinese == "1002"){//俄语
            params["zone"] = "RU"//站点
        }else{
            params["zone"] = "CN"//站点
        }
        params["action"] = "1"
        params["phone"] = findViewById<EditText>(R.id.et_telephonetnum).text.toString().trim()
        OkGo.post<String>(IPConfig.SENDSMS).params(params)
            .execute(object : StringCallback() {//得到服务器返回的String

                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    loadingJDialog.show()
                }

                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val httpResponse = gson.fromJson(response.body(), HttpResponse::class.java)
                        if (httpResponse.code == 1){//请求成功
                            // Counts down 60000 ms in 1000 ms steps; onTick shows the whole
                            // seconds left, e.g. 59400 ms becomes "59s" followed by the resend
                            // text, and onFinish restores the button.
                            val timer = object : CountDownTimer(60 * 1000, 1000) {
                                override fun onFinish() {
                                    findViewById<SuperButton>(R.id.sbtnCaptcha).isEnabled = true
                                    findViewById<SuperButton>(R.id.sbtnCaptcha).text = resources.getString(R.string.send_code)
                                }
                                override fun onTick(millisUntilFinished: Long) {
                                    findViewById<SuperButton>(R.id.sbtnCaptcha).text = (millisUntilFinished / 1000).toString() + "s" + getString(R.string.send_code_chongxin)
                                }
                            }
                            timer.start()
                        }else{
                            findViewById<SuperButton>(R.id.sbtnCaptcha).isEnabled = true
                            ToastUtils.showShort(httpResponse.msg)
                        }
                    }
                }

                // Covers failed requests, for which onSuccess does not run.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    findViewById<SuperButton>(R.id.sbtnCaptcha).isEnabled = true
                }

                // Dismisses the dialog shown in onStart once the request ends either way.
                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }
}
