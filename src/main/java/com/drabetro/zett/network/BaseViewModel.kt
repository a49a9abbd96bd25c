/*
 * Handles the "login required" reply for every screen. handleError sends code 555 to
 * handleLoginExpired. That method always clears the local login state first, then shows at most
 * one relogin dialog at a time. The limit comes from a static AtomicBoolean that all instances and
 * threads share. The flag is taken before the dialog is posted to the main thread. It is released
 * by either dialog button, by a finishing activity, or when no activity is found. While it is
 * held, later expiries only clear state.
 */
package com.drabetro.zett.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.drabetro.zett.R
import com.drabetro.zett.app.TitanApp
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor
import com.drabetro.zett.utils.cache.CacheStore
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog.CommonDialogBuilder
import java.util.concurrent.atomic.AtomicBoolean

open class BaseViewModel : ViewModel() {
    companion object {
        /**
         * 统一约定：当接口返回此错误码时，需要拉起登录页面。
         */
        const val CODE_LOGIN_REQUIRED = 555
        private const val CODE_CAPTCHA_REQUIRED = -2
        /**
         * Only one caller can flip this from false to true. Concurrent 555 replies therefore
         * produce a single dialog, and it stays true until a reset.
         */
        private val isHandlingLoginExpired = AtomicBoolean(false)
        /**
         * Main-looper handler, so the dialog is built on the UI thread even when a network
         * callback runs on a background thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * 清理本地登录态（仅清理本地，不调用服务端登出接口）。
         * 会发送 loginState=null 事件。
         */
        @JvmStatic
        fun clearLocalLoginState() {
            RequestHeaderInterceptor.TOKEN = ""
            CacheStore.clearUserInfo()
            // Observers of the loginState key receive null as the logged-out signal.
            LiveEventBus.get<Any>("loginState").post(null)
        }

        /**
         * 统一处理登录失效/重新登录提示。
         * 多接口并发报错时会走此方法，通过 compareAndSet 仅允许首次生效。
         */
        @JvmStatic
        fun handleLoginExpired(context: Context?, message: String? = null) {
            // 无论是否登录页发起，都应先清理本地登录态，避免后续仍被视为已登录。
            clearLocalLoginState()

            // Resolved before the compareAndSet, so a call from LoginActivity returns without
            // taking the flag.
            val currentActivity = resolveActivity(context)
            // 登录页本身触发的登录失败不应递归拉起自身。
            if (currentActivity is LoginActivity) {
                return
            }
            // Only the first concurrent caller continues. The others return here with local state
            // already cleared.
            if (!isHandlingLoginExpired.compareAndSet(false, true)) {
                return
            }
            if (currentActivity == null) {
                // With no screen to show a dialog on, the flag is released at once, so a later
                // expiry with a visible activity can still show it.
                resetLoginExpiredHandling()
                return
            }
            mainHandler.post {
                // 展示「登录过期，请重新登录」双按钮弹窗：
                // 取消：仅关闭当前页弹窗，不跳转到登录页。
                // 确定：跳转到登录页。
                if (currentActivity.isFinishing) {
                    resetLoginExpiredHandling()
                    return@post
                }
                // A null or blank message, such as "  ", falls back to the default relogin hint
                // string.
                val finalMessage = if (!message.isNullOrBlank()) {
                    message
                } else {
                    currentActivity.getString(R.string.login_expired_relogin_hint)
                }
                CommonDialogBuilder(currentActivity).apply {
                    content = finalMessage
                    startText = currentActivity.getString(R.string.cancel)
                    startListener = {
                        // 取消仅关闭弹窗，不跳转页面
                        resetLoginExpiredHandling()
                    }
                    endText = currentActivity.getString(R.string.login_expired_relogin)
                    endListener = {
                        resetLoginExpiredHandling()
                        // 拉起登录页
                        currentActivity.startActivity(Intent(currentActivity, LoginActivity::class.java))
                    }
                }.show()
            }
        }

        /**
         * 某些异常/无 activity 回调场景下，状态锁兜底为 false，后续可继续触发弹窗。
         */
        @JvmStatic
        private fun resetLoginExpiredHandling() {
            isHandlingLoginExpired.set(false)
        }

        /**
         * viewModel 调用时可能拿不到当前页面 activity，这里统一兜底解析。
         */
        private fun resolveActivity(context: Context?): Activity? {
            // A finishing Activity context is skipped in favour of the app's tracked current
            // activity.
            val currentActivity = if (context is Activity && !context.isFinishing) {
                context
            } else {
                TitanApp.instance?.lifecycleCallbacks?.currentActivity
            }
            // The fallback activity gets the same finishing check; if it fails, the result is
            // null.
            return currentActivity?.takeIf { !it.isFinishing }
        }
    }

    /**
     * Only CODE_LOGIN_REQUIRED is acted on; every other code returns without effect.
     */
    fun handleError(activity: Activity, code: Int, message: String?) {
        if (code == CODE_LOGIN_REQUIRED) {
            handleLoginExpired(activity, message)
            return
        }
    }
}
