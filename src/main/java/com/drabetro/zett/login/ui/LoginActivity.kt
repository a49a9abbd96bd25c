/*
 * Drives the phone-number login screen. onCreate wires text watchers, click listeners and three
 * view-model observers, builds the clickable contract text, and picks the default area code and
 * tip alignment from the current language. Static helpers in the companion take the activity, read
 * its inputs, push the phone number or login parameters into the view model, and restyle the
 * send-code and login buttons. viewModel.requesting is the shared guard: submitLogin sets it with
 * compareAndSet, updateLoginButton does nothing while it is set, and onLoginFinished clears it
 * only on failure. Lifecycle overrides wrap the base calls with QAPM tracing.
 */
package com.drabetro.zett.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText

import app.click.IndexedObserver

import handler.CountdownHandler

import cn.sharesdk.framework.ShareSDK

import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.base.Resp
import com.drabetro.zett.databinding.ActivityLoginBinding
import com.drabetro.zett.login.bean.AreaBean
import com.drabetro.zett.login.bean.Code
import com.drabetro.zett.login.vm.LoginViewModel
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.utils.LanguageUtils
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine

import com.drabetro.zett.widget.dialog.AreaDialog
import app.share.dialog.SharePlatformListener
import listener.CheckedChangeListener

import login.ContractSpan
import login.LoginCancelListener
import login.LoginClickListener
import login.LoginResultHandler
import login.LoginTextWatcher

