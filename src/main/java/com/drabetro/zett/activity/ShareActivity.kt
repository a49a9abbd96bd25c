package com.drabetro.zett.activity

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
import cn.sharesdk.wechat.moments.WechatMoments
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.config.IPConfig
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * Shares a content item ("title", "content", "url", "img", "contentid") to the platforms of the chosen
 * site: WeChat, Moments, QQ and Weibo for the Chinese site, Facebook, Twitter and VK for the Russian one.
 * A finished share is reported to the server (share/callback) and closes the screen.
 */
class ShareActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_share_old

    override fun before() {
        // Site id "1002" selects the second platform set.
        val russian = MyApplication.getLanguageChinese == "1002"
        // The lists line up with the four buttons by index. A null fourth entry hides the fourth
        // button.
        val platforms = if (russian) listOf(Facebook.NAME, Twitter.NAME, VKontakte.NAME, null)
        else listOf(Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME)
        val names = if (russian) listOf("Facebook", "Twitter", "VK", null)
        else listOf(getString(R.string.share_other_wechat), getString(R.string.share_other_pyq), "QQ", "微博")
        listOf(R.id.tv_share_1, R.id.tv_share_2, R.id.tv_share_3, R.id.tv_share_4).forEachIndexed { i, id ->
            val view = findViewById<TextView>(id)
            val platform = platforms[i]
            if (platform == null) {
                view.visibility = TextView.GONE
            } else {
                view.text = names[i]
                view.setOnClickListener { share(platform) }
            }
        }
        findViewById<TextView>(R.id.tv_share_cancel).setOnClickListener { finish() }
    }

    private fun share(name: String) {
        val params = Platform.ShareParams()
        params.title = intent.getStringExtra("title")
        params.text = intent.getStringExtra("content")
        params.titleUrl = intent.getStringExtra("url")
        // The same link is given as both titleUrl and url.
        params.url = intent.getStringExtra("url")
        params.imageUrl = intent.getStringExtra("img")
        params.shareType = Platform.SHARE_WEBPAGE
        val platform = ShareSDK.getPlatform(name)
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                // Only a completed share is reported and closes the screen. An error keeps it open
                // for another try, and a cancel does nothing.
                shareCallback(name)
                finish()
            }

            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                ToastUtils.showShort(getString(R.string.shared_error))
            }

            override fun onCancel(platform: Platform?, action: Int) {
            }
        })
        platform.share(params)
    }

    private fun shareCallback(platform: String) {
        val params = HttpParams()
        params.put("siteId", MyApplication.getLanguageChinese)
        params.put("contentId", intent.getStringExtra("contentid"))
        params.put("platform", platform)
        // The member id is sent only when someone is logged in.
        MyApplication.userInfoBean?.let { params.put("memberId", it.cid) }
        // The reply is ignored.
        OkGo.post<String>(IPConfig.SHARECALLBACK).params(params).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
            }
        })
    }
}
