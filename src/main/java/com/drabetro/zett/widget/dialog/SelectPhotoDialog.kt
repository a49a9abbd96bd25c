/*
 * Bottom-anchored DialogFragment offering a camera capture, a gallery pick or cancel. The camera
 * path asks for CAMERA through PermissionX, deletes any earlier file at
 * FileUtils.getTakePhotoTranslate(), and launches TakePicture with a FileProvider Uri for that
 * file. On success it rewrites the file rotated by its stored degree. Both paths report through
 * the callback set with callback(), passing a tag string and a Uri, then dismiss. Cancelling, or
 * backing out of either picker, dismisses or leaves the dialog open without calling the callback.
 */
package com.drabetro.zett.widget.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogSelectPhotoBinding
import com.drabetro.zett.permission.PermissionX
import com.drabetro.zett.utils.BitmapUtils
import com.drabetro.zett.utils.FileUtils
import com.drabetro.zett.utils.TToast

class SelectPhotoDialog : DialogFragment() {

    private val TAG = this::class.java.simpleName
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    private var callback: ((String, Uri) -> Unit)? = null

    private var _binding: DialogSelectPhotoBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Transparent background, zero decor padding, full width and bottom gravity make the
        // layout sit flush along the bottom edge of the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        _binding = DialogSelectPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val takePhotoLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) {
            // true only when the camera saved an image; on false the dialog stays open for another
            // choice.
            if (it) {
                // Runs before the callback, so the receiver reads the orientation-corrected file.
                correctPhoto()
                callback?.invoke("takePhoto", mTakePhotoUri)
                dismiss()
            }
        }
        val selectPhotoLauncher =
            registerForActivityResult(SelectMediaContract()) {
                // null when the picker returns no data, for example when the user backs out; the
                // dialog stays open.
                if (it == null) return@registerForActivityResult
                callback?.invoke("selectPhoto", it)
                dismiss()
            }

        binding.tvTakePhoto.setOnClickListener {
            // If the permission is refused, a toast is shown and nothing is launched.
            PermissionX.requestPermission(
                requireActivity(),
                *permissions
            ) { result, deniedList ->
                if (result) {
                    val takePhotoFile = FileUtils.getTakePhotoTranslate()
                    // Any file left from an earlier capture is removed before the camera writes to
                    // the same path.
                    if (takePhotoFile.exists()) takePhotoFile.delete()
                    takePhotoLauncher.launch(mTakePhotoUri)
                } else TToast.showToast(resources.getString(R.string.permission_refuse_tip))
            }
        }
        binding.tvSelectPhoto.setOnClickListener {
            selectPhotoLauncher.launch(Unit)
        }
        binding.tvCancelDialog.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Computed once on first use, which needs the fragment attached. The authority packageName +
     * ".provider" must match a FileProvider declared by the app.
     */
    private val mTakePhotoUri by lazy {
        FileProvider.getUriForFile(
            requireActivity(),
            requireActivity().packageName + ".provider",
            FileUtils.getTakePhotoTranslate()
        )
    }

    /**
     * Reads the rotation degree, decodes the file, rotates the bitmap and saves it back under the
     * same directory and name, overwriting the camera output.
     */
    private fun correctPhoto() {
        val file = FileUtils.getTakePhotoTranslate()
        val degree = BitmapUtils.readPictureDegree(file.path)
        val bitmap = BitmapFactory.decodeFile(file.path)
        BitmapUtils.saveBitmap(BitmapUtils.rotateBitmap(bitmap, degree), file.parentFile,file.name,2048)
    }

    /**
     * Call before showing; returns this for chaining.
     */
    fun callback(cb: (String, Uri) -> Unit): SelectPhotoDialog {
        this.callback = cb
        return this
    }

    /**
     * Same values as the literal tags passed to the callback, so receivers can compare against
     * them.
     */
    companion object {
        const val TAKEPHOTO = "takePhoto"
        const val SELECTPHOTO = "selectPhoto"
    }

    class SelectMediaContract : ActivityResultContract<Unit, Uri?>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(Intent.ACTION_PICK)
                .setType("image/*")
        }

        /**
         * Ignores resultCode and returns the intent's data, so a cancelled pick with no intent
         * yields null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }


}
