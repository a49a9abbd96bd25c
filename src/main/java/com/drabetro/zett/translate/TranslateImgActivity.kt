/*
 * Shows an image picked by camera or gallery, lets the user toggle a mark mode over it, uploads
 * either the marked bitmap or the original image, and then requests and displays its translation.
 * The companion's static fields are filled by open before the activity starts, and initImage and
 * showTranslateResult read them back, so the activity expects open to have run first. uploadImage
 * shows the loading dialog and hands the upload result to TranslateImgCallback.
 * showTranslateResult either starts the translation request or dismisses the dialog on upload
 * failure. The translation answer comes back through translateImgLiveData to onTranslateResult,
 * which always dismisses the loading dialog.
 */
package com.drabetro.zett.translate

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.callbacks.MultiModeCallback
import com.drabetro.zett.translate.dialog.TranslateResultDialog
import app.home.FunctionObserver
import app.translate.TranslateImgCallback
import android.content.Context
import com.drabetro.zett.widget.dialog.SelectPhotoDialog
import app.translate.TranslateImgClickListener
import app.upload.AudioVideoSwitcher
import com.drabetro.zett.R
import com.drabetro.zett.app.LANGUAGE
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.base.Resp
import com.drabetro.zett.cos.CosUtils
import com.drabetro.zett.databinding.ActivityTranslateImgBinding
import com.drabetro.zett.login.ui.LoginActivity
import com.drabetro.zett.utils.LogUtils
import com.drabetro.zett.utils.TLog.Level
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import java.io.ByteArrayOutputStream
import java.util.UUID

@QAPMInstrumented
class TranslateImgActivity : BaseBindingActivity<ActivityTranslateImgBinding>() {

    /**
     * ViewModelProvider scopes the model to this activity, so it survives configuration changes;
     * its translateImgLiveData is observed in onCreate.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(TranslateViewModel::class.java)
    }
    val selectPhotoDialog by lazy { SelectPhotoDialog() }
    /**
     * Built once in initImage and reused on later initImage calls instead of being replaced.
     */
    var cutListener: MultiModeCallback? = null
    /**
     * When true and markBitmap is set, uploadImage sends markBitmap instead of imageUri.
     */
    var markMode = false
    /**
     * Reset to null on every toggleMark, so a mark never outlives a mode switch.
     */
    var markBitmap: Bitmap? = null

    override fun setStatusBarDark() = false

    override fun setPadding() = false

    /**
     * Process-wide state: a second open call overwrites all four values, and the !! reads throw if
     * the activity starts without open having run.
     */
    companion object {
        var imageUri: Uri? = null
        var sourceLanguage: LANGUAGE? = null
        var targetLanguage: LANGUAGE? = null
        var sourceType: String = ""

        @JvmStatic
        fun open(context: Context, uri: Uri, source: LANGUAGE, target: LANGUAGE, type: String) {
            imageUri = uri
            sourceLanguage = source
            targetLanguage = target
            sourceType = type
            context.startActivity(Intent(context, TranslateImgActivity::class.java))
        }

        //本地图片上传cos
        @JvmStatic
        fun uploadImage(activity: TranslateImgActivity) {
            // A user who is not logged in is sent to the login screen before the loading dialog
            // appears, so nothing is left to dismiss.
            if (!CacheStore.isLoggedIn()) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                return
            }
            activity.showLoadingDialog()
            // Only a Bitmap (mark mode with a mark present) or the Uri can be chosen here.
            val data = if (activity.markMode && activity.markBitmap != null) {
                activity.markBitmap
            } else {
                imageUri!!
            }
            val cosUtil = AudioVideoSwitcher(activity.mContext!!).apply {
                // A random UUID gives every upload a distinct remote name.
                fileName = UUID.randomUUID()?.toString() + ".jpg"
                callback = { result, path -> TranslateImgCallback(activity, 1).invoke(result, path) }
            }
            when (data) {
                is Bitmap -> {
                    val baos = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 has no effect.
                    data.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    val imageBytes = baos.toByteArray()
                    CosUtils.uploadBytes(imageBytes, cosUtil)
                }
                is ByteArray -> CosUtils.uploadBytes(data, cosUtil)
                is Uri -> CosUtils.uploadFile(data, cosUtil)
            }
        }

