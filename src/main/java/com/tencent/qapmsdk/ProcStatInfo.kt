/*
 * Holds per-process values computed once when the companion loads: the /proc stat path for this
 * pid, the uid, and two fixed numbers, each exposed through a static getter.
 */
package com.tencent.qapmsdk

import android.os.Process

class ProcStatInfo {

    companion object {

        /**
         * Built once at class initialization from the current pid, so it always points at this
         * process's own stat file.
         */
        private val procStatPath = "/proc/" + Process.myPid() + "/stat"
        private val magic: Long = 113213102
        private val uid = Process.myUid().toLong()

        private val statData = longArrayOf(-1320644472, 3459)

        @JvmStatic
        fun getStatData(): LongArray {
            return statData
        }

        @JvmStatic
        fun getStatPath() = procStatPath

        @JvmStatic
        fun getUid(): Long {
            return uid
        }
        @JvmStatic
        fun getMagic(): Long{
            return magic
        }
    }

}
