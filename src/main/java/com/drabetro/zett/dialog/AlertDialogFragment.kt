/*
 * Shows a dialog with cancel, camera and gallery buttons. Once the view exists, it writes a
 * single-image, circle-crop setup into the picker returned by ImagePicker.getInstance() before any
 * button can open ImageGridActivity. AlertDialogImgFragment writes to the same picker, so
 * whichever dialog ran onActivityCreated last decides the settings that are in effect.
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
 * Offers camera or gallery for a single image that is cropped to a circle. This fragment does not
 * handle the result; it reaches the hosting activity's onActivityResult, which closes the dialog.
 */
class AlertDialogFragment : DialogFragment() {

    private lateinit var mView: View
    /**
     * The camera and gallery launches share this value, so a result handler can't tell from the
     * code alone which button started the picker.
     */
    val REQUEST_CODE_SELECT: Int = 10000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_alert, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This must come before super.onActivityCreated, which sets the dialog's content view;
        // requesting a window feature after that throws.
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        // The background is fully transparent, so only the inflated layout's own background is
        // drawn. With setCancelable(false), back presses and outside taps don't close the dialog,
        // which leaves closing to the cancel button or the host.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog!!.setCancelable(false)

        val imagePicker = ImagePicker.getInstance()
        imagePicker?.setMultiMode(false)
        imagePicker?.setImageLoader(PicassoImageLoader())
        imagePicker?.isShowCamera = true
        imagePicker?.isCrop = true
        imagePicker?.isSaveRectangle = false
        imagePicker?.selectLimit = 1
        imagePicker?.style = CropImageView.Style.CIRCLE
        // The crop frame is 800 by 800 and the saved result is 300 by 300, so each side shrinks by
        // a factor of about 2.7.
        imagePicker?.focusWidth = 800
        imagePicker?.focusHeight = 800
        imagePicker?.outPutX = 300
        imagePicker?.outPutY = 300
        initListener()
    }

    private fun initListener() {

        requireView().findViewById<TextView>(R.id.tv_alert_cacel).setOnClickListener { dismiss() }

        requireView().findViewById<TextView>(R.id.tv_alert_camera).setOnClickListener {

            // The "TAKE" extra sends ImageGridActivity straight to the camera; the gallery button
            // below sends the same intent without it.
            val intent = Intent(requireActivity(), ImageGridActivity::class.java).putExtra("TAKE", true)
            startActivityForResult(intent, REQUEST_CODE_SELECT)
        }

        requireView().findViewById<TextView>(R.id.tv_alert_gallery).setOnClickListener {
            val intent = Intent(requireActivity(), ImageGridActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_SELECT)
        }
    }
}
