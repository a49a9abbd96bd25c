/*
 * Shows a full-width bottom dialog holding a share card built from a ShareBean, above a horizontal
 * row of share targets. The card is filled once while the dialog is being constructed, using the
 * comment layout or the article layout depending on resType. Tapping a target goes to handleShare.
 * For the social targets, shareCard is drawn into a JPEG under the public Pictures/zett folder and
 * sent to a ShareSDK platform, and the dialog closes. For the save target, the same JPEG is
 * written and the media scanner is notified, and the dialog stays open.
 */
package com.drabetro.zett.index.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.vkontakte.VKontakte
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogShareResDetailLayoutBinding
import com.drabetro.zett.index.adapter.ShareFuncAdapter
import com.drabetro.zett.index.bean.ShareBean
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.index.bean.ShareType
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.utils.BitmapUtils
import com.drabetro.zett.utils.TLog
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.utils.cache.CacheManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.util.CodeUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import java.io.File
import java.util.HashMap

/**
 * The theme defaults to the bottom dialog style. The class is open so that a subclass can replace
 * shareCard with its own layout.
 */
open class ShareResDetailDialog(private val mContext: Context,
                           private val mShareBean: ShareBean,
                           theme: Int = R.style.dialog_bottom) : Dialog(mContext, theme) {

    /**
     * Set through callback().
     */
    private var callback: ((ShareFuncBean) -> Unit)? = null

    private val TAG = javaClass.simpleName

    /**
     * The first access is the setContentView call in init, so the layout is inflated while the
     * dialog is constructed, using the dialog's own layoutInflater.
     */
    private val binding by lazy { DialogShareResDetailLayoutBinding.inflate(layoutInflater) }

    /** The shown card that save and share draw into the image; a subclass with its own layout gives its own. */
    protected open val shareCard: View
        get() = binding.flContent

    /**
     * The order of this list is the order of the icons in the row. Labels are resolved from
     * context when the dialog is constructed. Each entry's ShareType is what handleShare
     * dispatches on.
     */
    private val otherList = mutableListOf(
            ShareFuncBean(
                R.drawable.ic_share_wechat,
                context.getString(R.string.share_other_wechat),
                ShareType.WECHAT),
            ShareFuncBean(
                R.drawable.ic_share_pyq,
                context.getString(R.string.share_other_pyq),
                ShareType.PYQ),
            ShareFuncBean(
                R.drawable.ic_share_qq,
                context.getString(R.string.share_other_qq),
                ShareType.QQ),
            ShareFuncBean(
                R.drawable.ic_share_vk,
                context.getString(R.string.share_other_vk),
                ShareType.VK),
            ShareFuncBean(
                R.drawable.ic_share_telegram,
                context.getString(R.string.share_other_telegram),
                ShareType.TELEGRAM),
            ShareFuncBean(
                R.drawable.ic_share_save_local,
                context.getString(R.string.share_self_sava_local),
                ShareType.SAVE))

    private val shareOtherAdapter = ShareFuncAdapter(otherList)

    init {
        setContentView(binding.root)
        // full width, aligned to the bottom
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM
        binding.tvCancelDialog.setOnClickListener {
            dismiss()
        }

        // Horizontal and not reversed, so the first entry (WECHAT) sits at the start and SAVE at
        // the end.
        binding.rvOther.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.rvOther.adapter = shareOtherAdapter
        // position indexes the adapter's own data, which is otherList. This keeps the clicked bean
        // and the shown row in step.
        shareOtherAdapter.setOnItemClickListener { _, _, position ->
            handleShare(shareOtherAdapter.data[position])
        }
        // Runs after the adapter is wired, so the card content is set before the dialog can be
        // shown.
        initView()
    }

    private fun initView() {
        // This is an exact, case-sensitive string match. Any other resType, including an unknown
        // one, falls through to the article layout.
        if (mShareBean.resType == "COMMENT") {
            binding.includeArticle.root.visibility = View.GONE
            binding.includeComment.root.visibility = View.VISIBLE
            initComment()
        } else {
            binding.includeArticle.root.visibility = View.VISIBLE
            binding.includeComment.root.visibility = View.GONE
            initArticle()
        }
    }

    private fun initComment() {
        val detailImg = mShareBean.detailImg
        // A comment with its own image shows that image in place of the app logo and QR code.
        // Without one, the logo and QR code are shown. The QR bitmap is still generated and loaded
        // below in both cases.
        if (detailImg.isNullOrEmpty()) {
            binding.includeComment.ivCommentImg.visibility = View.GONE
            binding.includeComment.ivAppLogo.visibility = View.VISIBLE
            binding.includeComment.ivShareQR.visibility = View.VISIBLE
        } else {
            binding.includeComment.ivCommentImg.visibility = View.VISIBLE
            binding.includeComment.ivCommentImg.load(detailImg) {
                // The corner radius is 6 dp, converted to pixels through the dp extension.
                transformations(RoundedCornersTransformation(6f.dp))
                // Keeps Coil from producing hardware bitmaps. Those cannot be drawn into a
                // software canvas, so this keeps the image drawable into the snapshot taken when
                // sharing or saving.
                allowHardware(false)
            }
            binding.includeComment.ivAppLogo.visibility = View.GONE
            binding.includeComment.ivShareQR.visibility = View.GONE
        }
        binding.includeComment.tvCommentContent.text = mShareBean.detailTitle
        binding.includeComment.tvCommentUserName.text = mShareBean.detailUserName
        val detailUserAvatar = mShareBean.detailUserAvatar
        binding.includeComment.ivCommentUserAvatar.load(detailUserAvatar) {
            transformations(CircleCropTransformation())
            allowHardware(false)
        }
        binding.includeComment.tvShareContent.text = getShareTypeContent(mShareBean.resType)
        binding.includeComment.tvResTitle.text = mShareBean.detailSrcTitle
        // The QR code encodes copyContent at a size of 52 dp in pixels. For example, at a density
        // of 3.0 the bitmap is about 156 px square.
        val qrImg = CodeUtils.createQRCode(mShareBean.copyContent,
            UIUtil.dip2px(mContext, 52.0))
        binding.includeComment.ivShareQR.load(qrImg) {
            allowHardware(false)
        }
    }

    private fun initArticle() {
        binding.includeArticle.tvShareTitle.text = mShareBean.detailTitle
        // Unlike the comment layout, the article image is loaded whether or not detailImg is
        // empty, and the QR code is always visible.
        binding.includeArticle.ivShareShow.load(mShareBean.detailImg) {
            allowHardware(false)
        }
        val qrImg = CodeUtils.createQRCode(mShareBean.copyContent,
            UIUtil.dip2px(mContext, 52.0))
        binding.includeArticle.ivShareQR.load(qrImg) {
            allowHardware(false)
        }
        binding.includeArticle.tvShareContent.text = getShareTypeContent(mShareBean.resType)
    }

    /**
     * Picks the label for the resource type. QUIZ and QA share the same string, and any unmatched
     * type uses the article label. The label is prefixed with the logged-in user's name. When
     * nobody is logged in, the result is an empty string, so the line on the card is blank.
     */
    private fun getShareTypeContent(resType: String): String {
        val ctId = when (resType) {
            "ARTICLE" -> R.string.share_to_article
            "STREAM" -> R.string.share_to_steam
            "VIDEO" -> R.string.share_to_video
            "QUIZ" -> R.string.share_to_qa
            "SUBJECT" -> R.string.share_to_subject
            "COMMENT" -> R.string.share_to_comment
            "QA" -> R.string.share_to_qa
            else -> {
                R.string.share_to_article
            }
        }
        val ctStr = context.getString(ctId)
        return if (CacheManager.get().isLogIn()) {
            CacheManager.get().userInfo?.user?.name + ctStr
        } else {
            ""
        }
    }

    /**
     * Returns the dialog itself so that setup can be chained, as in ShareResDetailDialog(ctx,
     * bean).callback { }.show().
     */
    fun callback(cb: (ShareFuncBean) -> Unit): ShareResDetailDialog {
        this.callback = cb
        return this
    }

    /**
     * Public, so callers other than the row click can trigger a target directly. ShareType values
     * not listed here do nothing.
     */
    fun handleShare(share: ShareFuncBean) {
        when (share.type) {
            ShareType.WECHAT -> {
                shareOtherClient(Wechat.NAME)
            }
            ShareType.PYQ -> {
                shareOtherClient(WechatMoments.NAME)
            }
            ShareType.QQ -> {
                shareOtherClient(QQ.NAME)
            }
            ShareType.VK -> {
                shareOtherClient(VKontakte.NAME)
            }
            ShareType.TELEGRAM -> {
                shareOtherClient(Telegram.NAME)
            }
            ShareType.SAVE -> {
                saveShareImg()
            }
            else -> {
            }
        }
    }

    private fun shareOtherClient(clientName: String) {
        // The shared image is a snapshot of shareCard as currently laid out, so it only contains
        // what initComment or initArticle made visible; images still loading when this runs are
        // missing from it. As on the save path, a failed capture or save shows the failure toast
        // and stops here.
        val file = try {
            // Capture and file writing happen before any platform call, so a failure never reaches
            // ShareSDK.
            val bitmap = BitmapUtils.getViewBitmap(shareCard)
            // The millisecond timestamp makes each share write a new file rather than overwrite an
            // earlier one.
            val fileName = "share_" + System.currentTimeMillis() + ".jpg"
            BitmapUtils.saveBitmap(bitmap,
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zett"), fileName, 200)
        } catch (e: Exception) {
            TToast.showToast(context.resources.getString(R.string.share_save_failure))
            return
        }

        // 分享照片
        val shareParams = Platform.ShareParams().apply {
            imagePath = file.path
            friend = false
            shareType = Platform.SHARE_IMAGE
            // Only Telegram receives copyContent as text alongside the image. The other platforms
            // get the image alone.
            if (clientName == Telegram.NAME) {
                text = mShareBean.copyContent
            }
        }

        val platform: Platform = ShareSDK.getPlatform(clientName)
        // The listener is attached before share() is called. Its callbacks can arrive after the
        // dialog has been dismissed below.
        platform.platformActionListener = object: PlatformActionListener {
            // Errors are only logged, and the user sees no toast for them.
            override fun onError(platform: Platform, action: Int, except: Throwable) {
                TLog.i(TAG, "分享失败 " + platform.name + ",action=" + action
                        + ",except=" + except.message)
            }

            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>) {
                TLog.i(TAG, "分享成功")
                val string = context.resources.getString(R.string.share_success)
                TToast.showToast(string)
                // Posts a null payload on the share_succeed key so that any observer of that key
                // learns a share finished. This happens only on completion, not on cancel or
                // error.
                LiveEventBus.get<Any>("share_succeed").post(null)
            }

            override fun onCancel(platform: Platform, action: Int) {
                TLog.i(TAG, "取消分享")
                val string = context.resources.getString(R.string.share_cancel)
                TToast.showToast(string)
            }
        }

        platform.share(shareParams)
        // The dialog closes as soon as the share request is handed off, without waiting for its
        // result.
        dismiss()
    }

    /**
     * Writes the same kind of snapshot file as the share path but leaves the dialog open, so the
     * user can still pick a share target afterwards.
     */
    private fun saveShareImg() {
        try {
            val bitmap = BitmapUtils.getViewBitmap(shareCard)
            val fileName = "share_" + System.currentTimeMillis() + ".jpg"
            val file = BitmapUtils.saveBitmap(bitmap,
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zett"), fileName, 200)

            // 通过发送广播通知系统图库更新插入到媒体库
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(file)
            intent.data = uri
            mContext.sendBroadcast(intent)

            val string = context.resources.getString(R.string.share_save_success)
            TToast.showToast(string)
        } catch (e: Exception) {
            val string = context.resources.getString(R.string.share_save_failure)
            TToast.showToast(string)
        }
    }
}
