package com.drabetro.zett.utils

/**
 * The app's log entry points by level; LogUtils writes them to logcat.
 */
object TLog {

    /** 日志等级 */
    enum class Level {
        V,
        D,
        I,
        W,
        E
    }

    fun i(tag: String, content: String) = LogUtils.log(Level.I, tag, content)

    fun e(tag: String, content: String) = LogUtils.log(Level.E, tag, content)
}
