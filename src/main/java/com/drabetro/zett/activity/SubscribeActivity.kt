/*
 * Shows the subscription list for one channel. The channelId extra selects the stored channel
 * entry, and a vertical list with custom dividers renders it. MyApplication.getLanguageChinese
 * decides which helper and adapter are used, and both branches otherwise build the list the same
 * way. The toolbar's right text and left icon both close the screen through AppManager.
 */
package com.drabetro.zett.activity

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.drabetro.zett.R
import com.drabetro.zett.adapter.SubscriptionManagement2Adapter
import com.drabetro.zett.adapter.SubscriptionManagementAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.db.ChannelChinaHelper
import com.drabetro.zett.db.ChannelRuHelper
import kotlinx.android.synthetic.main.activity_subscribe.*

class SubscribeActivity : BaseActivity() {
    override fun getLayoutResID(): Int {
        return R.layout.activity_subscribe
    }

    override fun initData() {
        initSetting()
        initRecycleview()
    }

    private fun initRecycleview() {
        // Calling toString() on a missing extra gives the text "null", so the lookup still runs
        // with that key instead of failing here.
        val extras = intent.extras?.get("channelId").toString()
        // The value "1002" selects the ChannelRuHelper lookup and SubscriptionManagement2Adapter.
        // Any other value uses ChannelChinaHelper and SubscriptionManagementAdapter.
        if (MyApplication.getLanguageChinese =="1002"){
            //俄语频道
            val findChannelRuInfo = ChannelRuHelper.getsInstance().findChannelRuInfo(extras)
            rv_channel.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val adapter = SubscriptionManagement2Adapter(extras, findChannelRuInfo)
            val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            val  drawable = ContextCompat.getDrawable(this, R.drawable.custom_divider)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            drawable?.let { itemDecoration.setDrawable(it) }
            rv_channel.addItemDecoration(itemDecoration)
            rv_channel.adapter = adapter
        }else{
            //中文频道
            val findChannelInfo = ChannelChinaHelper.getsInstance().findChannelInfo(extras)
            rv_channel.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val adapter = SubscriptionManagementAdapter(extras, findChannelInfo)
            val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            val  drawable = ContextCompat.getDrawable(this, R.drawable.custom_divider)
            drawable?.let { itemDecoration.setDrawable(it) }
            rv_channel.addItemDecoration(itemDecoration)
            rv_channel.adapter = adapter
        }


    }

    private fun initSetting() {
        // The title is cleared, and the right toolbar text becomes a finish action that closes the
        // screen.
        tv_toolbar_title.text = ""
        tv_toolbar_right.visibility = View.VISIBLE
        tv_toolbar_right.text = getString(R.string.activity_channel_setting_finish)
        tv_toolbar_right.setOnClickListener {
            AppManager.getAppManager().finishActivity(this)
        }
    }

    override fun initListener() {
        super.initListener()
        iv_toolbar_left.setOnClickListener {
            AppManager.getAppManager().finishActivity(this)
        }
    }
}
