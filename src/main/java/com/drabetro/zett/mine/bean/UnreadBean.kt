package com.drabetro.zett.mine.bean

/**
 * Whether user messages and system notices are waiting unread.
 */
data class UnreadBean(val user: Boolean, val system: Boolean)
