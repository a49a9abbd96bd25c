package com.drabetro.zett.service

import com.drabetro.zett.base.Resp
import com.drabetro.zett.login.bean.SplashBean
import com.drabetro.zett.mine.bean.CosBean
import com.drabetro.zett.mine.bean.SettingBean
import okhttp3.RequestBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The Java service methods that take a Continuation, called from Kotlin as the suspend functions they are.

suspend fun SplashService.getSplash(): Resp<SplashBean> =
    suspendCoroutineUninterceptedOrReturn { getSplash(it) }

suspend fun SystemService.settingBySuspend(): Resp<SettingBean> =
    suspendCoroutineUninterceptedOrReturn { settingBySuspend(it) }

suspend fun SystemService.getCredentialBySuspend(body: RequestBody): Resp<CosBean> =
    suspendCoroutineUninterceptedOrReturn { getCredentialBySuspend(body, it) }
