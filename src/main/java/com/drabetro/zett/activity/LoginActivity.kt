/*
 * Runs the phone-and-password login screen and the third-party sign-in through ShareSDK, sending
 * each to the backend with OkGo and parsing the JSON replies with Gson. The phone-code spinner
 * writes the chosen prefix into code, and both the input length limit and the sign-in checks
 * depend on it. A third-party sign-in goes from the platform listener to janCeThird, which either
 * calls funThirdSignIn or hands the profile to BindTelActivity. Each successful login stores the
 * user in MyApplication and the local DAO, posts an EventBus array and closes the screen.
 */
package com.drabetro.zett.activity

import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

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
import com.drabetro.zett.bean.UserInfoBeanDao
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.db.DaoDbHelper
import com.drabetro.zett.dialog.LoadingJDialog
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class LoginActivity : BaseActivity() {

    /**
     * Built in initData and read by the spinner listener to turn a selected position back into its
     * prefix string.
     */
    var adapter:ArrayAdapter<String>?=null
    /**
     * Created in before() and shown before each network or platform call; the callbacks dismiss
     * it.
     */
    lateinit var loadingJDialog:LoadingJDialog

    /**
     * The phone prefix last picked in the spinner, such as "+86". It stays empty until the first
     * selection, so validation then takes the 10-digit branch.
     */
    var code:String = ""
    val gson = Gson()
    /**
     * Fetched once per activity from the shared DaoDbHelper session and used to persist the
     * logged-in user record.
     */
    val userInfoBeanDao: UserInfoBeanDao = DaoDbHelper.getInstance().session.userInfoBeanDao!!

    override fun getLayoutResID(): Int {
        setStatusBarColor(R.color.colorWhite)
        return R.layout.activity_login_old
    }

    override fun initData() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = tvTitle.resources.getString(R.string.sign_in)

        // When getLanguageChinese is "1002", the prefix list comes from phone_code_ru instead of
        // phone_code.
        var arrays = resources.getStringArray(R.array.phone_code)

        if(MyApplication.getLanguageChinese == "1002" ){
            arrays = resources.getStringArray(R.array.phone_code_ru)
        }

        adapter =  ArrayAdapter<String>(this,R.layout.bg_spinner,arrays)
        //为适配器设置下拉列表下拉时的菜单样式。
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        //将适配器添加到下拉列表上
        spinner_phone_code.adapter = adapter


        val extras = intent.extras
        // A missing extra makes get return null, and Kotlin's toString on null yields the text
        // "null", so the next line tests for that string rather than for null.
        val phone = extras?.get("phone").toString()
            if (phone != "null") {
                if (!TextUtils.isEmpty(phone)) {
                    et_username.setText(phone)
                    et_username.setSelection(et_username.text.length)
                }else{
                    et_username.setText("")
                }
            } else {
                et_username.setText("")
            }

    }

    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this)
        // The same "1002" check picks the icons here and the platforms in the click handlers, so
        // the left, center and right images always match the platform each one launches.
        if(MyApplication.getLanguageChinese == "1002"){
            iv_other_sign_in_left.setImageResource(R.mipmap.shared_facebook)
            iv_other_sign_in_center.setImageResource(R.mipmap.shared_twiile)
            iv_other_sign_in_right.setImageResource(R.mipmap.shared_vk)
        }else{
            iv_other_sign_in_left.setImageResource(R.mipmap.icon32)
            iv_other_sign_in_center.setImageResource(R.mipmap.icon33)
            iv_other_sign_in_right.setImageResource(R.mipmap.icon34)
        }
        iv_title_back.setOnClickListener {
            finish()
        }

    }

    override fun initListener() {
        super.initListener()
        tv_forget_pwd.setOnClickListener {
            AnkoInternals.internalStartActivity(this, UpdatePhoneActivity::class.java, arrayOf())
        }
        tv_sign_up.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        spinner_phone_code.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Returns the prefix at the chosen position; the adapter is set in initData before
                // any selection can fire.
                code = adapter?.getItem(position)!!
                // "+86" limits input to 11 characters and every other prefix to 10. Changing these
                // numbers also requires changing the matching length checks in the sign-in
                // handler.
                if(code == "+86"){
                    et_username.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                }else{
                    et_username.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Closes this screen and opens LoginAccountActivity, passing the typed phone text under
        // "phone".
        sBtnSwitch.setOnClickListener {
            finish()
            AnkoInternals.internalStartActivity(this, LoginAccountActivity::class.java, arrayOf(Pair("phone",et_username.text.toString())))
        }

        sBtnSignIn.setOnClickListener {
            // Checks run in order and the first failure shows its toast and stops. For example,
            // prefix "+86" with 10 digits entered reaches the length check and shows the
            // zhengque_phone message. Lengths are measured before trimming, while funSignIn sends
            // trimmed values.
            if(et_username.text.toString().isEmpty()){
                ToastUtils.showShort(getString(R.string.no_nicheng))
                return@setOnClickListener
            }else if(et_password.text.toString().isEmpty()){
                ToastUtils.showShort(getString(R.string.pwd_empty))
                return@setOnClickListener
            }else if(code == "+86"){
                if(et_username.text.toString().length != 11){
                    ToastUtils.showShort(getString(R.string.zhengque_phone))
                    return@setOnClickListener
                }
            }else{
                if(et_username.text.toString().length != 10){
                    ToastUtils.showShort(getString(R.string.zhengque_phone))
                    return@setOnClickListener
                }
            }
            loadingJDialog.show()
            funSignIn()
        }

        iv_other_sign_in_left.setOnClickListener {//第三方登录
            loadingJDialog.show()
            // For "1002" the left icon signs in with Facebook, otherwise with QQ.
            val platform = ShareSDK.getPlatform(if(MyApplication.getLanguageChinese == "1002") Facebook.NAME else QQ.NAME)
            // Clears any earlier authorization so that showUser asks for a fresh login and
            // profile.
            platform.removeAccount(false)
            platform.SSOSetting(false)
            platform.platformActionListener = platformActionListener
            // Requests the authorized user's profile; the result comes back through
            // platformActionListener with ACTION_USER_INFOR.
            platform.showUser(null)
        }
        iv_other_sign_in_right.setOnClickListener {//第三方登录
            loadingJDialog.show()
            val platform = ShareSDK.getPlatform(if(MyApplication.getLanguageChinese == "1002") VKontakte.NAME else Wechat.NAME)
            platform.removeAccount(false)
            platform.SSOSetting(false)
            platform.platformActionListener = platformActionListener
            platform.showUser(null)
        }
        iv_other_sign_in_center.setOnClickListener {//第三方登录
            loadingJDialog.show()
            val platform = ShareSDK.getPlatform(if(MyApplication.getLanguageChinese == "1002") Twitter.NAME else SinaWeibo.NAME)
            platform.removeAccount(false)
            platform.SSOSetting(false)
            platform.platformActionListener = platformActionListener
            platform.showUser(null)
        }
    }

    /**
     * Shared by all three third-party buttons. Cancel and error dismiss the dialog and show a
     * toast; completion goes on to janCeThird.
     */
    private val platformActionListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
            // Acts only on a valid authorization for the user-info action; any other completion
            // leaves the dialog as it is.
            if (platform!!.isAuthValid && action == Platform.ACTION_USER_INFOR) {
                // Null profile fields become empty strings before they are sent or passed on as
                // extras; userId is passed as it is.
                janCeThird(
                    platform.db.userId,
                    platform.db.platformNname ?: "",
                    platform.db.userIcon ?: "",
                    platform.db.userName ?: "",
                    platform.db.userGender ?: "",
                    platform.db.token ?: ""
                )
            }
        }

        override fun onCancel(platform: Platform?, action: Int) {
            loadingJDialog.dismiss()
            ToastUtils.showShort(getString(R.string.shared_canle_login))
        }

        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
            loadingJDialog.dismiss()
            ToastUtils.showShort(getString(R.string.shared_error))
        }
    }

    //判断第三方是否绑定过手机号
    private fun janCeThird(
        openid: String,
        platform: String,
        figureurl: String,
        nickname: String,
        gender: String,
        token: String
    ) {
        // Posts only openid and platform. The other values are kept for whichever step follows.
        val params = LinkedHashMap<String, String>()
        params["openid"] = openid
        params["platform"] = platform
        OkGo.post<String>(IPConfig.MEMBERVERFITYTHIRD).params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        val httpResponse = gson.fromJson(response.body(), HttpResponse::class.java)
                        // A reply code of 30011 leads straight to funThirdSignIn with the token.
                        // Any other code dismisses the dialog and opens BindTelActivity with all
                        // six values, the token under "thirdResponse".
                        if (httpResponse.code == 30011) {
                            funThirdSignIn(openid, platform, token)
                        } else {
                            loadingJDialog.dismiss()
                            AnkoInternals.internalStartActivity(
                                this@LoginActivity,
                                BindTelActivity::class.java,
                                arrayOf(
                                    Pair("openid", openid),
                                    Pair("platform", platform),
                                    Pair("figureurl", figureurl),
                                    Pair("nickname", nickname),
                                    Pair("gender", gender),
                                    Pair("thirdResponse", token)
                                )
                            )
                        }
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    loadingJDialog.dismiss()
                }
            })
    }

    //第三方登录
    private fun funThirdSignIn(openid: String, platform: String, token: String) {
        // The token is sent as thirdResponse, the same key that BindTelActivity receives.
        val params = LinkedHashMap<String, String>()
        params["openid"] = openid
        params["platform"] = platform
        params["thirdResponse"] = token
        OkGo.post<String>(IPConfig.MEMBERLOGINTHIRD).params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        // A code of "1" means success: the result becomes the app-wide user and is
                        // written with insertOrReplace, so an existing row with the same key is
                        // overwritten. Any other code shows the server's msg.
                        val loginBean = gson.fromJson(response.body(), LoginBean::class.java)
                        if (loginBean.code == "1") {
                            MyApplication.userInfoBean = loginBean.result
                            userInfoBeanDao.insertOrReplace(loginBean.result)
                            EventBus.getDefault().post(arrayOf("登录"))
                            finish()
                        } else {
                            ToastUtils.showShort(loginBean.msg)
                        }
                    }
                }
                // Runs after success or error, so the dialog always closes, even when the activity
                // has already been finished.
                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }

    private fun funSignIn() {
        val params = LinkedHashMap<String, String>()
        // getLanguageChinese is sent as siteId, the same value that picks the prefix list and the
        // platforms.
        params["siteId"] = MyApplication.getLanguageChinese
        params["phone"] = et_username.text.toString().trim()
        params["password"] = et_password.text.toString().trim()
        OkGo.post<String>(IPConfig.MEMBER_LOGIN).params(params)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    // Shows the dialog again at request start; the click handler has usually shown
                    // it already.
                    loadingJDialog.show()
                }

                override fun onSuccess(response: Response<String>?) {
                    if (response != null) {
                        // Handled the same way as the third-party reply: on code "1" the user is
                        // stored, the event is posted and the screen closes; otherwise msg is
                        // shown as a toast.
                        val loginBean = gson.fromJson(response.body(), LoginBean::class.java)
                        if (loginBean.code == "1") {
                            MyApplication.userInfoBean = loginBean.result
                            userInfoBeanDao.insertOrReplace(loginBean.result)
                            EventBus.getDefault().post(arrayOf("登录"))
                            finish()
                        } else {
                            ToastUtils.showShort(loginBean.msg)
                        }
                    }

                }

                // Dismisses the dialog once the request ends, whether it succeeded or failed.
                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }

            })
    }
}
