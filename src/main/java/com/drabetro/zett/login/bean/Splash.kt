/*
 * One immutable splash entry with an integer id and time, start and end times as strings, and
 * string type, urls and subscript.
 */
package com.drabetro.zett.login.bean

data class Splash(
    val endTime: String,
    val id: Int,
    val openUrl: String,
    val startTime: String,
    val subscript: String,
    val time: Int,
    val type: String,
    val url: String
)
