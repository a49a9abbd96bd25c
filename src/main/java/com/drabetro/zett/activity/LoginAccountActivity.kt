/*
 * Handles login by phone number and SMS code, plus third-party sign-in through ShareSDK, with
 * requests sent by OkGo and parsed with Gson. The spinner sets `code`, which decides whether the
 * number must have 11 or 10 digits. The captcha button calls sendCode and starts a 60-second
 * countdown, and the sign-in button calls funLogin. A platform icon runs showUser, and
 * platformActionListener passes the profile to jianCeShi, which either signs in through
 * funThirdSignIn or opens BindTelActivity. On a successful login the user is stored in
 * MyApplication and the DAO, and loadingJDialog is shared by every request.
 */
package com.drabetro.zett.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.twitter.Twitter
import cn.sharesdk.vkontakte.VKontakte
import cn.sharesdk.wechat.friends.Wechat

import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.HttpResponse
import com.drabetro.zett.bean.LoginBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.db.DaoDbHelper
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.utils.AppManager
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

import kotlinx.android.synthetic.main.activity_login2.*
import org.jetbrains.anko.startActivity

class LoginAccountActivity : BaseActivity() {

    /**
     * The `!!` makes construction throw if the session returns no DAO, so every later
     * insertOrReplace can rely on a non-null DAO.
     */
    val userInfoBeanDao = DaoDbHelper.getInstance().session.userInfoBeanDao!!
    /**
     * Holds the dial code picked in the spinner. While it is still empty, the validation treats it
     * as any code other than "+86" and requires 10 digits.
     */
    var code = ""
    var adapter: ArrayAdapter<String>? = null
    val gson: Gson = Gson()
    /**
     * Assigned in before(). Every click handler and network callback calls show or dismiss on it,
     * so touching it before before() runs throws UninitializedPropertyAccessException.
     */
    lateinit var loadingJDialog: LoadingJDialog


