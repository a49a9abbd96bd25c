package com.drabetro.zett.mine.bean

/**
 * One entry of the system notice list; url is opened as a deep link when the entry is tapped.
 */
data class SystemMessageBean(val createdAt: String, val data: String, val title: String, val url: String)
