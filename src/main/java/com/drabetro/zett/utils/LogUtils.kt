/*
 * Writes to Android's Log under the tag "h", or "h-moduleTag" for any other module tag. Levels
 * below minLevel are dropped, and long messages are split into chunks of at most 3000 characters.
 */
package com.drabetro.zett.utils

import android.util.Log
import com.drabetro.zett.utils.TLog.Level

object LogUtils {

    // 单条日志的最大长度，超出部分分段输出
    private const val MAX_LEN = 3000

    private val tag: String = "h"
    private val minLevel: Level = Level.V

    @JvmStatic
    fun log(level: Level, moduleTag: String, content: String) {
        // Levels are compared by their natural order against minLevel.
        if (level < minLevel) return
        var t = tag
        if (moduleTag != t) t += "-$moduleTag"
        var text = content
        // A 7000-character message is written as pieces of 3000, 3000 and 1000 characters.
        while (text.length > MAX_LEN) {
            write(level, t, text.substring(0, MAX_LEN))
            text = text.substring(MAX_LEN)
        }
        write(level, t, text)
    }

    private fun write(level: Level, tag: String, content: String) {
        when (level) {
            Level.V -> Log.v(tag, content)
            Level.D -> Log.d(tag, content)
            Level.I -> Log.i(tag, content)
            Level.W -> Log.w(tag, content)
            Level.E -> Log.e(tag, content)
        }
    }
}
