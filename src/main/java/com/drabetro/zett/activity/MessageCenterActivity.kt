package com.drabetro.zett.activity

import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.drabetro.zett.R
import com.drabetro.zett.app.Constants
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.config.IPConfig
import com.google.gson.JsonParser
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import ezy.ui.layout.LoadingLayout

/**
 * The logged-in member's messages (member/message/page): title, text and time of each. Opening the
 * list marks them read (member/message/read), so the me tab's count is cleared.
 */
class MessageCenterActivity : BaseActivity() {
    private lateinit var adapter: ArrayAdapter<String>

    override fun getLayoutResID(): Int = R.layout.activity_message_center

    override fun before() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.message_center_old)
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { finish() }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        val listView = findViewById<ListView>(R.id.lv_message)
        listView.adapter = adapter
        val loading = LoadingLayout.wrap(listView)
        loading.setRetryListener { initData() }
        // The loading view stays until the request succeeds or fails.
        showLoading(loading)
    }

    override fun initData() {
        // Without a logged-in member the screen just closes.
        val member = MyApplication.userInfoBean ?: return finish()
        val params = HttpParams()
        params.put("memberId", member.cid)
        params.put("siteId", MyApplication.getLanguageChinese)
        // Only the first page of up to 50 messages is fetched.
        params.put("toPage", 1)
        params.put("pageSize", 50)
        OkGo.post<String>(IPConfig.MESSAGEPAGE).params(params).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                try {
                    val json = JsonParser.parseString(response?.body()).asJsonObject
                    val pages = json.getAsJsonObject("result").getAsJsonArray("pages")
                    // Cleared before filling, so a retry doesn't duplicate rows.
                    adapter.clear()
                    pages.forEach {
                        val message = it.asJsonObject
                        // Each row is title, text and time on separate lines; missing or null
                        // fields are skipped.
                        adapter.add(listOf("title", "content", "createTime").mapNotNull { key ->
                            message.get(key)?.takeUnless { v -> v.isJsonNull }?.asString
                        }.joinToString("\n"))
                    }
                    if (adapter.isEmpty) showEmpty() else showSuccess()
                    // Marked read after a successful listing, even an empty one.
                    markRead(member.cid)
                } catch (e: Exception) {
                    // An unreadable reply shows as empty, not as an error with retry.
                    showEmpty()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                showError()
            }
        })
    }

    private fun markRead(memberId: String?) {
        val params = HttpParams()
        params.put("memberId", memberId)
        params.put("siteId", MyApplication.getLanguageChinese)
        OkGo.post<String>(IPConfig.MESSAGEREAD).params(params).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // The count is cleared only after the server accepts the read.
                Constants.MESSAGE_COUNT = 0
            }
        })
    }
}
