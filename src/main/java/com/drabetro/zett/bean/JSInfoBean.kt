/*
 * Carries version and statusBarHeight, both kept as strings rather than numbers.
 */
package com.drabetro.zett.bean

data class JSInfoBean(
    val version:String,
    val statusBarHeight:String
)
