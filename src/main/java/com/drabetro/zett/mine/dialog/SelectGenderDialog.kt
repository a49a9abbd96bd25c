/*
 * Bottom sheet offering three gender options. Tapping one passes that option's displayed label
 * text to the callback and closes the dialog, while cancel only closes it.
 */
package com.drabetro.zett.mine.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogSelectGenderLayoutBinding

class SelectGenderDialog(private val mContext: Context) : Dialog(mContext, R.style.dialog_bottom) {
    private val binding by lazy { DialogSelectGenderLayoutBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM
        binding.tvGenderMan.setOnClickListener {
            callback?.invoke(binding.tvGenderMan.text.toString())
            this.dismiss()
        }
        binding.tvGenderWoman.setOnClickListener {
            callback?.invoke(binding.tvGenderWoman.text.toString())
            this.dismiss()
        }
        binding.tvGenderSecret.setOnClickListener {
            callback?.invoke(binding.tvGenderSecret.text.toString())
            this.dismiss()
        }

        binding.tvCancelDialog.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Declared after init, so its null initializer runs after the listeners are attached. The
     * listeners read it only when clicked, which is why a callback set later through callback()
     * still takes effect.
     */
    private var callback: ((String) -> Unit)? = null
    fun callback(cb: (String) -> Unit): SelectGenderDialog {
        callback = cb
        return this
    }
}
