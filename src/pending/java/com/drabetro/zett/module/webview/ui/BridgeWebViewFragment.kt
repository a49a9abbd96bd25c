/*
 * Hosts a JavaScript-bridge WebView and chooses its address from setUrl or the launching intent.
 * For question and quiz detail pages, it first fetches the real address through two view models.
 * initData sets up the web view and the named bridge handlers before loading, so page calls such
 * as getToken, showAppAuth, shareLink and goBackNative are answered by native code. loadUrl sets
 * toolbar visibility, then either loads the address with a token appended or starts a view model
 * request whose LiveData observers load the returned link. Lifecycle overrides pause and resume
 * the web view timers, hold transient audio focus while paused, and report a stay event on
 * destroy.
 */
package com.drabetro.zett.module.webview.ui

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import com.drabetro.zett.R
import com.drabetro.zett.app.TitanApp
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.bean.JSInfoBean
import com.drabetro.zett.databinding.FragmentBridgeWebviewBinding
import com.drabetro.zett.deepLinking.DeepLinkingUtils
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ShareWebAddressBean
import com.drabetro.zett.index.dialog.ShareResDialog
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.module.qa.vm.QaDetailViewModel
import com.drabetro.zett.module.qa.vm.QuizDetailViewModel
import com.drabetro.zett.utils.AppInfoUtil
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.GsonUtils
import com.drabetro.zett.utils.LanguageManager
import com.drabetro.zett.utils.TRecManager
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.utils.cache.CacheManager
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import android.content.Intent

class BridgeWebViewFragment : BaseBindingFragment<FragmentBridgeWebviewBinding>() {

    /**
     * Both view models are created on first use and scoped to this fragment. observeLiveData
     * touches both, so opening either kind of detail page creates both.
     */
    private val qaDetailViewModel: QaDetailViewModel by lazy {
        (ViewModelProvider(this))[QaDetailViewModel::class.java]
    }
    private val quizDetailViewModel: QuizDetailViewModel by lazy {
        (ViewModelProvider(this))[QuizDetailViewModel::class.java]
    }


    /**
     * Set through setUrl. If it is still null when initData runs, the intent's weburl extra is
     * used instead, so setUrl only takes effect when called before initData.
     */
    private var url: String? = null

    /**
     * Read only in loadUrl when the toolbar is shown, where false hides the back arrow. hasBack
     * must therefore be called before initData runs.
     */
    private var mHasBack = true
    /**
     * Parsed from the intent's resBean JSON. It drives the toolbar share button for H5 resources
     * and the stay report in onDestroy.
     */
    private var mResBean: ResBean? = null

    /**
     * Set true by the share_succeed event bus message. It is read, then reset to false, when the
     * dialog opened by shareLink is dismissed.
     */
    private var isShareSucceed = false

    fun setUrl(url: String) {
        this.url = url
    }

    fun hasBack(hasBack: Boolean) {
        mHasBack = hasBack;
    }

    /**
     * Handlers are registered before any page loads so the page's first bridge calls find them.
     * The share_succeed observer uses this fragment as its lifecycle owner.
     */
    override fun initData() {
        initWebView()
        registerHandler()

        val resBean = mActivity.intent.getStringExtra("resBean")
        if (resBean != null) {
            mResBean = GsonUtils.fromJsontoBean(resBean, ResBean::class.java)
        }
        if (url == null) {
            url = mActivity.intent.getStringExtra("weburl")
        }
        // This only sets the title text; loadUrl may still hide the title view for H5 resources.
        if (mActivity.intent.getStringExtra("webtitle") != null) {
            binding.include.tvTitle.text = mActivity.intent.getStringExtra("webtitle")
        }
        // Nothing loads when neither setUrl nor the weburl extra supplied an address.
        url?.let { loadUrl(it) }

        LiveEventBus.get("share_succeed").observe(this) {
            isShareSucceed = true
        }

    }

