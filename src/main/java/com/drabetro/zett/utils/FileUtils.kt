/*
 * Provides file helpers built on the application context taken from TitanApp when the object is
 * first used. They sum and delete directory trees recursively, format the cache directory size in
 * units of 1024, read whole files, and inspect file suffixes.
 */
package com.drabetro.zett.utils

import android.content.Context
import com.drabetro.zett.app.TitanApp
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object FileUtils {

    /**
     * Read once when the object initialises, so TitanApp.instance must already exist.
     */
    private val appContext: Context = TitanApp.instance.applicationContext

    /** The one file every photo capture for translation is written to. */
    fun getTakePhotoTranslate(): File = File(appContext.filesDir, "takePhotoTranslate.jpg")

    /**
     * A plain file adds its length; a directory adds the sizes of its children recursively, and a
     * directory whose listing comes back null makes the !! throw.
     */
    fun getSize(file: File): Long {
        var size: Long = 0
        if (file.isFile) return file.length() else for (child in file.listFiles()!!) size +=
            getSize(child)
        return size
    }

    fun delete(file: File) {
        if (!file.exists()) return
        if (file.isFile) {
            file.delete()
        } else {
            // Children go first because File.delete removes only empty directories.
            for (child in file.listFiles()!!) {
                delete(child)
            }
        }
        file.delete()
    }

    fun getCacheSize(): String {
        val size = getSize(appContext.cacheDir)
        // "#.00" prints no leading zero, so 512 bytes become "512.00B" and 1536 bytes become
        // "1.50K" after dividing by 1024.
        val df: NumberFormat = DecimalFormat("#.00")
        val cacheSize: String
        if (size < 1024) {
            cacheSize = df.format(size.toDouble()) + "B"
            // A size of 0 formats as ".00B", or ",00B" where the decimal separator is a comma, and
            // is shown as "0.0B" instead.
            return if (cacheSize == ".00B" || cacheSize == ",00B") "0.0B" else cacheSize
        }
        if (size < 1048576) {
            cacheSize = df.format(size.toDouble() / 1024) + "K"
            return cacheSize
        }
        if (size < 1073741824) {
            cacheSize = df.format(size.toDouble() / 1048576) + "M"
            return cacheSize
        }
        cacheSize = df.format(size.toDouble() / 1073741824) + "G"

        return cacheSize
    }

    /** The bytes of the file at the path (a recording sent for translation). */
    @JvmStatic
    fun getContent(path: String): ByteArray = File(path).readBytes()

    @JvmStatic
    fun getFileSuffix(path: String): String {
        // Returns the text after the last dot, so "a.tar.gz" gives "gz" and a path without a dot
        // comes back whole.
        val arr = path.split(".")
        return arr[arr.size - 1]
    }

    @JvmStatic
    fun isVideoFile(suffix: String): Boolean {
        // Upper-casing first makes the match case-insensitive, so "mp4" counts as a video.
        return when (suffix.uppercase(Locale.getDefault())) {
            "FLV" -> true
            "AVI" -> true
            "MOV" -> true
            "MP4" -> true
            "WMV" -> true
            else -> false
        }
    }

}
