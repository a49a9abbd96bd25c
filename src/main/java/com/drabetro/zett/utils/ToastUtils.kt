/*
 * Shows short toasts built from a custom layout. A single Toast is created on first use and reused
 * afterwards; later calls only replace its text. Calls from other threads are posted to the main
 * looper first, and the message width is reset only when the orientation differs from the one
 * recorded at the last build or width update.
 */
package com.drabetro.zett.utils

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.drabetro.zett.R
import com.drabetro.zett.app.TitanApp

object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Orientation as recorded at the last makeToast or updateToastWidth call, so showToast can
     * tell when the screen has rotated since.
     */
    private var isPortrait = false
    private var toast: Toast? = null

    private fun makeToast(msg: String?): Toast {
        isPortrait = isPortraitScreen()

        var customView = LayoutInflater.from(TitanApp.instance).
            inflate(R.layout.dialog_toast_layout, null)
        val msgView = customView.findViewById<View>(R.id.toast_msg_txt) as TextView

        msgView.let {
            it.text = msg
        }

        // Uses the application context so the cached toast holds no activity.
        val toast = Toast(TitanApp.instance.applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.setView(customView)

        return toast
    }

    private fun isPortraitScreen(): Boolean {
        return TitanApp.instance.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Gives the message view a width equal to the screen width in portrait and the screen height
     * otherwise, using DisplayUtils. Until the first orientation change, the width comes from the
     * layout file.
     */
    private fun updateToastWidth() {
        isPortrait = isPortraitScreen()

        val view = toast!!.view!!
        val msgView = view.findViewById<View>(R.id.toast_msg_txt) as TextView
        msgView.let {
            val availableWidth = (if (isPortrait) DisplayUtils.screenWidthPixels else DisplayUtils.screenHeightPixels).toInt()

            val lp = FrameLayout.LayoutParams(
                availableWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.layoutParams = lp
        }
    }

    private fun setToastText(toast: Toast, msg: String?) {
        try {
            //获取toast视图
            val view = toast.view!!
            //获取textview
            val msgView = view.findViewById<View>(R.id.toast_msg_txt) as TextView
            msgView.setText(msg)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * msg may be null (the code -2 answer of a failed captcha carries no message): the toast then
     * shows no text.
     */
    @JvmStatic
    fun showToast(msg: String?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {//判断是否是主线程
            // Re-posting runs the same call again on the main thread, where the else branch
            // handles it.
            mainHandler.post { showToast(msg) }
        } else {
            // Reusing one toast means a new message replaces the shown text instead of queuing
            // another toast.
            if (toast == null) {
                toast = makeToast(msg)
            } else {
                if (isPortrait != isPortraitScreen()) {
                    updateToastWidth()
                }
                setToastText(toast!!, msg)
            }
            toast!!.show()
        }
    }
}
