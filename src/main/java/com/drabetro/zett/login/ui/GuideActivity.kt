/*
 * Shows a single onboarding image chosen by the current language, then hands control to
 * MainActivity. The skip and start buttons both call enterMainActivity. That method saves a
 * guide-shown flag in MMKV, passes on the splash_link extra if the launching intent carried one,
 * starts MainActivity and finishes this screen. onCreate builds one ImageView per drawable and
 * gives them to the pager adapter. The lifecycle overrides wrap their super calls in QAPM tracing
 * calls named after this class.
 */
package com.drabetro.zett.login.ui

import adapter.GuidePagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.databinding.ActivityGuideBinding
import com.drabetro.zett.main.MainActivity
import com.drabetro.zett.utils.cache.CacheStore
import com.drabetro.zett.utils.LanguageUtils
import com.tencent.mmkv.MMKV
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import listener.GuidePageChangeListener

@QAPMInstrumented
class GuideActivity : BaseBindingActivity<ActivityGuideBinding>() {
    
    /**
     * Always exactly one drawable, so the pager has a single page. The language is read when the
     * activity object is built, so a later language change only takes effect in a new instance.
     */
    val guideImageIds: IntArray = intArrayOf(  // 根据当前语言取对应的引导页图片
        if (LanguageUtils.getCurrentLanguage() == LanguageUtils.CHINESE_TAG) {
            R.drawable.guide_cn
        } else {
            R.drawable.guide_en
        }
    )
    
    /**
     * Extra name shared by the incoming intent and the intent sent to MainActivity.
     */
    val splashLinkKey: String = "splash_link"
    /**
     * 启动MainActivity，注意传递splashLinkKey的intent数据
     */
    fun enterMainActivity() {
        CacheStore.getInstance()
        // The flag is written before leaving, so it is set on both the skip and the start path.
        MMKV.mmkvWithID("cache_id_common").encode("cache_key_show_guide", true)
        val intent: Intent = Intent(this, MainActivity::class.java)
        // The link is copied only when present, so MainActivity gets the extra exactly when this
        // screen received it.
        if (getIntent().hasExtra(splashLinkKey)) {
            intent.putExtra(splashLinkKey, getIntent().getStringExtra(splashLinkKey))
        }
        startActivity(intent)
        // Finishing takes the guide off the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }
    
    override fun setTransparentNavigationBar(): Boolean {
        return true
    }

    override fun setPadding(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, and activityCreateEndIns at the end of the method
        // closes the span.
        QAPMTraceEngine.startTracing(GuideActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        // 跳过和开始按钮初始化
        binding.guideTvSkip.setOnClickListener { enterMainActivity() }
        binding.guideBtnStart.setOnClickListener { enterMainActivity() }
        
        // 初始化引导页图片列表以及适配器
        val views: MutableList<View?> = ArrayList<View?>()
        val inflater: LayoutInflater = layoutInflater.cloneInContext(this)
        // One page per drawable. CENTER_CROP fills the page and crops any overflow while keeping
        // the aspect ratio.
        for (i in guideImageIds.indices) {
            val iv: ImageView = ImageView(this)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setImageResource(guideImageIds[i])
            views.add(iv)
        }

        val adapter = GuidePagerAdapter()
        adapter.views = views
        binding.guideViewPager.setAdapter(adapter)
        binding.guideViewPager.setOnPageChangeListener(GuidePageChangeListener())
        
        // 按钮及指示器显示隐藏控制
        binding.guideBtnStart.setVisibility(View.VISIBLE)
        binding.guideIndicator.setVisibility(View.GONE)
        QAPMAppInstrumentation.activityCreateEndIns()
    }
    
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key press is only recorded, then default handling runs, so Back still closes the
        // screen.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, GuideActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each hook calls a QAPM begin, then super, then the matching end.
     */
    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(GuideActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(GuideActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(GuideActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(GuideActivity::class.java.name)
        super.onStop()
    }
    
    companion object {
        const val ZERO_INDEX = 0
        
    }
}
