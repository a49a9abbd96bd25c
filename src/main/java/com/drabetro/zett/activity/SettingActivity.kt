/*
 * Shows the signed-in member's profile and lets them edit it: the avatar, nickname, gender and
 * birthday, a read-only points value, and links to three third-party accounts. before() wraps the
 * screen in a loading layout and labels the account rows. initData() then fetches the member
 * detail and fills every row and the six bound flags. initListener() connects each row to a
 * dialog, a date picker or a ShareSDK login, and each edit is a POST keyed by userBean.cid. The
 * bound flags are shared by the detail fetch, the row handlers and the bind and unbind replies,
 * and a row's flag decides whether a tap binds or unbinds.
 */
package com.drabetro.zett.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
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

import com.allen.library.SuperTextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.HttpResponse
import com.drabetro.zett.bean.SettingBean
import com.drabetro.zett.bean.UserBean
import com.drabetro.zett.bean.UserInfoBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.db.DaoDbHelper
import com.drabetro.zett.dialog.AlertDialogFragment
import com.drabetro.zett.dialog.AlertDialogFragment2
import com.drabetro.zett.dialog.AlertDialogFragment3
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.SysUtils
import com.google.gson.Gson
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import ezy.ui.layout.LoadingLayout

import java.io.File
import java.util.Calendar

import luojie.hnulab.librarydemo.CustomHeaderAndFooterPicker
import luojie.hnulab.librarydemo.picker.DatePicker

/**
 * The three account rows are reused. On the "1002" site, iv_weixin, iv_qq and iv_weibo stand for
 * Facebook, Twitter and VK. On every other site they stand for WeChat, QQ and Weibo. before(),
 * initData, the click handlers and both reply handlers all follow this same pairing.
 */
class SettingActivity : BaseActivity() {

    /**
     * These six flags hold whether each platform is bound. The member detail sets them, and the
     * bind and unbind replies flip them. The row click handlers read them to choose between
     * thirUnbind and initBangDing.
     */
    var isVk: Boolean = false

    var isWb: Boolean = false

    var isWx: Boolean = false

    var isFacebook: Boolean = false

    var isTwitter: Boolean = false

    var isQQ: Boolean = false

    val mContext: Context = this

    val gson = Gson()

    /**
     * A single instance is kept. The avatar row shows it, and onActivityResult dismisses this same
     * instance once the picked image has loaded.
     */
    val alertDialogFragment = AlertDialogFragment()

    /** Picasso holds targets weakly: the screen keeps the avatar's latest target until its image arrives. */
    private var headTarget: Target? = null

    /**
     * This is set only in initData. Because it is lateinit, any handler that reads it before
     * initData has assigned it throws.
     */
    lateinit var userBean: UserInfoBean

    override fun getLayoutResID(): Int = R.layout.activity_setting

    override fun initData() {
        // Without a signed-in user there is no cid to send, so the screen shows a toast and
        // closes. The return stops the rest of initData from running after finish().
        if(MyApplication.userInfoBean==null){
            ToastUtils.showShort("系统参数错误，请重新进入")
            finish()
            return
        }
        userBean=MyApplication.userInfoBean!!

        val textView =  findViewById<TextView>(R.id.tvTitle)
        var res = textView.resources
        textView.text = res.getString(R.string.setting)


        // Requests the member detail by cid and site id. This reply carries its code as a string
        // and is compared with "1", while the bind and unbind replies use the numeric code of
        // HttpResponse.
        val httParams: HttpParams =  HttpParams()
        httParams.put("id", userBean.cid)
        httParams.put("siteId", MyApplication.getLanguageChinese)
        OkGo.post<String>(IPConfig.MEMBERDETAIL)
                .params(httParams)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // A null response changes nothing, so the loading view stays on screen.
                        if (response != null) {
                            val settingBean = gson.fromJson(response.body(), SettingBean::class.java)
                            if (settingBean.code == "1") {
                                showSuccess()      //成功显示
                                val results = settingBean.results
                                // The avatar is loaded into a Target rather than an ImageView so
                                // it can be cropped into a circle before it is set. The Target is
                                // kept in headTarget until the image arrives.
                                Picasso.get()
                                        .load(results.member.thumb)
                                        .placeholder(R.mipmap.defult_head)
                                        .into(object : Target {
                                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                                                System.out.print("yichang")
                                            }

                                            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                                                System.out.print("yichang")
                                            }

                                            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                                // The circle bitmap becomes the left drawable of the
                                                // head row's right-hand text.
                                                val circleBitmap = SysUtils.createCircleBitmap(bitmap)
                                                findViewById<SuperTextView>(R.id.stv_iv_head).setRightTvDrawableLeft(ImageUtils.bitmap2Drawable(circleBitmap))
                                            }

                                        }.also { headTarget = it })

