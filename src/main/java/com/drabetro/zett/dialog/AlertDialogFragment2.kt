/*
 * Lets the user type a nickname in a non-cancelable dialog and hands the text to a caller-supplied
 * listener when OK is tapped. Callers chain setNickName and setOnClickOkListener, then call
 * showDialog. The nickname is read once, in onActivityCreated, so it must be set before showing;
 * the listener is looked up on each OK tap. Cancel closes the dialog without calling the listener.
 */
package com.drabetro.zett.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.drabetro.zett.R

class AlertDialogFragment2 : DialogFragment() {

    private var mOnClickListener: onClickListener? = null
    private var mNickName = ""
    private lateinit var mView: View
    private var mEtAlertNickName: EditText? =null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_alert2, container, false)
        mEtAlertNickName = mView.findViewById(R.id.et_alert_nickname)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The feature request must come before super.onActivityCreated sets the content view,
        // otherwise the window rejects it.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.setCancelable(false)

        val etCreate = requireView().findViewById<EditText>(R.id.et_alert_nickname)
        // An empty nickname leaves the field as the layout defines it. Otherwise the text is
        // filled in and the cursor is placed at its end; for example, "Ann" puts the cursor at
        // index 3.
        if(mNickName.isNotEmpty()) {
            // The Kotlin text property of EditText is typed Editable, hence the
            // SpannableStringBuilder wrapper rather than a plain String.
            etCreate.text = SpannableStringBuilder(mNickName)
            etCreate.setSelection(mNickName.length)
        }

        initListener()
    }

    private fun initListener() {

        requireView().findViewById<TextView>(R.id.tv_alert_cacel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_alert_ok).setOnClickListener {
            // The text is read from the field at tap time and passed on untrimmed, possibly empty;
            // with no listener set, the tap only dismisses.
            if(mOnClickListener != null) {
                val etCreate = requireView().findViewById<EditText>(R.id.et_alert_nickname)
                mOnClickListener!!.onClick(etCreate.text.toString())
            }
            dismiss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {

        // This is the tag under which the FragmentManager records this dialog.
        show(fragmentManager, "alertDialogFragment2")
    }

    fun setNickName(mNickName: String) : AlertDialogFragment2 {
        this.mNickName = mNickName
        return this
    }

    fun setOnClickOkListener(onClickListener: onClickListener) : AlertDialogFragment2 {
        this.mOnClickListener = onClickListener
        return this
    }

    interface onClickListener {
        fun onClick(mNickName: String)
    }
}
