/*
 * Shows a translated text in a full-width dialog anchored to the bottom of the screen, with a
 * close button and a copy button. The constructor builds the whole view at once, so the content
 * passed in stays fixed for the dialog's lifetime. Copying puts that same string on the system
 * clipboard and confirms with a toast.
 */
package com.drabetro.zett.translate.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.WindowManager
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogTranslateResultBinding
import com.drabetro.zett.utils.TToast

@SuppressLint("SetTextI18n")
class TranslateResultDialog constructor(val mContext: Context, val content: String) :
    Dialog(mContext, R.style.dialog_bottom) {


    /**
     * Lazy, so the binding is inflated on first use in init from the dialog's own layout inflater.
     */
    private val binding: DialogTranslateResultBinding by lazy {
        DialogTranslateResultBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM


        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.ivTranslateCopy.setOnClickListener {
            copyToBoard(content)
        }

        //内容滚动
        binding.tvTranslateTarget.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvTranslateTarget.text = content
    }

    private fun copyToBoard(content: String) {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("translate", content)
        clipboardManager.setPrimaryClip(clipData)
        TToast.showToast(context.resources.getString(R.string.share_other_link_success))
    }

}
