/*
 * Runs the launch screen: it restores a stored user into MyApplication, checks storage permission,
 * and then leaves by one of two routes chosen by the "first" preference. When that flag is false,
 * a fixed 3-second timer ends in ChoiceActivity. When it is true, initData fetches splash ad data,
 * shows the first ad's image and counts down its jumpTime before opening MainJavaActivity. Each
 * failure on the ad route also opens MainJavaActivity and finishes the splash: a network error, a
 * parse error, an empty list or an image load error.
 */
package com.drabetro.zett.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.SPUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.AdBean
import com.drabetro.zett.bean.UserInfoBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.db.DaoDbHelper
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.CountDownTimerUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_splash.*
import org.jetbrains.anko.startActivity

class SplahActivity : BaseActivity() {
    /**
     * Only storage write is checked. On API 23 and up, any of these not yet granted is requested
     * with request code 1, which onRequestPermissionsResult matches.
     */
    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    var mPermissionList = ArrayList<String>()
    val gson = Gson()
    val countDownTimerUtils = CountDownTimerUtils.getCountDownTimer()
    /**
     * Holds the ad entries from the last response, and only index 0 is read. The click handler
     * checks the size, so a tap before the response arrives does nothing.
     */
    var mList: ArrayList<AdBean.ResultBean> = ArrayList()
    override fun before() {
        super.before()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //判断本地数据库是不是有用户信息
        val daoSession = DaoDbHelper.getInstance().session
        // unique() yields at most one stored user. Null leaves MyApplication.userInfoBean as it
        // was, and commonOpenData skips its request while that field is null.
        val unique: UserInfoBean? = daoSession.userInfoBeanDao.queryBuilder().unique()
        if (unique !=null){
            MyApplication.userInfoBean  = unique
        }

        // Below API 23 permissions are granted at install time, so the timer starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //收集尚未授予的权限
            mPermissionList.clear()
            for (i in permissions.indices) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i])
                }
            }

            if (mPermissionList.isEmpty()) {
                //权限都同意了  3s 进入逻辑
                delayEntryPage()
            } else {
                // On this branch no timer starts here. onRequestPermissionsResult starts it after
                // the permission dialog closes.
                val requestPermissions = mPermissionList.toTypedArray()
                //请求权限方法
                ActivityCompat.requestPermissions(this, requestPermissions, 1)
            }
        } else {
            delayEntryPage()
        }
    }

    override fun initData() {
        commonOpenData()
        // A true value means the app has been used before, and the ad flow below decides when to
        // leave. A false value leaves navigation to delayEntryPage and intentActivity.
        val boolean = SPUtils.getInstance().getBoolean("first",false)
        if (boolean){
                //请求开屏广告数据
                OkGo.post<String>(IPConfig.HOMEPAGEINIT)
                        .params("siteId", MyApplication.getLanguageChinese)
                        .params("type", "0")
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                                try {
                                    val data = gson.fromJson(response?.body(), AdBean::class.java)
                                    // A null result makes this cast throw, and the catch below
                                    // turns that into an immediate move to MainJavaActivity. A
                                    // null body fails the same way.
                                    mList = data.result as ArrayList<AdBean.ResultBean>
                                    if (mList.size > 0) {
                                        // A skip value of 0 makes the countdown label tappable.
                                        // Any other value disables it, so the ad runs its full
                                        // time.
                                        tv_time.isEnabled= mList[0].skip==0
                                        Picasso.get()
                                                .load(mList[0].thumb)
                                                .placeholder(R.mipmap.loading_bg)
                                                .error(R.mipmap.loading_bg)
                                                .into(iv_img, object : Callback {
                                                    override fun onSuccess() {
                                                        //请求到广告数据  开始倒计时
                                                        countDownTimerUtils.setMillisInFuture(mList[0].jumpTime.toLong() * 1000)
                                                        // The timer length is jumpTime seconds converted to
                                                        // milliseconds (jumpTime 5 gives 5000 ms), ticking
                                                        // once per second. It starts only after the image
                                                        // has loaded.
                                                        countDownTimerUtils.setCountDownInterval(1000L)
                                                        countDownTimerUtils.setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                                                            override fun onTick(l: Long) {
                                                                if (mList[0].skip == 0) {
                                                                    // Integer division truncates, so a tick with 4999 ms
                                                                    // left shows 4.
                                                                    tv_time.text = (l / 1000).toString() + " | " + getString(R.string.tiaoguo)
                                                                } else {
                                                                    tv_time.text = (l / 1000).toString()
                                                                }
                                                            }
                                                        })
                                                        countDownTimerUtils.setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                                                            // When the countdown expires, MainJavaActivity opens
                                                            // and the splash is removed through AppManager.
                                                            override fun onFinish() {
                                                                countDownTimerUtils.cancel()
                                                                startActivity(Intent(this@SplahActivity, MainJavaActivity::class.java))
                                                                AppManager.getAppManager().finishActivity(this@SplahActivity)
                                                            }
                                                        })
                                                        // 开始倒计时
                                                        countDownTimerUtils.start()
                                                        // The label stays hidden until the countdown is
                                                        // actually running.
                                                        tv_time.visibility = View.VISIBLE
                                                    }

                                                    // If the image cannot load, the ad is skipped
                                                    // entirely.
                                                    override fun onError(e: java.lang.Exception) {
                                                        startActivity(Intent(this@SplahActivity, MainJavaActivity::class.java))
                                                        AppManager.getAppManager().finishActivity(this@SplahActivity)
                                                    }
                                                })
                                    } else {
                                        // With an empty ad list there is nothing to show, so the
                                        // main screen opens at once.
                                        startActivity(Intent(this@SplahActivity, MainJavaActivity::class.java))
                                        AppManager.getAppManager().finishActivity(this@SplahActivity)
                                    }
                                } catch (e: Exception) {
                                    startActivity(Intent(this@SplahActivity, MainJavaActivity::class.java))
                                    AppManager.getAppManager().finishActivity(this@SplahActivity)
                                }
                            }
                            // On a network or server error the ad is skipped as well.
                            override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                                super.onError(response)
                                startActivity(Intent(this@SplahActivity, MainJavaActivity::class.java))
                                AppManager.getAppManager().finishActivity(this@SplahActivity)
                            }
                        })
        }
    }

    /**
     * Reports the app opening for a stored user, sending siteId and the user's cid as memberId.
     * The response body is ignored.
     */
    private fun commonOpenData(){
        if (MyApplication.userInfoBean !=null){
            val params = HttpParams()
            params.put("siteId",MyApplication.getLanguageChinese)
            params.put("memberId",MyApplication.userInfoBean?.cid)
            OkGo.post<String>(IPConfig.COMMONOPEN).params(params)
                .execute(object :StringCallback(){
                    override fun onSuccess(response: Response<String>?) {

                    }
                })
        }
    }

    override fun initListener() {
        super.initListener()
        iv_img.setOnClickListener {
            if (mList.size>0){
                // Only an ad with a non-empty url reacts to taps. The countdown is cancelled, and
                // the url is passed to MainJavaActivity as the extra clickAdUrl.
                if (!TextUtils.isEmpty(mList[0].url)){
                    countDownTimerUtils.cancel()
                    //传递 url 去跳转
                    startActivity<MainJavaActivity>("clickAdUrl" to mList[0].url)
                }
            }
        }
        tv_time.setOnClickListener {
            // This is the skip action. It cancels the countdown and leaves for the main screen at
            // once.
            countDownTimerUtils.cancel()
            startActivity(Intent(this, MainJavaActivity::class.java))
            AppManager.getAppManager().finishActivity(this)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_splash_old
    }

    /**
     * On a first launch delayEntryPage runs whatever the grant results are, so a denied permission
     * still moves past the splash. Otherwise the ad flow started in initData leaves the splash.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (!SPUtils.getInstance().getBoolean("first", false)) {
                    delayEntryPage()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Waits a fixed 3000 ms and then lets intentActivity decide. When "first" is true,
     * intentActivity does nothing and the ad flow handles navigation.
     */
    private fun delayEntryPage() {
        CountDownTimerUtils.getCountDownTimer().let { countDownTimerUtils ->
            countDownTimerUtils.setMillisInFuture(3000)
            countDownTimerUtils.setFinishDelegate {
                countDownTimerUtils.cancel()
                intentActivity()
            }
            countDownTimerUtils.start()
        }
    }
    /**
     * 跳到 Activity
     */
    private fun intentActivity() {
        //用户第一次使用，跳入选择页面
        val boolean = SPUtils.getInstance().getBoolean("first", false)
        // Only a first run navigates from here. Returning users leave the splash through the ad
        // flow in initData.
        if (!boolean) {
            startActivity(Intent(this@SplahActivity, ChoiceActivity::class.java))
            AppManager.getAppManager().finishActivity(this@SplahActivity)
        }
    }
}
