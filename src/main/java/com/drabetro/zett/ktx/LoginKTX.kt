@file:JvmName("TTKTXKt")
@file:JvmMultifileClass

package com.drabetro.zett.ktx

import android.content.Context
import android.content.Intent
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.utils.cache.CacheStore

/**
 * Runs [block] for a logged-in user. A logged-out user is sent to the login screen when
 * [toLogin] is set; otherwise nothing happens.
 */
fun Context.runByLogin(toLogin: Boolean = true, block: () -> Any?) {
    // The login state is read on every call; nothing is queued, so block does not run after a
    // login made from the login screen.
    if (CacheStore.isLoggedIn()) {
        block()
    } else if (toLogin) {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}