                                findViewById<SuperTextView>(R.id.stv_nick_name).setRightString(results.member.nickname)
                                // Only the exact strings "MALE" and "FEMALE" get their own labels.
                                // Any other value, null included, shows the unknown label.
                                if (results.member.gender == "MALE") {
                                    findViewById<SuperTextView>(R.id.stv_sex).setRightString(getString(R.string.sex_male))
                                } else if (results.member.gender == "FEMALE") {
                                    findViewById<SuperTextView>(R.id.stv_sex).setRightString(getString(R.string.sex_female))
                                } else {
                                    findViewById<SuperTextView>(R.id.stv_sex).setRightString(getString(R.string.sex_unkown))
                                }
                                findViewById<SuperTextView>(R.id.stv_date).setRightString(results.member.brithday)
                                findViewById<SuperTextView>(R.id.stv_jifen).setRightString(results.member.integral)

                                // Only the string "0" counts as unbound. Any other value, null
                                // included, marks the platform bound and shows the bound icon. For
                                // example, twitter = "1" sets isTwitter and puts the bound icon on
                                // iv_qq.
                                if (MyApplication.getLanguageChinese == "1002") {
                                    if (results.member.thirdInfo.vk == "0") {
                                        isVk = false
                                        findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.nobangding)
                                    } else {
                                        isVk = true
                                        findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.bangding)
                                    }

                                    if (results.member.thirdInfo.twitter == "0") {
                                        isTwitter = false
                                        findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.nobangding)
                                    } else {
                                        isTwitter = true
                                        findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.bangding)
                                    }
                                    if (results.member.thirdInfo.facebook == "0") {
                                        isFacebook = false
                                        findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.nobangding)
                                    } else {
                                        isFacebook = true
                                        findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.bangding)
                                    }
                                } else {
                                    if (results.member.thirdInfo.qq == "0") {
                                        isQQ = false
                                        findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.nobangding)
                                    } else {
                                        isQQ = true
                                        findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.bangding)
                                    }

                                    if (results.member.thirdInfo.weibo == "0") {
                                        isWb = false
                                        findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.nobangding)
                                    } else {
                                        isWb = true
                                        findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.bangding)
                                    }

                                    if (results.member.thirdInfo.wechat == "0") {
                                        isWx = false
                                        findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.nobangding)
                                    } else {
                                        isWx = true
                                        findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.bangding)
                                    }
                                }
                            } else {
                                // A reply whose code is not "1" switches to the empty view and
                                // shows the server's message in a toast.
                                showEmpty()     //无数据显示
                                ToastUtils.showShort(settingBean.msg)
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        // A failed request switches the loading layout to its error view.
                        showError()       //请求错误显示
                    }
                })
    }

    /**
     * loading显示
     */
    override fun before() {
        // The loading layout wraps this activity first. initData's callbacks later switch it to
        // the success, empty or error view.
        super.before()
        showLoading(LoadingLayout.wrap(this))
        // The row labels are chosen with the same site test that initData and the click handlers
        // use, so each label matches the platform behind its row.
        if (MyApplication.getLanguageChinese == "1002") {
            findViewById<TextView>(R.id.tv_weixin).text = "Facebook"
            findViewById<TextView>(R.id.tv_qq).text = "Twitter"
            findViewById<TextView>(R.id.tv_weibo).text = "VK"
        } else {
            findViewById<TextView>(R.id.tv_weixin).text = "微信"
            findViewById<TextView>(R.id.tv_qq).text = "腾讯QQ"
            findViewById<TextView>(R.id.tv_weibo).text = "微博"
        }
    }

    /**
     * 设置各个控件的点击事件
     */
    override fun initListener() {
        // The avatar row opens the shared dialog. onActivityResult handles image picker results
        // and dismisses this same dialog instance.
        findViewById<SuperTextView>(R.id.stv_iv_head).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialogFragment.show(supportFragmentManager, "AlertDialogFragment1")
            }
        })

        val nickNameView = findViewById<SuperTextView>(R.id.stv_nick_name)
        nickNameView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog opens filled in with userBean.nickname. An empty entry is rejected
                // with a toast, and any other entry is sent through updateNickName.
                AlertDialogFragment2().setNickName(userBean.nickname)
                        .setOnClickOkListener(object : AlertDialogFragment2.onClickListener {

                            override fun onClick(mNickName: String) {
                                if (mNickName.isEmpty()) {
                                    ToastUtils.showShort(nickNameView.context.getString(R.string.no_nicheng))
                                } else {
                                    updateNickName(mNickName)
                                }

                            }

                        })
                        .showDialog(supportFragmentManager)
            }
        })

        findViewById<SuperTextView>(R.id.stv_sex).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The dialog is preset with the stored gender, and the chosen value is
                        // sent as the "gender" field through update().
                        AlertDialogFragment3().setSex(userBean.gender)
                                .setOnClickOKListener(object : AlertDialogFragment3.onClickListener {
                                    override fun onClick(sex: String) {
                                        update("gender", sex)
                                    }
                                })
                                .showDialog(supportFragmentManager)
                    }
                }
        )


        findViewById<SuperTextView>(R.id.stv_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picker allows years 1000 to 3000. With no stored birthday it opens on today,
                // adding 1 because Calendar months start at 0 (for example, MONTH 2 becomes 3 for
                // March). Otherwise it expects three numbers split on "-", so "1990-5-17" selects
                // 1990, 5 and 17.
                val calendar = Calendar.getInstance()
                val picker = CustomHeaderAndFooterPicker(this@SettingActivity, 0)
                picker.setRange(1000, 3000)
                if (userBean.brithday.isEmpty()) {
                    picker.setSelectedItem(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH))
                } else {
                    val split = userBean.brithday.split("-");
                    picker.setSelectedItem(split[0].toInt(), split[1].toInt(), split[2].toInt())
                }
                picker.setDividerVisible(false)
                picker.setOffset(2)
                picker.setPadding(19)
                picker.setLineSpaceMultiplier(3f)
                picker.setUseWeight(true)
                picker.setGravity(Gravity.CENTER)
                picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                    override fun onDatePicked(year: String, month: String, day: String) {
                        // The picked parts are joined with hyphens, so "1990", "05" and "17" are
                        // sent as "1990-05-17".
                        update("brithday", "$year-$month-$day")
                    }
                })
                picker.show()
            }
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back arrow closes this screen through AppManager rather than calling
                // finish() directly.
                AppManager.getAppManager().finishActivity(this@SettingActivity)
            }
        })




        findViewById<TextView>(R.id.tv_sign_out).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sign-out is local only: it deletes every stored user row, clears the in-memory
                // user and closes the screen. This handler makes no server call.
                DaoDbHelper.getInstance().session.userInfoBeanDao.deleteAll()
                MyApplication.userInfoBean = null
                finish()
            }
        })


        findViewById<SuperTextView>(R.id.stv_change_password).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The password change reuses UpdatePhoneActivity and passes the pwd_update text as
                // its "name" extra.
                startActivity(Intent(this@SettingActivity, UpdatePhoneActivity::class.java).putExtra("name", getString(R.string.pwd_update)))
            }
        })

        // When the platform is bound, a tap sends an upper-case name such as "FACEBOOK" to the
        // unbind call. When it is not bound, a tap starts a ShareSDK login with the library's
        // platform NAME. The bind reply later matches the name taken from the platform's own data.
        findViewById<ImageView>(R.id.iv_weixin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MyApplication.getLanguageChinese == "1002") {
                    if (isFacebook) {
                        thirUnbind("FACEBOOK")
                    } else {
                        initBangDing(Facebook.NAME)
                    }
                } else {
                    if (isWx) {
                        thirUnbind("WECHAT")
                    } else {
                        initBangDing(Wechat.NAME)
                    }
                }

            }
        })

        // This follows the same pattern for the middle row: Twitter on the "1002" site, QQ
        // elsewhere.
        findViewById<ImageView>(R.id.iv_qq).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MyApplication.getLanguageChinese == "1002") {
                    if (isTwitter) {
                        thirUnbind("TWITTER")
                    } else {
                        initBangDing(Twitter.NAME)
                    }
                } else {
                    if (isQQ) {
                        thirUnbind("QQ")
                    } else {
                        initBangDing(QQ.NAME)
                    }
                }

            }
        })

        // This follows the same pattern for the third row: VK on the "1002" site, Weibo elsewhere.
        // The site test and the bound test are chained with else-if here.
        findViewById<ImageView>(R.id.iv_weibo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MyApplication.getLanguageChinese == "1002") {
                    if (isVk) {
                        thirUnbind("VK")
                    } else {
                        initBangDing(VKontakte.NAME)
                    }
                } else if (isWb) {
                    thirUnbind("SINAWEIBO")
                } else {
                    initBangDing(SinaWeibo.NAME)
                }
            }
        })


    }

    /**
     * Only onComplete does any work. Cancel and error only print an empty line, so a failed or
     * abandoned login leaves the row as it was.
     */
    private var platformActionListener: PlatformActionListener = object : PlatformActionListener {
        override fun onCancel(platform: Platform?, action: Int) {
            println()
        }

        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
            // Work goes on only for a user-info action with valid authorization, which is the
            // action that initBangDing's showUser call requests. A null platform throws here
            // because of the !! operator.
            if (platform!!.isAuthValid && action == Platform.ACTION_USER_INFOR) {
                val login_openid = platform.db.userId
                // Empty or null name, icon, nickname, gender and token values are replaced by ""
                // before being sent. The user id is passed through unchanged.
                val login_type = if (TextUtils.isEmpty(platform!!.db.platformNname)) "" else platform!!.db.platformNname!!
                val login_photo = if (TextUtils.isEmpty(platform.db.userIcon)) "" else platform.db.userIcon
                val login_nickname = if (TextUtils.isEmpty(platform.db.userName)) "" else platform.db.userName//获取用户昵称
                val login_gender = if (TextUtils.isEmpty(platform.db.userGender)) "" else platform.db.userGender//获取用户性别
                val result_data = if (TextUtils.isEmpty(platform.db.token)) "" else platform.db.token
                // thirdBind matches login_type against "Wechat", "QQ", "Twitter", "Facebook",
                // "SinaWeibo" and "VKontakte". Any other value still shows the server's message
                // but leaves every icon and flag unchanged.
                thirdBind(login_openid, login_type, login_photo, login_nickname, login_gender, result_data)
            }
        }

        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
            println()
        }
    }

    /**
     * Removing the stored account first makes the platform ask the user to authorize again instead
     * of reusing an earlier session. showUser(null) asks for the current user's own profile, and
     * the result arrives in platformActionListener.
     */
    private fun initBangDing(type: String) {
        var platform: Platform = ShareSDK.getPlatform(type)
        platform.removeAccount(false)
        platform.SSOSetting(false)
        platform.setPlatformActionListener(platformActionListener)
        platform.showUser(null)
    }

    /**
     * Asks the server to unlink one platform from this member. On code 1 the matching row icon and
     * flag are reset. The server's message is shown in a toast whatever the code, and a reply that
     * cannot be parsed only prints its stack trace.
     */
    private fun thirUnbind(typeName: String) {
        val httpParams = HttpParams()
        httpParams.put("id", userBean.cid)
        httpParams.put("platform", typeName)
        httpParams.put("siteId", MyApplication.getLanguageChinese)
        OkGo.post<String>(IPConfig.MEMBERTHIRDUNBIND)
                .params(httpParams)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            try {
                                val bean = gson.fromJson(response.body(), HttpResponse::class.java)
                                if (bean.code == 1) {
                                    // Each upper-case name sent by the click handlers maps back to
                                    // its shared row. For example, "TWITTER" and "QQ" both reset
                                    // iv_qq, but each clears only its own flag.
                                    when (typeName) {
                                        "WECHAT" -> {
                                            findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.nobangding)
                                            isWx = false
                                        }
                                        "QQ" -> {
                                            findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.nobangding)
                                            isQQ = false
                                        }
                                        "TWITTER" -> {
                                            findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.nobangding)
                                            isTwitter = false
                                        }
                                        "FACEBOOK" -> {
                                            findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.nobangding)
                                            isFacebook = false
                                        }
                                        "SINAWEIBO" -> {
                                            findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.nobangding)
                                            isWb = false
                                        }
                                        "VK" -> {
                                            findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.nobangding)
                                            isVk = false
                                        }
                                    }
                                }
                                ToastUtils.showShort(bean.msg)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                    }
                })
    }

    /**
     * Links the authorized platform account to this member by sending its open id, name, nickname,
     * avatar URL and token, the token going as thirdResponse. On code 1 the matching row is marked
     * bound, and the server's message is always shown.
     */
    private fun thirdBind(mCid: String?, typeName: String?, profile_image: String?, screen_name: String?, gender: String?, type: String?) {
        val httpParams = HttpParams()
        httpParams.put("id", userBean.cid)
        httpParams.put("openid", mCid)
        httpParams.put("platform", typeName)
        httpParams.put("nickname", screen_name)
        httpParams.put("figureurl", profile_image)
        httpParams.put("siteId", MyApplication.getLanguageChinese)
        // Only an exact, case-sensitive "m" is sent as "male". Every other value, including "",
        // null or "M", is sent as "female".
        if (gender.equals("m", false)) {
            httpParams.put("gender", "male")
        } else {
            httpParams.put("gender", "female")
        }
        httpParams.put("province", "")
        httpParams.put("city", "")
        httpParams.put("thirdResponse", type)
        OkGo.post<String>(IPConfig.MEMBERTHIRDBIND)
                .params(httpParams)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        if (response != null) {
                            try {
                                val bean = gson.fromJson(response.body(), HttpResponse::class.java)
                                // Unlike the member detail reply, this reply's code is numeric and
                                // is compared with 1.
                                if (bean.code == 1) {
                                    when (typeName) {
                                        "Wechat" -> {
                                            findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.bangding)
                                            isWx = true
                                        }
                                        "QQ" -> {
                                            findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.bangding)
                                            isQQ = true
                                        }
                                        "Twitter" -> {
                                            findViewById<ImageView>(R.id.iv_qq).setImageResource(R.mipmap.bangding)
                                            isTwitter = true
                                        }
                                        "Facebook" -> {
                                            findViewById<ImageView>(R.id.iv_weixin).setImageResource(R.mipmap.bangding)
                                            isFacebook = true
                                        }
                                        "SinaWeibo" -> {
                                            findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.bangding)
                                            isWb = true
                                        }
                                        "VKontakte" -> {
                                            findViewById<ImageView>(R.id.iv_weibo).setImageResource(R.mipmap.bangding)
                                            isVk = true
                                        }
                                    }
                                }
                                ToastUtils.showShort(bean.msg)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                    }
                })
    }


    /**
     * Posts one member field as key and value, then parses the reply as a UserBean. Only the
     * "brithday" and "gender" keys refresh userBean and their row. Any other key is posted, but
     * nothing on screen changes. A null body gives a null bean, and that ends the callback through
     * the elvis return.
     */
    fun update(key: String, data: String) {
        val httParams: HttpParams = HttpParams()
        httParams.put("id", userBean.cid)
        httParams.put(key, data)
        OkGo.post<String>(IPConfig.MEMBER_UPDATE)
                .params(httParams)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val updatedBean = gson.fromJson(response?.body(), UserBean::class.java)

                        when (key) {
                            "brithday" -> {
                                // A reply without a birthday (e.g. a server error) keeps the old one.
                                val data = updatedBean?.result?.brithday ?: return
                                userBean.brithday = data.toString()
                                findViewById<SuperTextView>(R.id.stv_date).setRightString(data.toString())
                            }
                            "gender" -> {
                                // As with the birthday, a reply without a gender keeps the old
                                // value. The label is chosen by comparing against
                                // AlertDialogFragment3's MALE and FEMALE constants, and any other
                                // value shows the unknown label.
                                val data = updatedBean?.result?.gender ?: return
                                userBean.gender = data.toString()
                                findViewById<SuperTextView>(R.id.stv_sex).setRightString(if (data.toString() == AlertDialogFragment3.MALE) {
                                    getString(R.string.sex_male)
                                } else if (data.toString() == AlertDialogFragment3.FEMALE) {
                                    getString(R.string.sex_female)
                                } else {
                                    getString(R.string.sex_unkown)
                                })

                            }
                        }

                    }

                })
    }

    /**
     * Posts only the nickname to the same update endpoint used by update(). The row is refreshed
     * from the server's reply, not from the text the user typed.
     */
    fun updateNickName(mNickName: String) {
        val httParams: HttpParams = HttpParams()
        httParams.put("id", userBean.cid)
        httParams.put("nickname", mNickName)
        OkGo.post<String>(IPConfig.MEMBER_UPDATE)
                .params(httParams)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val updatedBean = gson.fromJson(response?.body(), UserBean::class.java)
                        // The nickname shown is the one the server returns. A reply without one
                        // keeps the old nickname.
                        userBean.nickname = updatedBean?.result?.nickname ?: return
                        findViewById<SuperTextView>(R.id.stv_nick_name).setRightString(updatedBean?.result?.nickname.toString())
                    }

                })
    }

    /**
     * Only the image picker's result code is checked; requestCode is not. Only the first picked
     * image is used. The dialog is dismissed and the upload started only after Picasso has decoded
     * the file, so if decoding fails nothing is uploaded and the dialog stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>

                if (images.size > 0) {
                    val imagepath = images[0].path
                    val imagefile = File(imagepath)
                    Picasso.get().load(imagefile)
                            .placeholder(R.mipmap.img7)
                            .into(object : Target {
                                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                                }

                                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                                }

                                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                                    // The picked image is shown as it is, without the circle crop
                                    // that initData applies to the server's avatar.
                                    findViewById<SuperTextView>(R.id.stv_iv_head).setRightTvDrawableLeft(ImageUtils.bitmap2Drawable(bitmap))
                                    alertDialogFragment.dismiss()
                                    funThumbUpload(imagefile)
                                }

                            }.also { headTarget = it })
                }
            }
        }
    }

    /**
     * Uploads the avatar by posting the member id and the image file as the "thumb" part. Neither
     * callback reads the reply, so the row keeps showing the local image whatever the server
     * returns.
     */
    private fun funThumbUpload(imagefile: File) {
        val httParams: HttpParams = HttpParams()
        httParams.put("id", userBean.cid)
                OkGo.post<String>(IPConfig.MEMBERUPLOADTHUMP)
                .params(httParams)
                .params("thumb", imagefile)
                .execute(object : StringCallback() {
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                    }
                    override fun onSuccess(response: Response<String>?) {
                    }

                })
    }


}
