/*
 * Hosts a bridged WebView page for an activity: initData sets up the WebView, registers named
 * JavaScript bridge handlers, reads the target URL and a ResBean from the activity intent, then
 * either loads the URL with a token added or, for QA and quiz detail URLs, pushes an id into a
 * view model and loads the URL that comes back in its result. The navigation bar and its back,
 * close and share buttons are shown or hidden based on intent extras, the URL and cached settings.
 * While paused, the fragment holds transient audio focus and injects a script that silences page
 * media; onResume undoes both. pauseCount ties each asynchronous pause script to the pause that
 * started it. callBack holds a pending JavaScript reply that onActivityResult answers once, and
 * shareRequested limits the sticky share event to shares started from this fragment's own button.
 */
package app.click

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.base.Resp
import com.drabetro.zett.databinding.FragmentBridgeWebviewBinding
import com.drabetro.zett.deepLinking.LinkFactoryActivity
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.LanguageUtils
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import detail.QaDetailViewModel
import detail.QuizDetailViewModel
import app.share.dialog.ShareDialog
import com.drabetro.zett.R

@SuppressLint("SetJavaScriptEnabled")
class WebViewFragment : BaseBindingFragment<FragmentBridgeWebviewBinding>() {

    /**
     * A value set before initData runs is kept; only a null value falls back to the intent's
     * "weburl" extra.
     */
    @JvmField
    var webUrl: String? = null
    /**
     * Parsed from the intent's "resBean" JSON extra. When its type is "H5", it decides whether the
     * share button shows, and it feeds the share dialog.
     */
    var resBean: ResBean? = null
    /**
     * Pending bridge reply. onActivityResult sends it the cached user info as JSON, then clears it
     * so the same call is never answered twice.
     */
    var callBack: CallBackFunction? = null
    /**
     * Set only when the share button is tapped. Because the share event is observed sticky, an
     * event posted before this fragment existed would otherwise also trigger the page's share
     * callback.
     */
    var shareRequested = false

    /**
     * Non-null only between onPause and the next onResume or onDestroy, which both abandon focus
     * and null it.
     */
    var audioManager: AudioManager? = null
    /**
     * Generation counter bumped by both onPause and onResume. A pause script whose captured value
     * no longer matches finds that a newer lifecycle call has happened.
     */
    var pauseCount = 0
    val audioFocusListener = AudioFocusListener()
    /**
     * Created lazily, so the view model is only made when a QA detail URL or observeDetailData
     * needs it; scoping to this fragment ties it to the fragment's lifetime.
     */
    val qaViewModel: QaDetailViewModel by lazy { ViewModelProvider(this)[QaDetailViewModel::class.java] }
    val quizViewModel: QuizDetailViewModel by lazy { ViewModelProvider(this)[QuizDetailViewModel::class.java] }

    @JvmField
    var showBackButton = true

    override fun initData() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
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

        val bridgeWebViewChromeClient = BridgeChromeClient(0)
        binding.webView.webChromeClient = bridgeWebViewChromeClient

        val bridgeWebViewClient = FragmentWebViewClient(binding.webView)
        binding.webView.webViewClient = bridgeWebViewClient
        binding.webView.setBackgroundColor(0)
        binding.webView.setDefaultHandler(DefaultHandler())
        binding.webView.registerHandler("openLink", FragmentBridgeHandler(0, this))
        binding.webView.registerHandler("getProfileInfo", AppBridgeHandler(0, this))
        binding.webView.registerHandler("getToken", AppBridgeHandler(1, this))
        binding.webView.registerHandler("getAppVersion", FragmentBridgeHandler(1, this))
        binding.webView.registerHandler("showAppAuth", FragmentBridgeHandler(2, this))
        binding.webView.registerHandler("goBackNative", FragmentBridgeHandler(3, this))
        binding.webView.registerHandler("checkInApp", AppBridgeHandler(2, this))
        binding.webView.registerHandler("shareLink", FragmentBridgeHandler(4, this))

        val resBeanJson = mActivity.intent.getStringExtra("resBean")
        if (resBeanJson != null) {
            resBean = CommonUtils.fromJson(ResBean::class.java, resBeanJson)
        }
        if (webUrl == null) {
            webUrl = mActivity.intent.getStringExtra("weburl")
        }

