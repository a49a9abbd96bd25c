/*
 * Opens the same dialog_alert layout as AlertDialogFragment and writes a single-image setup with
 * cropping off into the picker from ImagePicker.getInstance(). The setup runs in
 * onActivityCreated, before any button can launch ImageGridActivity, and overwrites what
 * AlertDialogFragment wrote. Focus and output sizes are not set here, so they keep any values
 * written earlier.
 */
package com.drabetro.zett.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.drabetro.zett.R
import com.drabetro.zett.utils.PicassoImageLoader
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView

/**
 * Same camera and gallery chooser as AlertDialogFragment but without cropping. This fragment does
 * not handle the result; it reaches the hosting activity's onActivityResult, which closes the dialog.
 */
class AlertDialogImgFragment : DialogFragment() {

    private lateinit var mView: View
    /**
     * Shared by the camera and gallery launches and equal to AlertDialogFragment's code, so a
     * result handler can't tell from the code alone which dialog or button started the picker.
     */
    val REQUEST_CODE_SELECT: Int = 10000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_alert, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This must come before super.onActivityCreated sets the content view. The transparent
        // background and setCancelable(false) below leave closing to the cancel button or the
        // host.
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.setCancelable(false)

        val imagePicker = ImagePicker.getInstance()
        imagePicker?.setMultiMode(false)
        imagePicker?.setImageLoader(PicassoImageLoader())
        imagePicker?.isShowCamera = true
        // Cropping is off here, unlike in AlertDialogFragment; the other fields set below match
        // its values.
        imagePicker?.isCrop = false
        imagePicker?.isSaveRectangle = false
        imagePicker?.selectLimit = 1
        imagePicker?.style = CropImageView.Style.CIRCLE
        initListener()
    }

    private fun initListener() {

        requireView().findViewById<TextView>(R.id.tv_alert_cacel).setOnClickListener { dismiss() }

        requireView().findViewById<TextView>(R.id.tv_alert_camera).setOnClickListener {

            // The "TAKE" extra sends ImageGridActivity straight to the camera; the gallery launch
            // below omits it.
            val intent = Intent(requireActivity(), ImageGridActivity::class.java).putExtra("TAKE", true)
            startActivityForResult(intent, REQUEST_CODE_SELECT)
        }

        requireView().findViewById<TextView>(R.id.tv_alert_gallery).setOnClickListener {
            val intent = Intent(requireActivity(), ImageGridActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_SELECT)
        }
    }
}
