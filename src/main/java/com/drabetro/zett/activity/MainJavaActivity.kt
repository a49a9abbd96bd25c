package com.drabetro.zett.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.Constants
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.MainBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.dialog.DialogInitInfoView
import com.drabetro.zett.fragment.HomeFragment
import com.drabetro.zett.fragment.MeFragment
import com.drabetro.zett.fragment.TranslateJFragment
import com.drabetro.zett.fragment.WebViewFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * The older app's main screen and its three tabs: home (the site's first main channel, its channel
 * list or its web page), translate and me. On start it asks for the privacy consent once, opens a tapped
 * start-up ad ("clickAdUrl"), checks for a new version and counts the member's unread messages.
 */
class MainJavaActivity : BaseActivity() {
    /**
     * Null until the main channel arrives from the server.
     */
    private var homeFragment: Fragment? = null
    private val translateFragment = TranslateJFragment()
    private val meFragment = MeFragment.newInstance()
    private var currentTab = R.id.tv_tab_home

    override fun getLayoutResID(): Int = R.layout.activity_main_java

    override fun before() {
        listOf(R.id.tv_tab_home, R.id.tv_tab_translate, R.id.tv_tab_me).forEach { id ->
            findViewById<TextView>(id).setOnClickListener { showTab(id) }
        }
        showTab(currentTab)
        // Shown while the stored flag is true or has never been written.
        if (SPUtils.getInstance().getBoolean("isFirstDialog", true)) {
            DialogInitInfoView(this, Constants.PRIVACY_SWITCH).show()
        }
        val adUrl = intent.getStringExtra("clickAdUrl")
        // The tapped ad's page opens on top of the main screen.
        if (!adUrl.isNullOrEmpty()) startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", adUrl))
    }

    override fun initData() {
        OkGo.post<String>(IPConfig.GETHOMEPAGEMAINCHANNELINFO)
            .params("siteId", MyApplication.getLanguageChinese)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // An empty or missing body gives null, which leaves the home tab empty.
                    val bean = Gson().fromJson(response?.body(), MainBean::class.java) ?: return
                    val channel = bean.result?.channelParentAll?.firstOrNull() ?: return
                    // The web page is used only when the flag is "1" and a URL is present.
                    homeFragment = if (channel.isEnableUrl == "1" && channel.channelUrl.isNotEmpty()) {
                        WebViewFragment(channel.channelUrl)
                    } else {
                        HomeFragment(channel.getcId())
                    }
                    // Shows home now only if it is still the chosen tab; otherwise it is added
                    // when chosen.
                    if (currentTab == R.id.tv_tab_home) showTab(currentTab)
                }
            })
        // Type 0 stays silent when already up to date.
        initVersionData(0)
        messageCount()
    }

    private fun showTab(id: Int) {
        currentTab = id
        listOf(R.id.tv_tab_home, R.id.tv_tab_translate, R.id.tv_tab_me).forEach { findViewById<TextView>(it).isSelected = it == id }
        // The home tab stays empty until its channel has arrived.
        val fragment = when (id) {
            R.id.tv_tab_translate -> translateFragment
            R.id.tv_tab_me -> meFragment
            else -> homeFragment
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every added fragment but the chosen one is hidden.
        supportFragmentManager.fragments.filter { it !== fragment }.forEach { transaction.hide(it) }
        if (fragment != null) {
            // Each fragment is added once and only shown afterwards.
            if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_main_java, fragment)
        }
        // This may run from a network callback after state has been saved, so state loss is
        // allowed.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Asks the server for the newest version (type 1: the member asked, so "up to date" is said too) and
     * offers a newer one's download page.
     */
    fun initVersionData(type: Int) {
        OkGo.post<String>(IPConfig.VERSION)
            .params("siteId", MyApplication.getLanguageChinese)
            .params("device", "ANDROID")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val result = JsonParser.parseString(response?.body()).asJsonObject.getAsJsonObject("result")
                        val version = result.get("version").asString
                        if (isNewer(version, AppUtils.getAppVersionName())) {
                            AlertDialog.Builder(this@MainJavaActivity)
                                .setTitle(getString(R.string.new_version_old) + " " + version)
                                .setMessage(result.get("desc")?.takeUnless { it.isJsonNull }?.asString ?: "")
                                .setPositiveButton(R.string.update_now_old) { _, _ ->
                                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.get("url").asString)))
                                }
                                .setNegativeButton(R.string.jujue, null)
                                .show()
                        } else if (type == 1) {
                            ToastUtils.showShort(getString(R.string.latest_version_old))
                        }
                    } catch (e: Exception) {
                        if (type == 1) ToastUtils.showShort(getString(R.string.latest_version_old))
                    }
                }
            })
    }

    /**
     * Compares part by part as numbers; missing or non-numeric parts count as 0. "1.10" vs "1.9"
     * is newer (10 > 9); "2.0" vs "2" is not.
     */
    private fun isNewer(version: String, current: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /** The logged-in member's unread messages, which the me tab shows. */
    private fun messageCount() {
        // With no logged-in member, nothing is requested and the count keeps its value.
        val member = MyApplication.userInfoBean ?: return
        val params = HttpParams()
        params.put("memberId", member.cid)
        params.put("siteId", MyApplication.getLanguageChinese)
        OkGo.post<String>(IPConfig.MESSAGECOUNT).params(params).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    Constants.MESSAGE_COUNT = JsonParser.parseString(response?.body()).asJsonObject.get("result").asInt
                } catch (e: Exception) {
                    // An unreadable reply resets the count rather than keeping a stale one.
                    Constants.MESSAGE_COUNT = 0
                }
            }
        })
    }
}