@QAPMInstrumented
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {
    /**
     * Built by this activity on first use, which is the first observe call in onCreate.
     */
    val viewModel by lazy { LoginViewModel() }
    @JvmField
    var loginEnabled = false
    @JvmField
    val countdownHandler: CountdownHandler = CountdownHandler(this, Looper.myLooper()!!, 2)

    @JvmField
    var areaDialog: AreaDialog? = null
    @JvmField
    var areaLoading = false
    override fun setPadding(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate so base-class setup is inside the trace;
        // activityCreateEndIns closes it at the end of onCreate.
        QAPMTraceEngine.startTracing(LoginActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(LoginClickListener(this, 2))
        binding.etPhoneNumber.addTextChangedListener(LoginTextWatcher(this, 0))
        binding.etPhoneCode.addTextChangedListener(LoginTextWatcher(this, 1))
        binding.cbContract.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        // Chinese defaults to +86, every other language to +7; applyAreaCode later overwrites this
        // text.
        if (LanguageUtils.getCurrentLanguage() == LanguageUtils.CHINESE_TAG) {
            binding.tvPhoneArea.setText("+86")
        } else {
            binding.tvPhoneArea.setText("+7")
        }
        binding.tvSendCode.setOnClickListener(LoginClickListener(this, 4))
        binding.tvPhoneArea.setOnClickListener(LoginClickListener(this, 5))
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 6))
        viewModel.loginResult.observe(this, IndexedObserver(5, LoginResultHandler(this, 0)))
        viewModel.areaResult.observe(this, IndexedObserver(5, LoginResultHandler(this, 1)))
        viewModel.phoneCodeResult.observe(this, IndexedObserver(5, LoginResultHandler(this, 2)))
        // 设置协议链接点击事件
        val contentString = resources.getString(R.string.contract)
        val userServer =
            getString(R.string.user_server)
        val privacyPolicy = getString(R.string.privacy_policy_safe)
        // Both phrases must occur in the contract string, since indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        val serverIndex = contentString.indexOf(userServer, 0)
        val policyIndex = contentString.indexOf(privacyPolicy, 0)
        val contractSpan = SpannableString(contentString)
        // Text typed at the start of the span joins it, but text typed at the end does not.
        contractSpan.setSpan(
            ContractSpan(this, 0),
            serverIndex, serverIndex + userServer.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Only Chinese gets the privacy-policy link; other languages keep policyIndex unused and
        // show just the user-server link.
        if (LanguageUtils.getCurrentLanguage() == LanguageUtils.CHINESE_TAG) {
            contractSpan.setSpan(
                ContractSpan(this, 1),
                policyIndex, policyIndex + privacyPolicy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod routes taps to the ContractSpan objects, and a zero highlight color
        // removes the tap highlight.
        binding.tvContract.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContract.highlightColor = 0
        binding.tvContract.setPadding(
            0,
            DisplayUtils.dp2px(5f),
            0,
            DisplayUtils.dp2px(5f)
        )
        binding.tvContract.text = contractSpan
        if (LanguageUtils.getCurrentLanguage() == LanguageUtils.CHINESE_TAG) {
            binding.tvLoginTip.gravity = Gravity.CENTER
        } else {
            binding.tvLoginTip.gravity = Gravity.LEFT
        }
        // 设置第三方登录
        binding.ivWeChat.setOnClickListener(LoginClickListener(this, 0))
        binding.ivQQ.setOnClickListener(LoginClickListener(this, 1))
        binding.ivSina.setOnClickListener(LoginClickListener(this, 3))
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the window. Clearing the handler stops
        // queued countdown messages from running against a destroyed activity.
        areaDialog?.dismiss()
        areaDialog = null
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, LoginActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(LoginActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(LoginActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(LoginActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(LoginActivity::class.java.name)
        super.onStop()
    }

    companion object {
        /**
         * Lives in the companion, so every LoginActivity instance shares this one counter;
         * startCountdown resets it to 60.
         */
        @JvmField
        var countdownSeconds = 60

        @JvmStatic
        fun getTag(activity: LoginActivity): String = activity.javaClass.simpleName

        @JvmStatic
        fun startCountdown(activity: LoginActivity) {
            // Joins area and number without a separator, e.g. "+86" and "13800000000" give
            // "+8613800000000".
            val phone = "" + activity.binding.tvPhoneArea.text + activity.binding.etPhoneNumber.text
            activity.viewModel.phoneInput.value = phone
            // The button is disabled and greyed here; nothing in this class turns it back on.
            activity.binding.tvSendCode.isEnabled = false
            activity.binding.tvSendCode.setBackgroundResource(R.drawable.gray_color_bg)
            activity.binding.tvSendCode.setTextColor(activity.getColor(R.color.uikit_text_secondary))
            countdownSeconds = 60
            activity.countdownHandler.sendEmptyMessage(100)
        }

        // 更新登录状态
        @JvmStatic
        fun updateLoginState(activity: LoginActivity, buttonView: CompoundButton) {
            // Lengths count characters, not digits. For example, a 7-character phone, a
            // 6-character code and a checked box give true, while a 6-character phone gives false.
            activity.loginEnabled = activity.binding.etPhoneNumber.length() >= 7
                    && activity.binding.etPhoneCode.length() == 6
                    && activity.binding.cbContract.isChecked
            activity.updateLoginButton()
        }

        // 显示选择地区码弹框
        @JvmStatic
        fun showAreaPicker(activity: LoginActivity, resp: Resp<AreaBean>) {
            // Destructures Resp into its response code and payload. When code is 0, data!! throws
            // if the payload is null.
            val (code, data) = resp
            activity.areaLoading = false
            // Opens a dialog only on code 0, when no area dialog is showing, and while the
            // activity is neither finishing nor destroyed.
            if (code == 0
                && (activity.areaDialog == null || activity.areaDialog?.isShowing != true)
                && !activity.isFinishing
                && !activity.isDestroyed
            ) {
                val dialog = AreaDialog(activity.mContext)
                dialog.setData(data!!.codes)
                dialog.setSelectAreaCallback { applyAreaCode(activity, it) }
                activity.areaDialog = dialog
                dialog.show()
            }
        }

        // 提交登录
        @JvmStatic
        fun submitLogin(activity: LoginActivity) {
            // The enabled check blocks taps while the button is off. compareAndSet below lets only
            // one caller post loginParams, even if two pass this check.
            if (activity.binding.btnLogin.isEnabled && !activity.viewModel.requesting.get()) {
                activity.binding.btnLogin.isEnabled = false
                activity.showLoadingDialog()
                activity.loadingDialog?.setCancelable(true)
                // Cancelling the loading dialog goes to LoginCancelListener.
                activity.loadingDialog?.setOnCancelListener(LoginCancelListener(activity))
                val phone =
                    "" + activity.binding.tvPhoneArea.text + activity.binding.etPhoneNumber.text
                val code = activity.binding.etPhoneCode.text.toString()
                if (activity.viewModel.requesting.compareAndSet(false, true)) {
                    // Posts the login request as a map with the keys "phone" and "validCode".
                    activity.viewModel.loginParams.value = mapOf("phone" to phone, "validCode" to code)
                }
            }
        }

        // 设置选择的电话区号
        @JvmStatic
        fun applyAreaCode(activity: LoginActivity, item: Code) {
            // Prefixes the chosen code with a plus, e.g. code 7 becomes "+7".
            activity.binding.tvPhoneArea.text = "+${item.code}"
        }
    }

    /**
     * On success requesting stays true, so updateLoginButton keeps returning early and the button
     * stays disabled. On failure the flag is cleared and the button is restyled from loginEnabled.
     */
    fun onLoginFinished(success: Boolean) {
        dismissLoadingDialog()
        if (!success) {
            viewModel.requesting.set(false)
            updateLoginButton()
        }
    }

    fun updateLoginButton() {
        // While a request runs, the button keeps the disabled state that submitLogin gave it.
        if (viewModel.requesting.get()) {
            return
        }
        binding.btnLogin.setBackgroundResource(
            if (loginEnabled)
                R.drawable.bg_4dff8c3d_8px
            else
                R.drawable.bg_996fdb_8px
        )
        binding.btnLogin.setTextColor(getColor(if (loginEnabled) R.color.white else R.color.uikit_text_secondary))
        binding.btnLogin.isEnabled = loginEnabled
    }

    fun authorizePlatform(name: String) {
        //调用授权
        val plat = ShareSDK.getPlatform(name)
        // Authorization results are delivered to SharePlatformListener.
        plat.platformActionListener = SharePlatformListener(this, 2)
        plat.authorize()
    }

    override fun finish() {
        // Always reports RESULT_OK with an empty Intent, whether or not a login happened.
        val mIntent = Intent()
        setResult(Activity.RESULT_OK, mIntent)
        super.finish()
    }

    /**
     * Only ACTION_DOWN is checked, and the event is always passed to super, so the touch still
     * reaches the views.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (v != null && v is EditText) {
                    val leftTop = intArrayOf(0, 0)
                    //获取输入框当前的location位置
                    v.getLocationInWindow(leftTop)
                    val left = leftTop[0]
                    val top = leftTop[1]
                    val bottom = top + v.height
                    val right = left + v.width
                    // The bounds are strict, so a touch exactly on an edge counts as outside. For
                    // example, a field at left 40 and width 600 keeps the keyboard for x in (40,
                    // 640), and a touch at x=20 hides it.
                    if (!(event.x > left && event.x < right && event.y > top && event.y < bottom)) {
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            v.windowToken,
                            0
                        ) // 隐藏输入法，点击空白区域隐藏输入法
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
