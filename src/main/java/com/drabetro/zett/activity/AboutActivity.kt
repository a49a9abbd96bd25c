/*
 * Builds the about screen: it fills the title, the app version name and a scrollable message. It
 * then turns one text view into a sentence with two tappable links, and each link opens
 * WebViewActivity at a URL picked by the app's language setting. The back icon closes the screen
 * through AppManager.
 */
package com.drabetro.zett.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.utils.AppManager

class AboutActivity : BaseActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_about

    override fun initData() {
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.about)
        // Lets tv_msg scroll its own text when the message is taller than the view.
        findViewById<TextView>(R.id.tv_msg).movementMethod = ScrollingMovementMethod.getInstance() //滚动
        findViewById<TextView>(R.id.tv_version).text = AppUtils.getAppVersionName()
        // Each setClickSpan applies to the text appended just before it, so dialog_info_1 and
        // dialog_info_3 become links and dialog_info_2 stays plain; create() writes the built text
        // into tv_title.
        SpanUtils.with(findViewById<TextView>(R.id.tv_title))
            .append(getString(R.string.dialog_info_1))
            .setClickSpan(object :ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                    // A language value of "1002" selects the _PN agreement URL and any other value
                    // falls back to the _ZN URL; the privacy link below uses the same rule.
                    if (MyApplication.getLanguageChinese == "1002"){//俄语
                        intent.putExtra("url", IPConfig.YONGHUFUWUXIEYI_PN)
                    }else{
                        intent.putExtra("url", IPConfig.YONGHUFUWUXIEYI_ZN)
                    }
                    startActivity(intent)
                }

                // Runs super first so the fixed color and the removed underline set here override
                // the default link styling it applies.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#acc9ea")
                    ds.isUnderlineText = false
                }
            })
            .append(getString(R.string.dialog_info_2))
            .append(getString(R.string.dialog_info_3))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                    if (MyApplication.getLanguageChinese == "1002"){//俄语
                        intent.putExtra("url", IPConfig.YINSIZHENGCE_PN)
                    }else{
                        intent.putExtra("url", IPConfig.YINSIZHENGCE_ZN)
                    }
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#acc9ea")
                    ds.isUnderlineText = false
                }
            })
            .create()
        //下面是为了 设置超链接 可以点击
        findViewById<TextView>(R.id.tv_title).movementMethod = LinkMovementMethod.getInstance();
        // Sets the background drawn behind a link while it is being pressed.
        findViewById<TextView>(R.id.tv_title).highlightColor = Color.parseColor("#ffffff");
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            AppManager.getAppManager().finishActivity(this@AboutActivity)
        }
    }
}
