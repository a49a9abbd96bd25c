package com.drabetro.zett.ktx

import android.content.Context
import android.content.Intent
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.utils.cache.CacheStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs [block] for a logged-in user. A logged-out user is sent to the login screen when
 * [toLogin] is set; otherwise nothing happens.
 */
fun Context.runByLogin(toLogin: Boolean = true, block: () -> Any?) {
    if (CacheStore.isLoggedIn()) {
        block()
    } else if (toLogin) {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}

/** The string as a JSON request body. */
fun String.toRequestBodyJSON(): RequestBody = toRequestBody("application/json; charset=utf-8".toMediaType())
