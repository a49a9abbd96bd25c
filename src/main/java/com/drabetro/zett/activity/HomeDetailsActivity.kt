package com.drabetro.zett.activity

import android.widget.ImageView
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.fragment.HomeItemFragment

/**
 * One channel of a home row on a page of its own ("channelId", "mChannelUrl", "isEnabledUrl"): its list,
 * or its web page when the channel has one enabled.
 */
class HomeDetailsActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_home_details

    override fun before() {
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { finish() }
        // After recreation the restored fragment is kept rather than adding a second one.
        if (supportFragmentManager.findFragmentById(R.id.fl_home_details) == null) {
            val fragment = HomeItemFragment(intent.getStringExtra("channelId"), intent.getStringExtra("mChannelUrl"),
                intent.getStringExtra("isEnabledUrl") ?: "0")
            supportFragmentManager.beginTransaction().add(R.id.fl_home_details, fragment).commit()
        }
    }
}
