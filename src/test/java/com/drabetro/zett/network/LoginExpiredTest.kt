package com.drabetro.zett.network

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import app.dialog2.CommonDialog
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor
import com.drabetro.zett.service.UserService
import com.drabetro.zett.testing.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN") // a Chinese-language user: the server answers in Chinese
class LoginExpiredTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun aStaleTokenAsksToLogInAgainAndOpensLoginActivity() {
        backend.get().route("user/info") { it.requireUser() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RequestHeaderInterceptor.TOKEN = "stale-token"

        ServiceCreator.getInstance().create(UserService::class.java).userInfo().observeForever {}
        var dialog: Dialog? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (dialog == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog()
        }

        assertEquals("", RequestHeaderInterceptor.TOKEN)
        val binding = (dialog as CommonDialog).binding
        assertEquals("登录已过期，请重新登录", binding.tvContent.text.toString())
        binding.tvEnd.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
