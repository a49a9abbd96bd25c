/*
 * Wraps a list of Splash entries in one immutable, value-compared object.
 */
package com.drabetro.zett.login.bean

data class SplashBean(
    val splashes: List<Splash>
)