        webUrl?.let { url ->
            val settings = CacheStore.getSettings()
            // The bar is hidden if the intent asks for it, for QA and quiz detail pages, for an
            // exact match with the cached h5_URL setting, or when the URL contains either cached
            // warhome URL.
            val hideNavbar = mActivity.intent.getBooleanExtra("hideNavBar", false) || url.contains("url_qa_detail") || url.contains("url_quiz_detail")
                    || TextUtils.equals(settings.h5_URL.value, url) || url.contains(settings.h5_WARHOME_RU_URL.value)
                    || url.contains(settings.h5_WARHOME_ZN_URL.value)
            if (!hideNavbar) {
                binding.include.ctLayout.visibility = View.VISIBLE
                // Back is hidden only when the host sets showBackButton to false; its click
                // listener is still attached.
                if (!showBackButton) binding.include.ivBack.visibility = View.GONE
                binding.include.ivBack.setOnClickListener { goBackOrFinish() }
                binding.include.ivClose.visibility = View.VISIBLE
                binding.include.ivClose.setOnClickListener { mActivity.finish() }
                val bean = resBean
                // For a missing bean or a non-H5 type, the share button's visibility is not set
                // here and stays as the layout defines it.
                if (bean != null && bean.type == "H5") {
                    if (!CacheStore.isSettingsDisabledForward() && !bean.data.shareDisabled) {
                        binding.include.ivShare.visibility = View.VISIBLE
                        binding.include.ivShare.setOnClickListener {
                            shareRequested = true
                            resBean?.let { shareBean -> ShareDialog(requireContext(), R.style.dialog_bottom).apply { setResShare(shareBean) }.show() }
                        }
                    } else {
                        binding.include.ivShare.visibility = View.GONE
                    }
                }
            } else binding.include.ctLayout.visibility = View.GONE
            // Read once here, so the token used is the one cached when the page opens.
            val token = CacheStore.getToken()
            // Detail URLs are never loaded directly: the page to show is the href or share URL
            // that the view model result returns, handled in the on…Result/Response methods.
            when {
                url.contains("url_qa_detail") -> {
                    mActivity.intent.getStringExtra("resid")?.let { id ->
                        val type = mActivity.intent.getStringExtra("type")
                        // A "type" extra of "1" selects the session input; anything else, or a
                        // missing type, selects the plain id input. Non-numeric "resid" or "type"
                        // values make Integer.parseInt throw.
                        if (!type.isNullOrEmpty() && Integer.parseInt(type) == 1) qaViewModel.qaSessionIdInput.value = mapOf("id" to Integer.parseInt(id))
                        else qaViewModel.qaIdInput.value = mapOf("id" to Integer.parseInt(id))
                        observeDetailData()
                    }
                }
                url.contains("url_quiz_detail") -> {
                    mActivity.intent.getStringExtra("resid")?.let { id ->
                        val type = mActivity.intent.getStringExtra("type")
                        if (!type.isNullOrEmpty() && Integer.parseInt(type) == 1) quizViewModel.quizSessionIdInput.value = mapOf("id" to Integer.parseInt(id))
                        else quizViewModel.quizIdInput.value = mapOf("id" to Integer.parseInt(id))
                        observeDetailData()
                    }
                }
                else -> {
                    var purl = if (url.contains("login_key") || !LinkFactoryActivity.isTrustedUrl(url)) url else if (url.contains("?")) "$url&token=${token}" else "$url?token=${token}"
                    // For Russian users, every occurrence of the app host in the final URL, token
                    // included, is replaced with the Russian host.
                    if (purl.contains(RequestHeaderInterceptor.appHost()) && TextUtils.equals(LanguageUtils.getCurrentLanguage(), LanguageUtils.RUSSIAN_LANGUAGE)) {
                        purl = purl.replace(RequestHeaderInterceptor.appHost(), RequestHeaderInterceptor.ruAppHost())
                    }
                    binding.webView.loadUrl(purl)
                }
            }
        }
        // 接收分享成功事件
        LiveEventBus.get<Any>("share_succeed").observeSticky(this, Observer { if (shareRequested) binding.webView.loadUrl("javascript:(function(){if(typeof onCompleteShare==='function'){onCompleteShare()}else if(typeof onShareSucceed==='function'){onShareSucceed()}})()") })
    }

    /** Whether the page shown is one of the app's own: only those get the session through the bridge. */
    fun showsOwnPage() = LinkFactoryActivity.isTrustedUrl(binding.webView.url ?: "")

    /**
     * Subscribes to all four results of both view models with this fragment as lifecycle owner, so
     * callbacks stop when the fragment is destroyed. Only the view model whose input was set is
     * expected to produce data.
     */
    fun observeDetailData() {
        qaViewModel.qaDetailResult.observe(this) { resp: Resp<ResBean> -> onDetailResult(resp) }
        qaViewModel.qaSessionResult.observe(this) { resp: Resp<ResBean> -> onShareResult(resp) }
        quizViewModel.quizDetailResult.observe(this) { resp: Resp<ResBean> -> onDetailResponse(resp) }
        quizViewModel.quizSessionResult.observe(this) { resp: Resp<ResBean> -> onShareResponse(resp) }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK answers the pending bridge call; a cancelled result
        // leaves callBack set for a later attempt.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            callBack?.let {
                it.onCallBack(CommonUtils.toJson(CacheStore.getUserInfo()))
                callBack = null
            }
        }
    }

    override fun onDestroy() {
        audioManager?.let {
            it.abandonAudioFocus(audioFocusListener)
            audioManager = null
        }
        // resumeTimers acts on every WebView in the process, so it is called before destroy so
        // that no paused timers are left behind for other WebViews.
        binding.webView.resumeTimers()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Transient focus is taken while paused and given back in onResume and onDestroy.
        // Requesting it again on each pause replaces the stored manager reference.
        audioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        super.onPause()
        // The pre-increment captures this pause's generation. For example, a pause makes it 1 and
        // an onResume before the script finishes makes it 2, so the late callback sees 1 ≠ 2 and
        // leaves the WebView running.
        val packageGeneration = ++pauseCount
        try {
            // The script wraps media play and AudioContext constructors so that new playback is
            // held while the page is paused. It pauses audio and video, including inside shadow
            // roots, and suspends running audio contexts, marking them. It then recurses into
            // iframes; frames whose documents cannot be reached are skipped by the try blocks.
            // WebView.onPause runs only after the script finishes, so the script still gets to
            // run.
            binding.webView.evaluateJavascript("""
            (function() {
              function hook(win) {
                if (!win || win.__zettMediaHook) return;
                win.__zettMediaHook = true;
                if (win.__zettHoldMedia !== true) win.__zettHoldMedia = false;
                win.__zettAudioContexts = win.__zettAudioContexts || [];
                var proto = win.HTMLMediaElement && win.HTMLMediaElement.prototype;
                if (proto && !proto.__zettPlay) {
                  proto.__zettPlay = proto.play;
                  proto.play = function() {
                    if (win.__zettHoldMedia) {
                      try { this.pause(); } catch (e) {}
                      return Promise.resolve();
                    }
                    return proto.__zettPlay.apply(this, arguments);
                  };
                }
                ['AudioContext', 'webkitAudioContext'].forEach(function(name) {
                  var Native = win[name];
                  if (!Native || Native.__zettWrapped) return;
                  var Wrapped = function() {
                    var ctx = new (Function.prototype.bind.apply(Native, [null].concat([].slice.call(arguments))))();
                    win.__zettAudioContexts.push(ctx);
                    if (win.__zettHoldMedia && ctx.suspend) {
                      try { ctx.suspend(); } catch (e) {}
                    }
                    return ctx;
                  };
                  Wrapped.prototype = Native.prototype;
                  Wrapped.__zettWrapped = true;
                  win[name] = Wrapped;
                });
              }
              function pauseRoot(root) {
                if (!root || !root.querySelectorAll) return;
                var nodes = root.querySelectorAll('audio,video');
                for (var i = 0; i < nodes.length; i++) {
                  try { nodes[i].pause(); } catch (e) {}
                }
                var all = root.querySelectorAll('*');
                for (var j = 0; j < all.length; j++) {
                  if (all[j].shadowRoot) pauseRoot(all[j].shadowRoot);
                }
              }
              function suspend(win) {
                var contexts = win.__zettAudioContexts || [];
                for (var k = 0; k < contexts.length; k++) {
                  try {
                    if (contexts[k].state === 'running') {
                      contexts[k].__zettSuspended = true;
                      contexts[k].suspend();
                    }
                  } catch (e) {}
                }
              }
              function pauseWindow(win) {
                hook(win);
                win.__zettHoldMedia = true;
                try { pauseRoot(win.document); } catch (e) {}
                suspend(win);
                var frames;
                try { frames = win.document.querySelectorAll('iframe'); } catch (e) { return; }
                for (var f = 0; f < frames.length; f++) {
                  try { pauseWindow(frames[f].contentWindow); } catch (e) {}
                }
              }
              pauseWindow(window);
            })();
        """) { pauseIfCurrent(packageGeneration) }
        } catch (_: RuntimeException) {
            // If the script cannot be started, the WebView is still paused right away, under the
            // same generation check.
            pauseIfCurrent(packageGeneration)
        }
    }

    private fun pauseIfCurrent(packageGeneration: Int) {
        // The view check keeps a callback that arrives after the view is gone from touching
        // binding.
        if (packageGeneration == pauseCount && view != null) binding.webView.onPause()
    }

    override fun onResume() {
        // Bumping the generation cancels any pause callback that has not run yet, so it won't
        // pause the WebView after this resume.
        pauseCount++
        audioManager?.let {
            it.abandonAudioFocus(audioFocusListener)
            audioManager = null
        }
        super.onResume()
        // Timers are resumed before the script, since a paused JavaScript timer would stall the
        // page.
        binding.webView.resumeTimers()
        binding.webView.onResume()
        // Clears the hold flag in each reachable frame and resumes only the audio contexts the
        // pause script marked. Media elements paused on pause are left paused for the page to
        // restart.
        binding.webView.evaluateJavascript("""
            (function() {
              function resumeWindow(win) {
                try { win.__zettHoldMedia = false; } catch (e) { return; }
                var contexts = win.__zettAudioContexts || [];
                for (var i = 0; i < contexts.length; i++) {
                  try {
                    if (contexts[i].__zettSuspended) {
                      contexts[i].__zettSuspended = false;
                      contexts[i].resume();
                    }
                  } catch (e) {}
                }
                var frames;
                try { frames = win.document.querySelectorAll('iframe'); } catch (e) { return; }
                for (var f = 0; f < frames.length; f++) {
                  try { resumeWindow(frames[f].contentWindow); } catch (e) {}
                }
              }
              resumeWindow(window);
            })();
        """, null)
    }

    private fun onShareResponse(resp: Resp<ResBean>) {
        if (resp.code == 0) {
            // The shareUrl is loaded with the intent's type appended. If the "type" extra is
            // missing, nothing is loaded and no toast is shown; only a missing shareUrl shows the
            // toast.
            when (val shareUrl = (resp.data as ResBean?)?.shareUrl) {
                null -> ToastUtils.showToast(resources.getString(2131820784))
                else -> {
                    mActivity.intent.getStringExtra("type")?.let { type ->
                        binding.webView.loadUrl("$shareUrl${if (shareUrl.contains("?")) "&type=" else "?type="}$type")
                    }
                }
            }
        }
    }

    private fun onDetailResponse(resp: Resp<ResBean>) {
        if (resp.code == 0) {
            when (val detailHref = (resp.data as ResBean?)?.data?.href) {
                null, "" -> ToastUtils.showToast(resources.getString(2131820784))
                else -> {
                    val type = mActivity.intent.getStringExtra("type").takeIf { !it.isNullOrEmpty() } ?: "0"
                    binding.webView.loadUrl("$detailHref${if (detailHref.contains("?")) "&type=" else "?type="}$type")
                    // The whole ResBean is recorded in the cached history only after its page has
                    // been sent to the WebView.
                    CacheStore.addHistory(resp.data as ResBean?)
                }
            }
        }
    }

    /**
     * Handles the QA session result with the same rules as onShareResponse: only a non-null
     * shareUrl together with a present "type" extra loads a page.
     */
    private fun onShareResult(resp: Resp<ResBean>) {
        if (resp.code == 0) {
            when (val shareUrl = (resp.data as ResBean?)?.shareUrl) {
                null -> ToastUtils.showToast(resources.getString(2131820784))
                else -> {
                    mActivity.intent.getStringExtra("type")?.let { type ->
                        binding.webView.loadUrl("$shareUrl${if (shareUrl.contains("?")) "&type=" else "?type="}$type")
                    }
                }
            }
        }
    }

    /**
     * Handles the QA detail result with the same rules as onDetailResponse, including the "0"
     * default type and the history entry.
     */
    private fun onDetailResult(resp: Resp<ResBean>) {
        if (resp.code == 0) {
            when (val detailHref = (resp.data as ResBean?)?.data?.href) {
                null, "" -> ToastUtils.showToast(resources.getString(2131820784))
                else -> {
                    val type = mActivity.intent.getStringExtra("type").takeIf { !it.isNullOrEmpty() } ?: "0"
                    binding.webView.loadUrl("$detailHref${if (detailHref.contains("?")) "&type=" else "?type="}$type")
                    CacheStore.addHistory(resp.data as ResBean?)
                }
            }
        }
    }

    /**
     * Walks back through the WebView's own history first; the activity finishes only when there is
     * no earlier page.
     */
    private fun goBackOrFinish() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else activity?.finish()
    }
}
