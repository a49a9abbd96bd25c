/*
 * Presents a male/female choice as two toggling image views and returns it to a listener as one of
 * three string constants when OK is tapped. The caller sets a starting value with setSex and a
 * listener, then calls showDialog. onActivityCreated turns the starting value into the selected
 * states of the two images, and from then on those states, not mSex, hold the choice. The click
 * handlers keep at most one image selected, and OK maps the pair back to MALE, FEMALE or UNKNOWN.
 */
package com.drabetro.zett.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.drabetro.zett.R

class AlertDialogFragment3 : DialogFragment() {

    /**
     * These are the values accepted by setSex and passed out through onClick; UNKNOWN stands for
     * neither image being selected.
     */
    companion object {

        val FEMALE = "FEMALE"
        val MALE = "MALE"
        val UNKNOWN = "UNKNOWN"
    }

    /**
     * This is the starting value only: it is read once in onActivityCreated and never updated by
     * the clicks.
     */
    private var mSex: String = UNKNOWN
    private var mOnClickListener : onClickListener? = null
    private lateinit var mView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_alert3, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.setCancelable(false)
        // A string other than the three constants matches no branch, so both images keep whatever
        // selected state the layout gives them.
        if(mSex == MALE) {
            requireView().findViewById<ImageView>(R.id.iv_male).isSelected = true
            requireView().findViewById<ImageView>(R.id.iv_female).isSelected = false
        }
        else if(mSex == FEMALE){
            requireView().findViewById<ImageView>(R.id.iv_male).isSelected = false
            requireView().findViewById<ImageView>(R.id.iv_female).isSelected = true
        }
        else if(mSex == UNKNOWN){
            requireView().findViewById<ImageView>(R.id.iv_male).isSelected = false
            requireView().findViewById<ImageView>(R.id.iv_female).isSelected = false
        }
        initListener()
    }

    private fun initListener() {

        requireView().findViewById<TextView>(R.id.tv_alert_cacel).setOnClickListener { dismiss() }

        // Toggles male, and only when male becomes selected is female cleared. Tapping an already
        // selected male leaves both unselected; for example, starting from MALE and tapping male
        // yields UNKNOWN on OK.
        requireView().findViewById<RelativeLayout>(R.id.rl_male).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_male).isSelected = !requireView().findViewById<ImageView>(R.id.iv_male).isSelected
            if (requireView().findViewById<ImageView>(R.id.iv_male).isSelected) {
                requireView().findViewById<ImageView>(R.id.iv_female).isSelected = !requireView().findViewById<ImageView>(R.id.iv_male).isSelected
            }
        }

        // Mirrors the male handler: the first tap selects female and clears male, and a second tap
        // clears female as well.
        requireView().findViewById<RelativeLayout>(R.id.rl_female).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.iv_female).isSelected = !requireView().findViewById<ImageView>(R.id.iv_female).isSelected
            if (requireView().findViewById<ImageView>(R.id.iv_female).isSelected) {
                requireView().findViewById<ImageView>(R.id.iv_male).isSelected = !requireView().findViewById<ImageView>(R.id.iv_female).isSelected
            }
        }

        requireView().findViewById<TextView>(R.id.tv_alert_ok).setOnClickListener {
            dismiss()
            // Male is checked first, but the handlers never leave both images selected, so this
            // order only matters if the layout starts with both selected.
            if (mOnClickListener != null){
                mOnClickListener!!.onClick(
                        if(requireView().findViewById<ImageView>(R.id.iv_male).isSelected) MALE
                        else {
                            if(requireView().findViewById<ImageView>(R.id.iv_female).isSelected) FEMALE
                            else UNKNOWN
                        }
                )
            }
        }
    }

    fun setSex(sex: String): AlertDialogFragment3{
        this.mSex = sex
        return this
    }

    fun showDialog(fragmentManager: FragmentManager) {

        // This is the same tag string that AlertDialogFragment2.showDialog uses.
        show(fragmentManager, "alertDialogFragment2")
    }

    fun setOnClickOKListener(onClickListener: onClickListener) : AlertDialogFragment3 {
        this.mOnClickListener = onClickListener
        return this
    }

    interface onClickListener {
        fun onClick(callback: String)
    }
}
