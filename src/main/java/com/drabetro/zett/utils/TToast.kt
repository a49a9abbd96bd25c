/*
 * Shows short toasts with a custom layout through one shared Toast instance that is created on
 * first use and then reused, with only its text replaced. Calls from background threads are posted
 * to the main looper, so creation, updates and show all run on the main thread. The orientation at
 * the last layout is remembered, and after a rotation the text view is resized for the new
 * orientation.
 */
package com.drabetro.zett.utils

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.drabetro.zett.R
import com.drabetro.zett.app.TitanApp

/**
 * 自定义布局的Toast
 */
@SuppressLint("ShowToast")
object TToast {
    /**
     * Read and written only on the main thread by the code below, so it needs no locking.
     */
    private var mToast: Toast? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private const val IS_DEFAULT_TOAST = true

    /**
     * Orientation the toast layout was last sized for; it is compared on each show to detect a
     * rotation.
     */
    private var isPortrait = false

    /**
     * 显示Toast
     */
    @JvmStatic
    fun showToast(content: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post {
                // Same steps as the main-thread branch below, run later on the main looper.
                if (mToast == null) {
                    mToast = createToast(content)
                } else {
                    if (isPortrait != isScreenOriatationPortrait) {
                        resetToastLayout()
                    }
                    setToastContent(mToast!!, content)
                }
                mToast!!.show()
            }
        } else {
            if (mToast == null) {
                mToast = createToast(content)
            } else {
                if (isPortrait != isScreenOriatationPortrait) {
                    resetToastLayout()
                }
                setToastContent(mToast!!, content)
            }
            mToast!!.show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createToast(content: String): Toast {
        isPortrait = isScreenOriatationPortrait
        val toastLayout = LayoutInflater.from(TitanApp.getInstance()).inflate(R.layout.toast_black_layout, null)
        val tvContent = toastLayout.findViewById<TextView>(R.id.toast_content)
        tvContent.text = content
        val toast = Toast(TitanApp.getInstance().applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastLayout
        return toast
    }

    private fun setToastContent(toast: Toast, content: String) {
        try {
            // If the view or text view is missing, the exception is printed and skipped, and the
            // toast is still shown with its previous text.
            val toastLayout = toast.view!!
            val tvContent = toastLayout.findViewById<TextView>(R.id.toast_content)
            tvContent.text = content
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetToastLayout() {
        isPortrait = isScreenOriatationPortrait
        val tvContent = mToast!!.view!!.findViewById<TextView>(R.id.toast_content)
        // Width is DensityUtils.DIM_SCREEN_WIDTH in portrait and DensityUtils.DIM_SCREEN_HEIGHT
        // otherwise.
        val lp = FrameLayout.LayoutParams(
            (if (isPortrait) DensityUtils.DIM_SCREEN_WIDTH else DensityUtils.DIM_SCREEN_HEIGHT).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tvContent.layoutParams = lp
    }

    /**
     * 显示Toast
     */
    @JvmStatic
    fun showToast(resId: Int) {
        val content = TitanApp.getInstance().resources.getString(resId)
        showToast(content)
    }

    /**
     * 判断是否是竖屏模式
     */
    private val isScreenOriatationPortrait: Boolean
        get() = TitanApp.getInstance().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