        //本地图片识别结果回调
        @JvmStatic
        fun onTranslateResult(activity: TranslateImgActivity, resp: Resp<*>) {
            // handleError sees every response first; a dialog needs code 0 and non-null data,
            // anything else gives the failure toast, and the loading dialog closes in both cases.
            activity.viewModel.handleError(activity, resp.code, resp.message)
            if (resp.code == 0 && resp.data != null) {
                TranslateResultDialog(activity.mContext!!, resp.data as String).show()
            } else {
                ToastUtils.showToast(activity.getString(R.string.app_translate_failure))
            }
            activity.dismissLoadingDialog()
        }

        //图片上传结果回调，成功后提交翻译
        @JvmStatic
        fun showTranslateResult(
            activity: TranslateImgActivity,
            result: Boolean,
            servicePath: String,
        ) {
            // On success, translateImg starts the translation request; the loading
            // dialog stays up until onTranslateResult.
            if (result) {
                // The source and target languages are sent by their enum names, together with the
                // uploaded path.
                activity.viewModel.translateImg(sourceLanguage!!.name, servicePath, targetLanguage!!.name)
            } else {
                activity.dismissLoadingDialog()
                ToastUtils.showToast(activity.getString(R.string.app_err_upload) + "," + servicePath)
            }
            LogUtils.log(Level.I, activity.TAG, "result=$result,servicePath=$servicePath")
        }
    }

    fun initImage() {
        // Any sourceType other than "takePhoto" gets the gallery icon and text.
        val resId = if (sourceType == "takePhoto") R.drawable.icon else R.drawable.gallery
        binding.ivReTake.setImageResource(resId)
        binding.tvRetake.text = getString(
            if (sourceType == "takePhoto") R.string.app_retake else R.string.app_regallery,
        )

        // Decodes the full image through the content resolver; a null imageUri throws here.
        val image = MediaStore.Images.Media.getBitmap(contentResolver, imageUri!!)
        binding.ivTranslate.setBitmap(image)
        if (cutListener == null) {
            cutListener = MultiModeCallback(this, 16)
        }
        binding.ivTranslate.setOnTouchCutListener(cutListener)

        // Setting true and then toggling leaves mark mode off, with the mark views and markBitmap
        // reset, as the starting state.
        markMode = true
        toggleMark()
    }

    /**
     * Flips the mode and drops any current mark, then brings the hint, button background, text
     * colour and the image view's mark flag in line with the new mode.
     */
    fun toggleMark() {
        markMode = !markMode
        markBitmap = null
        binding.ivMark.setImageBitmap(null)

        binding.tvMarkHint.visibility = if (markMode) View.VISIBLE else View.GONE
        binding.ivMark.setBackgroundResource(if (markMode) R.drawable.bg_mark else R.drawable.mark)
        binding.tvMark.setTextColor(getColor(if (markMode) R.color.brand_red else R.color.white))
        binding.ivTranslate.setMark(markMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(TranslateImgActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // The content view is set before initImage because initImage writes to the bound views.
        setContentView(binding.root)
        initImage()

        // Each control gets its own TranslateImgClickListener, told apart by index 0 to 3.
        binding.ivBack.setOnClickListener(TranslateImgClickListener(this, 0))
        binding.ivReTake.setOnClickListener(TranslateImgClickListener(this, 1))
        binding.ivMark.setOnClickListener(TranslateImgClickListener(this, 2))
        binding.tvSubmit.setOnClickListener(TranslateImgClickListener(this, 3))
        // The observer is tied to this activity's lifecycle, and each emitted value is passed to
        // onTranslateResult as a Resp.
        viewModel.translateImgLiveData.observe(this, FunctionObserver(6) { onTranslateResult(this, it as Resp<*>); Unit })
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    /**
     * This and the lifecycle overrides below do nothing beyond reporting to QAPM around the super
     * call.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, TranslateImgActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }




    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(TranslateImgActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(TranslateImgActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(TranslateImgActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }


    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(TranslateImgActivity::class.java.name)
        super.onStop()
    }
}
