/*
 * Gives the current time as epoch milliseconds or seconds, formats durations and dates, and parses
 * date strings back to epoch milliseconds. isBetweentimeSlot combines the parser with the current
 * time to test whether now falls inside a "start,end" window. Every call builds its own formatter.
 */
package com.drabetro.zett.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    fun timeStampLongType(): Long {
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun millisecondsToHMS(ms: Long): String {
        // Only durations strictly above 3,600,000 ms get an hours field, so exactly one hour gives
        // "60:00". For example, 3,725,000 ms is 3,725 seconds, which gives "01:02:05".
        return if (ms > 3600000) {
            val hours = TimeUnit.MILLISECONDS.toHours(ms)
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(ms) % 60
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(ms) % 60
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Minutes are not wrapped at 60 here, because the branch never sees more than one
            // hour.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(ms) % 60
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    //当前时间戳
    fun timeStamp(): String {
        val time: Long = System.currentTimeMillis() / 1000 //系统时间戳（秒）
        return time.toString() //转换为String类型
    }

    //日期格式
    fun nowTimeFrom24H(): String {
        val df = SimpleDateFormat("HH:mm", Locale.getDefault())
        return df.format(Date())
    }

    fun nowTime(pattern: String): String {
        val df = SimpleDateFormat(pattern, Locale.getDefault())
        return df.format(Date())
    }

    fun timeStamp2Date(time: String): String {
        return timeStamp2Date(time, "yyyy-MM-dd HH:mm:ss")
    }

    @JvmStatic
    fun timeStamp2Date(time: String, pattern: String): String {
        // The string must hold epoch milliseconds. Any non-numeric text throws
        // NumberFormatException.
        val date = Date(time.toLong())
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(date)
    }

    @JvmStatic
    fun dateStr2timeStamp(dateStr: String, pattern: String): Long {
        val sdf = SimpleDateFormat(pattern)
        val date = sdf.parse(dateStr)
        return date.time
    }

    @JvmStatic
    fun isBetweentimeSlot(timeSlotStr: String): Boolean {
        if (timeSlotStr.isEmpty()){
            return false
        }
        val arr = timeSlotStr.split(",")
        if (arr.size == 2) {
            // Both ends use a two-digit year, and the range check counts both ends as inside. Text
            // that does not parse throws instead of returning false.
            val startTimeStamp = dateStr2timeStamp(arr[0], "yy-MM-dd HH:mm:ss")
            val endTimeStamp = dateStr2timeStamp(arr[1], "yy-MM-dd HH:mm:ss")
            val timeStampLongType = timeStampLongType()
            return timeStampLongType in startTimeStamp..endTimeStamp
        }
        return false
    }
}