    /**
     * Sets the status bar color as a side effect before returning the layout.
     */
    override fun getLayoutResID(): Int {
        setStatusBarColor(R.color.colorWhite)
        return R.layout.activity_login2
    }

    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this)
        // Kotlin's toString on a null value gives the text "null", so a missing "phone" extra
        // becomes "null" and the next check has to reject it. LoginActivity passes this extra when
        // the user switches back here.
        val string = intent.extras?.get("phone").toString()
        if(string!="null"&&!TextUtils.isEmpty(string)){
            et_username.setText(string)
            et_username.setSelection(et_username.text.length)
        }else{
            et_username.setText("")
        }

        // The same site-id test is used in the icon click handlers, so each icon matches its
        // platform: left is Facebook or QQ, center is Twitter or SinaWeibo, right is VKontakte or
        // Wechat.
        if (MyApplication.getLanguageChinese == "1002") {
            iv_other_sign_in_left.setImageResource(R.mipmap.shared_facebook)
            iv_other_sign_in_center.setImageResource(R.mipmap.shared_twiile)
            iv_other_sign_in_right.setImageResource(R.mipmap.shared_vk)
        } else {
            iv_other_sign_in_left.setImageResource(R.mipmap.icon32)
            iv_other_sign_in_center.setImageResource(R.mipmap.icon33)
            iv_other_sign_in_right.setImageResource(R.mipmap.icon34)
        }

        // The title and back button are set after the phone field, and the back button simply
        // finishes the activity.
        tvTitle.text = getString(R.string.phone_verification_code)
        iv_title_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

        // The site id chooses which string array fills the dial-code spinner. The chosen entry
        // goes into `code` and is compared with "+86".
        val countrys =
            if (MyApplication.getLanguageChinese == "1002") resources.getStringArray(R.array.phone_code_ru)
            else resources.getStringArray(R.array.phone_code)
        // Spinner rows use bg_spinner and drop-down rows use the platform's simple item. The
        // adapter is kept in a field so onItemSelected can look up entries by position.
        adapter = ArrayAdapter(this, R.layout.bg_spinner, countrys)
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_phone_code.adapter = adapter
    }

    override fun initListener() {
        super.initListener()


        spinner_phone_code.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Reads the entry from the adapter instead of from parent. The `!!` fails only if
                // the position is outside the array.
                val item = adapter?.getItem(position)!!
                code = item
                if(item=="+86"){
                    // Caps typing at the same length that the captcha and sign-in checks demand.
                    // For example, "+86" allows 11 characters, so a 12th keypress is dropped. Any
                    // other code allows 10.
                    et_username.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                }else{
                    et_username.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                }
            }


        }


        tv_forget_pwd.setOnClickListener {
            startActivity(Intent(this, UpdatePhoneActivity::class.java))
        }

        tv_sign_up.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        // Checks the number the same way as sign-in: it must not be empty and must be exactly 11
        // digits for "+86" or 10 otherwise. The button stays disabled until sendCode re-enables
        // it.
        sBtnCaptcha.setOnClickListener {
            if (et_username.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.phone_number_not_empty))
                return@setOnClickListener
            }

            if(code=="+86"){
                if (et_username.text.toString().length!=11) {
                    ToastUtils.showShort(getString(R.string.zhengque_phone))
                    return@setOnClickListener
                }
            }else{
                if (et_username.text.toString().length!=10) {
                    ToastUtils.showShort(getString(R.string.zhengque_phone))
                    return@setOnClickListener
                }
            }
            // Disabled before the request so repeated taps cannot send several SMS requests.
            // sendCode turns it back on after an error, after a rejected code, or when the
            // countdown ends.
            sBtnCaptcha.isClickable = false
            sendCode()
        }

        // Checks the number, then that the SMS code is not empty, then the length rule tied to
        // `code`, and only then calls funLogin.
        sBtnSignIn.setOnClickListener {
            if (et_username.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.phone_number_not_empty))
                return@setOnClickListener
            }

            if (et_captcha.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.phonecode))
                return@setOnClickListener
            }
            if(code=="+86"){
                if (et_username.text.toString().length!=11) {
                    ToastUtils.showShort(getString(R.string.zhengque_phone))
                    return@setOnClickListener
                }
            }else{
                if (et_username.text.toString().length!=10) {
                    ToastUtils.showShort(getString(R.string.zhengque_phone))
                    return@setOnClickListener
                }
            }
            funLogin()
        }

        // Finishes this screen and opens LoginActivity with the typed number, the same extra that
        // before() reads here.
        sBtnSwitch.setOnClickListener {
            finish()
            startActivity<LoginActivity>("phone" to et_username.text.toString())
        }

        // The loading dialog is shown before authorization. It is dismissed only by the listener's
        // error or cancel paths, or later by jianCeShi and funThirdSignIn.
        iv_other_sign_in_left.setOnClickListener {
            loadingJDialog.show()
            val platform = if (MyApplication.getLanguageChinese == "1002") {
                ShareSDK.getPlatform(Facebook.NAME)
            } else {
                ShareSDK.getPlatform(QQ.NAME)
            }
            // Drops the platform's stored account so that showUser has to authorize again instead
            // of reusing a cached login.
            platform.removeAccount(false)
            //authorize与showUser单独调用一个即可
            platform.SSOSetting(false)  //设置false表示使用SSO授权方式
            platform.setPlatformActionListener(platformActionListener)
            // Passing null asks for the signed-in user's own profile. The result arrives in
            // platformActionListener.onComplete with action ACTION_USER_INFOR.
            platform.showUser(null)


        }

        iv_other_sign_in_right.setOnClickListener {
            loadingJDialog.show()
            val platform = if (MyApplication.getLanguageChinese == "1002") {
                ShareSDK.getPlatform(VKontakte.NAME)
            } else {
                ShareSDK.getPlatform(Wechat.NAME)
            }
            platform.removeAccount(false)
            //authorize与showUser单独调用一个即可
            platform.SSOSetting(false)  //设置false表示使用SSO授权方式
            platform.setPlatformActionListener(platformActionListener)
            platform.showUser(null)
        }

        iv_other_sign_in_center.setOnClickListener {
            loadingJDialog.show()
            val platform = if (MyApplication.getLanguageChinese == "1002") {
                ShareSDK.getPlatform(Twitter.NAME)
            } else {
                ShareSDK.getPlatform(SinaWeibo.NAME)
            }
            platform.removeAccount(false)
            //authorize与showUser单独调用一个即可
            platform.SSOSetting(false)  //设置false表示使用SSO授权方式
            platform.setPlatformActionListener(platformActionListener)
            platform.showUser(null)
        }
    }

    /**
     * One listener is shared by all three platform buttons, so its handling does not depend on
     * which platform was used.
     */
    private var platformActionListener: PlatformActionListener =
        object : PlatformActionListener {
            override fun onComplete(
                platform: Platform?,
                action: Int,
                res: HashMap<String, Any>?
            ) {
                // Only a valid authorization that returns user info leads to jianCeShi. The `!!`
                // expects ShareSDK to always pass the platform.
                if (platform!!.isAuthValid && action == Platform.ACTION_USER_INFOR) {
                    //授权资料
                    val platDB = platform.db
                    val platName = platform.db.platformNname
                    // Each profile field goes through TextUtils.isEmpty, so a null or empty value
                    // becomes "" before it is sent or put into intent extras. userId is passed
                    // without this check.
                    val platNameOrEmpty = if (TextUtils.isEmpty(platName)) "" else platName
                    //获取平台个人信息数据
                    val iconStr = platDB.userIcon
                    val iconOrEmpty = if (TextUtils.isEmpty(iconStr)) "" else iconStr
                    val name = platDB.userName
                    val nameOrEmpty = if (TextUtils.isEmpty(name)) "" else name
                    val gender = platDB.userGender
                    val genderOrEmpty = if (TextUtils.isEmpty(gender)) "" else gender
                    val tokenStr = platDB.token
                    val token = if (TextUtils.isEmpty(tokenStr)) "" else tokenStr
                    jianCeShi(
                        platDB.userId,
                        platNameOrEmpty,
                        iconOrEmpty,
                        nameOrEmpty,
                        genderOrEmpty,
                        token
                    )
                }

            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                loadingJDialog.dismiss()

                ToastUtils.showShort(getString(R.string.shared_error))

            }

            override fun onCancel(
                platform: Platform?,
                action: Int
            ) {
                loadingJDialog.dismiss()

                ToastUtils.showShort(getString(R.string.shared_canle_login))
            }
        }


    /**
     * Asks the server whether this openid and platform pair can sign in directly.
     * HttpResponse.code is compared as a number here, while LoginBean.code is compared as the text
     * "1".
     */
    private fun jianCeShi(
        openid: String,
        platform: String,
        figureurl: String,
        nickname: String,
        gender: String,
        thirdResponse: String
    ) {
        val map = LinkedHashMap<String, String>()
        map["openid"] = openid
        map["platform"] = platform
        OkGo.post<String>(IPConfig.MEMBERVERFITYTHIRD).params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val flag =
                            gson.fromJson(response.body(), HttpResponse::class.java)

                        // For 30011 the loading dialog stays open, because funThirdSignIn shows no
                        // dialog of its own and closes it in onFinish. Any other code closes the
                        // dialog and opens BindTelActivity with all six profile values.
                        if (flag.code == 30011) {
                            funThirdSignIn(openid, platform, thirdResponse)
                        } else {
                            loadingJDialog.dismiss()
                            startActivity<BindTelActivity>(
                                "openid" to openid,
                                "platform" to platform,
                                "figureurl" to figureurl,
                                "nickname" to nickname,
                                "gender" to gender,
                                "thirdResponse" to thirdResponse
                            )
                        }
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    loadingJDialog.dismiss()
                    ToastUtils.showShort(getString(R.string.shared_error))
                }
            })
    }

    /**
     * Sends the openid, the platform name and the platform token as thirdResponse. On code "1" it
     * stores the user the same way funLogin does, and otherwise shows the server message.
     */
    private fun funThirdSignIn(openid: String, platform: String, thirdResponse: String) {
        val map = LinkedHashMap<String, String>()
        map["openid"] = openid
        map["platform"] = platform
        map["thirdResponse"] = thirdResponse
        OkGo.post<String>(IPConfig.MEMBERLOGINTHIRD).params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val flag = gson.fromJson(response.body(), LoginBean::class.java)

                        if (flag.code == "1") {
                            // The user is set in MyApplication and saved with insertOrReplace, so
                            // an existing row with the same key is overwritten. Only after that
                            // are the other activities finished.
                            MyApplication.setUserInfoBean(flag.result)
                            userInfoBeanDao.insertOrReplace(flag.result)
                            AppManager.getAppManager().finishAllActivityExcludeMain()
                        } else {
                            ToastUtils.showShort(flag.msg)
                        }
                    }
                }

                // OkGo calls onFinish after success or error, so this one place closes the dialog
                // that was opened before jianCeShi.
                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }


    /**
     * Sends the site id, the trimmed phone number and the trimmed SMS code. The dialog opens in
     * onStart and closes in onFinish, whatever the outcome.
     */
    private fun funLogin() {
        val map = LinkedHashMap<String, String>()
        map["siteId"] = MyApplication.getLanguageChinese
        map["phone"] = et_username.text.toString().trim()
        map["code"] = et_captcha.text.toString().trim()
        OkGo.post<String>(IPConfig.LOGINCODE).params(map)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    loadingJDialog.show()
                }

                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val flag = gson.fromJson(response.body(), LoginBean::class.java)

                        if (flag.code == "1") {
                            MyApplication.setUserInfoBean(flag.result)
                            userInfoBeanDao.insertOrReplace(flag.result)
                            AppManager.getAppManager().finishAllActivityExcludeMain()
                        } else {
                            ToastUtils.showShort(flag.msg)
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }


    private fun sendCode() {

        val map = LinkedHashMap<String, String>()
        map["siteId"] = MyApplication.getLanguageChinese
        // The zone follows the same site-id test as the spinner array: "RU" for "1002" and "CN"
        // for any other value.
        if (MyApplication.getLanguageChinese == "1002") {
            map["zone"] = "RU"
        } else {
            map["zone"] = "CN"
        }
        // The action value "2" is sent unchanged with every SMS request from this screen.
        map["action"] = "2"
        map["phone"] = et_username.text.toString().trim()
        OkGo.post<String>(IPConfig.SENDSMS).params(map)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    loadingJDialog.show()
                }

                override fun onSuccess(response: Response<String>?) {
                    val flag = gson.fromJson(response?.body(), HttpResponse::class.java)
                    if (flag.code == 1) {
                        //发送成功，开始计时
                        object : CountDownTimer(1000 * 60, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                sBtnCaptcha.text =
                                    "${millisUntilFinished / 1000}s" + getString(R.string.send_code_chongxin)
                            }

                            override fun onFinish() {
                                sBtnCaptcha.isClickable = true
                                sBtnCaptcha.text = resources.getText(R.string.send_code)
                            }
                        }.start()

                    } else {
                        // When the server rejects the request, the button is enabled at once and
                        // no countdown starts, so the user can retry straight away.
                        sBtnCaptcha.isClickable = true
                        ToastUtils.showShort(flag.msg)
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    // A network or parse error only re-enables the button. onFinish below still
                    // closes the loading dialog.
                    sBtnCaptcha.isClickable = true
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }

}