    /**
     * Pending showAppAuth reply, held until the login activity returns. Only one is kept: a second
     * showAppAuth call before the result replaces the first.
     */
    private var loginFunction: CallBackFunction? = null
    /**
     * JavaScript and DOM storage are on so the bridge page can run. File access is allowed, but
     * file URLs may not reach other files or origins. Mixed content uses compatibility mode, and
     * LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
     */
    private fun initWebView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // The wide viewport with overview mode lays the page out at its declared width and zooms
        // out to fit the screen, while every zoom control stays off.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.userAgentString = webSettings.userAgentString
        binding.webView.webChromeClient = BridgeWebViewFragmentWvcc()
        binding.webView.webViewClient = BridgeWebViewFragmentWvc(binding.webView)
        // Color 0 is fully transparent ARGB, so the layout behind shows until the page paints.
        binding.webView.setBackgroundColor(0) //背景
        // DefaultHandler receives bridge messages sent without a handler name.
        binding.webView.setDefaultHandler(DefaultHandler())
    }

    private fun registerHandler() {

        //打开跳转连接
        binding.webView.registerHandler("openLink", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction) {
                // The page's raw string is passed on unchanged as the deep link, and the callback
                // is never answered.
                DeepLinkingUtils.showDeepLinking(activity, data)
            }
        })

        //获取用户信息
        binding.webView.registerHandler("getProfileInfo", BridgeWebViewFragmentRegisterHandler2())
        //获取token  token
        binding.webView.registerHandler("getToken", BridgeWebViewFragmentRegisterHandler3())
        //获取app版本号和状态栏高度
        binding.webView.registerHandler("getAppVersion", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction) {
                // When the fragment is detached, context is null and the page gets no reply.
                // Otherwise the reply is JSON holding the version name and the status bar height
                // converted from pixels to dp, as a string.
                context?.let {
                    function.onCallBack(
                        GsonUtils.toJsonFromBean(
                            JSInfoBean(
                                AppInfoUtil.getVersionName(TitanApp.getInstance()),
                                DensityUtils.px2dip(
                                    DensityUtils.getStatusBarHeight(
                                        context
                                    )
                                ).toString()
                            )
                        )
                    )
                }
            }
        })
        //用户授权
        binding.webView.registerHandler("showAppAuth", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction) {
                loginFunction = function
                // Request code 100 is the one matched in onActivityResult.
                LoginActivity.openForResult(this@BridgeWebViewFragment, 100)
            }
        })

        //h5通知native结束自己
        binding.webView.registerHandler("goBackNative", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction) {
                // Finishes the whole host activity, not just this fragment, and sends no reply.
                activity?.finish()
            }
        })

        //判断app是否安装
        binding.webView.registerHandler("checkInApp", BridgeWebViewFragmentRegisterHandler7())

        //h5分享对象
        binding.webView.registerHandler("shareLink", object : BridgeHandler {
            override fun handler(data: String, function: CallBackFunction) {
                // The type is forced to QA whatever the page sent. With no context, no dialog is
                // shown and the page gets no reply.
                val shareWebAddressBean = GsonUtils.fromJsontoBean(data,ShareWebAddressBean::class.java)
                shareWebAddressBean.type = "QA"
                context?.let {
                    val dialog = ShareResDialog(it).setShareSrc(
                        shareWebAddressBean
                    )
                    // The reply comes only on dismiss: "true" if a share_succeed event was seen
                    // since the flag was last cleared, else "false". The flag is then cleared for
                    // the next share.
                    dialog.setOnDismissListener {
                        function.onCallBack(isShareSucceed.toString())
                        isShareSucceed = false
                    }
                    dialog.show()
                }
            }


        })

    }

    /**
     * Answers the held showAppAuth callback with the cached user info as JSON once login returns
     * OK. Any other result leaves the callback held and unanswered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            loginFunction?.onCallBack(GsonUtils.toJsonFromBean(CacheManager.get().userInfo))
            loginFunction = null
        }
    }

    /**
     * Works in two parts: toolbar setup, then the load itself. The toolbar shows only for
     * addresses that are not detail pages, not equal to the configured h5_URL and not containing
     * either configured home address. For example, an address containing url_qa_detail hides the
     * toolbar and is never loaded directly; its resid is fetched instead.
     */
    private fun loadUrl(url: String) {
        // A local copy of the parameter, made so the token can be appended below.
        var url = url

        val config = CacheManager.get().config

        if (!url.contains("url_qa_detail") && !url.contains("url_quiz_detail") && !TextUtils.equals(
                config.h5_URL.value,
                url
            )&& !url.contains(config.h5_WARHOME_RU_URL.value) && !url.contains(config.h5_WARHOME_ZN_URL.value)
        ) {
            binding.include.ctLayout.visibility = View.VISIBLE
            if (!mHasBack) {
                binding.include.ivBack.visibility = View.GONE
            }
            // Back walks the web history first and finishes the activity only when no history is
            // left.
            binding.include.ivBack.setOnClickListener {
                if (binding.webView.canGoBack())
                    binding.webView.goBack()
                else
                    activity?.finish()
            }
            binding.include.ivClose.visibility = View.VISIBLE
            binding.include.ivClose.setOnClickListener { activity?.finish() }
            mResBean?.let {
                // For H5 resources the title is hidden, and the share button obeys both the global
                // and the per-resource disable flags. Shared content is built from the resource's
                // id, type, image, title and link.
                if (it.type == "H5") {
                    binding.include.tvTitle.visibility = View.GONE
                    if (CacheManager.get().configShareDisabled || it.data.shareDisabled)
                        binding.include.ivShare.visibility = View.GONE
                    else {
                        binding.include.ivShare.visibility = View.VISIBLE
                        binding.include.ivShare.setOnClickListener {
                            mResBean?.let {
                                ShareResDialog(mActivity).setShareSrc(
                                    ShareWebAddressBean(
                                        it.id.toString(), it.type,
                                        it.data.image, it.data.title, it.data.link
                                    )
                                ).show()
                            }
                        }
                    }
                }
            }
        } else
            binding.include.ctLayout.visibility = View.GONE

        // Read once here; only the direct-load branch uses it.
        val token = CacheManager.get().token
        when {
            url.contains("url_qa_detail") -> {
                // Without a resid extra, nothing is requested or loaded. A type extra of 1 selects
                // the session request; any other or missing type selects the plain detail request.
                // Both paths then register the observers.
                mActivity.intent.getStringExtra("resid")?.let {
                    val type = mActivity.intent.getStringExtra("type")
                    if (!type.isNullOrEmpty() && type.toInt() == 1)
                        qaDetailViewModel.detailQaSession(it.toInt())
                    else
                        qaDetailViewModel.detailQa(it.toInt())

                    observeLiveData()
                }
            }
            url.contains("url_quiz_detail") -> {
                // Same rule as the question branch, applied to the quiz view model.
                mActivity.intent.getStringExtra("resid")?.let {
                    val type = mActivity.intent.getStringExtra("type")
                    if (!type.isNullOrEmpty() && type.toInt() == 1)
                        quizDetailViewModel.detailQuizSession(it.toInt())
                    else
                        quizDetailViewModel.detailQuiz(it.toInt())

                    observeLiveData()
                }
            }
            else -> {
                if (!url.contains("login_key")) {
                    url += if (url.contains("?")) "&token=$token" else "?token=$token"
                }

                // When the app language is Russian, every occurrence of the API host is replaced
                // by the Russian host before loading. The token appended above stays in place.
                if (url.contains("https://api-app.portal.example/") && TextUtils.equals(
                        LanguageManager.getLanguage(),
                        LanguageManager.LANGUAGE_RU
                    )
                ) {
                    binding.webView.loadUrl(
                        url.replace(
                            "https://api-app.portal.example/",
                            "https://api-ru-app.portal.example/"
                        )
                    )
                } else {
                    binding.webView.loadUrl(url)
                }

            }
        }
    }

    /**
     * Registers observers on all four results at once, with this fragment as owner. Only responses
     * with code 0 act; any other code is silently ignored.
     */
    private fun observeLiveData() {
        qaDetailViewModel.detailQaLiveData.observe(this) {
            if (it.code == 0) {
                val url = it.data?.data?.href
                if (!url.isNullOrEmpty()) {
                    var type = mActivity.intent.getStringExtra("type")
                    if (type.isNullOrEmpty())
                        type = "0"

                    val transformedUrl =
                        if (url.contains("?"))
                            url + "&type=$type"
                        else
                            url + "?type=$type"

                    binding.webView.loadUrl(transformedUrl)

                    // The whole response data is saved to local history, but only after a load has
                    // started.
                    CacheManager.get().saveLocalHistoryRes(it.data)
                } else {
                    val except = resources.getString(R.string.data_except)
                    TToast.showToast(except)
                }
            }
        }
        qaDetailViewModel.detailQaSessionLiveData.observe(this) {
            if (it.code == 0) {
                // Session results use shareUrl and load only when the type extra exists. Unlike
                // the detail result, no default type is filled in and nothing is saved to history.
                // A null shareUrl shows the data_except toast.
                val url = it.data?.shareUrl
                if (url != null) {
                    val type = mActivity.intent.getStringExtra("type")
                    if (type != null) {
                        val transformedUrl =
                            if (url.contains("?"))
                                url + "&type=$type"
                            else
                                url + "?type=$type"

                        binding.webView.loadUrl(transformedUrl)
                    }
                } else {
                    val except = resources.getString(R.string.data_except)
                    TToast.showToast(except)
                }
            }
        }

        // Mirrors the question detail observer for quiz results, including the type default of 0
        // and the history save.
        quizDetailViewModel.detailQuizLiveData.observe(this) {
            if (it.code == 0) {
                val url = it.data?.data?.href
                if (!url.isNullOrEmpty()) {
                    var type = mActivity.intent.getStringExtra("type")
                    if (type.isNullOrEmpty())
                        type = "0"

                    val transformedUrl =
                        if (url.contains("?"))
                            url + "&type=$type"
                        else
                            url + "?type=$type"

                    binding.webView.loadUrl(transformedUrl)

                    CacheManager.get().saveLocalHistoryRes(it.data)
                } else {
                    val except = resources.getString(R.string.data_except)
                    TToast.showToast(except)
                }
            }
        }

        // Mirrors the question session observer: no default type and no history save.
        quizDetailViewModel.detailQuizSessionLiveData.observe(this) {
            if (it.code == 0) {
                val url = it.data?.shareUrl
                if (url != null) {
                    val type = mActivity.intent.getStringExtra("type")
                    if (type != null) {
                        val transformedUrl =
                            if (url.contains("?"))
                                url + "&type=$type"
                            else
                                url + "?type=$type"

                        binding.webView.loadUrl(transformedUrl)
                    }
                } else {
                    val except = resources.getString(R.string.data_except)
                    TToast.showToast(except)
                }
            }
        }
    }

    /**
     * Non-null only between onPause and the next onResume, which marks that focus is held and must
     * be given back.
     */
    private var audioManager: AudioManager? = null
    // Focus changes are ignored; the focus is only held while paused
    private var listener = OnAudioFocusChangeListener { focusChange ->
    }

    /**
     * Focus is abandoned before super.onResume. resumeTimers and pauseTimers act on every WebView
     * in the process, not only this one.
     */
    override fun onResume() {
        if (audioManager != null) {
            audioManager!!.abandonAudioFocus(listener)
            audioManager = null
        }
        super.onResume()
        binding.webView.resumeTimers()
        binding.webView.onResume()
    }

    override fun onPause() {
        audioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.let {
            // AUDIOFOCUS_GAIN_TRANSIENT asks for short-term focus on the music stream, so other
            // players that honor audio focus may pause while this screen is paused.
            it.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy. A stay event follows only for
        // resources with a non-empty sceneId, with the duration endTime minus starTime sent as a
        // string.
        binding.webView.destroy()
        super.onDestroy()

        mResBean?.let {
            if (!it.sceneId.isNullOrEmpty()) {
                TRecManager
                    .getInstance()
                    .behaviorReporting(
                        it.id.toString(),
                        "stay",
                        (endTime - starTime).toString(),
                        it.sceneId,
                        it.itemTraceId,
                        it.type,
                        it.source
                    )
            }
        }
    }

}
