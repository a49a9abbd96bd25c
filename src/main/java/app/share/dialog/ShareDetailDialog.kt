/*
 * Builds a share dialog that draws a preview card of a shared resource and sends a captured image
 * of that card to a chosen platform, or saves it to the device. The constructor picks the comment
 * layout or the article layout from resType and fills it with images, text and a QR code of
 * copyContent. A tap on a share item goes through shareTo, which either saves the image of
 * shareCard or hands the platform name to shareToPlatform. shareToPlatform saves the card image,
 * builds the ShareSDK parameters and closes the dialog. Subclasses swap the layout by overriding
 * shareCard, so save and share capture whatever card the subclass shows.
 */
package app.share.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.IndexMultiAdapter
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.vkontakte.VKontakte
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import coil.load
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogShareResDetailLayoutBinding
import com.drabetro.zett.index.bean.ShareBean
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.index.bean.ShareType
import com.drabetro.zett.utils.BitmapUtils
import com.drabetro.zett.utils.TrackReporter
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.utils.cache.CacheStore
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import net.lucode.hackware.magicindicator.buildins.UIUtil
import com.king.zxing.util.CodeUtils
import com.drabetro.zett.ktx.dp
import java.io.File

/**文章详情分享弹窗*/
open class ShareDetailDialog : Dialog {

    //class name
    protected val className: String = this.javaClass.simpleName

    //context
    protected val mContext: Context

    //功能bean
    private val shareBean: ShareBean

    //初始化
    constructor(context: Context, shareBean: ShareBean, themeResId: Int) : super(
        context,
        themeResId
    ) {
        // Kotlin runs all property initializers before this secondary constructor body, so
        // otherAdapter is already built here. mContext keeps the context as it was passed in,
        // while the dialog's own context is what the initializers use.
        this.mContext = context
        this.shareBean = shareBean
        // This first access inflates the lazy binding, so the layout exists before any of the
        // views below are set.
        setContentView(binding.root)
        window?.attributes?.width = LayoutParams.MATCH_PARENT
        // Bottom gravity with full width anchors the dialog to the bottom edge of the screen.
        window?.attributes?.gravity = Gravity.BOTTOM

        //取消
        binding.tvCancelDialog.setOnClickListener { dismiss() }

        //rv other
        binding.rvOther.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvOther.adapter = otherAdapter
        // The position indexes the adapter's data, so each tap resolves to one of the six
        // ShareFuncBean items in otherAdapter.
        otherAdapter.setOnItemClickListener { _, _, position: Int ->
            shareTo(otherAdapter.data[position] as ShareFuncBean)
        }

        // Only COMMENT uses the comment card. Every other type, GAME included, uses the article
        // card, and the inactive card is set to GONE.
        if (shareBean.resType == "COMMENT") {
            binding.includeArticle.root.visibility = View.GONE
            binding.includeComment.root.visibility = View.VISIBLE

            // 设置图片
            if (!shareBean.detailImg.isNullOrEmpty()) {
                // A comment with its own image shows that image in place of the app logo and QR
                // code, so the QR code is hidden in this case.
                binding.includeComment.ivCommentImg.visibility = View.VISIBLE
                binding.includeComment.ivCommentImg.load(shareBean.detailImg) {
                    // Corners are rounded by 6dp converted to pixels through the dp extension.
                    transformations(RoundedCornersTransformation(6f.dp))
                }
                binding.includeComment.ivAppLogo.visibility = View.GONE
                binding.includeComment.ivShareQR.visibility = View.GONE
            } else {
                // A null or empty image path leaves the logo and QR code visible instead of an
                // image.
                binding.includeComment.ivCommentImg.visibility = View.GONE
                binding.includeComment.ivAppLogo.visibility = View.VISIBLE
                binding.includeComment.ivShareQR.visibility = View.VISIBLE
            }

            // 设置评论正文
            binding.includeComment.tvCommentContent.text = shareBean.detailTitle

            // 设置用户名
            binding.includeComment.tvCommentUserName.text = shareBean.detailUserName

            // 设置用户头像
            binding.includeComment.ivCommentUserAvatar.load(shareBean.detailUserAvatar) {
                // The avatar is cropped to a circle.
                transformations(CircleCropTransformation())
            }

            // 设置分享文案
            binding.includeComment.tvShareContent.text = buildShareText(shareBean.resType)

            // 评论来源标题
            binding.includeComment.tvResTitle.text = shareBean.detailSrcTitle

            // 二维码
            val qrBitmap = CodeUtils.createQRCode(shareBean.copyContent, UIUtil.dip2px(context, 52.0))
            // The QR code is loaded even when it is hidden, so it is ready in either case.
            // Software memory lets the card be drawn into a Bitmap later.
            binding.includeComment.ivShareQR.load(qrBitmap) {
                allowHardware(false)
            }
        } else {
            binding.includeArticle.root.visibility = View.VISIBLE
            binding.includeComment.root.visibility = View.GONE

            // 分享标题
            binding.includeArticle.tvShareTitle.text = shareBean.detailTitle

            // 分享内容图片
            binding.includeArticle.ivShareShow.load(shareBean.detailImg) {
                // Software bitmaps keep the article image drawable when the card is captured for
                // save or share.
                allowHardware(false)
            }

            // 二维码
            val qrBitmap = CodeUtils.createQRCode(shareBean.copyContent, UIUtil.dip2px(context, 52.0))
            binding.includeArticle.ivShareQR.load(qrBitmap) {
                allowHardware(false)
            }

            // Only GAME hides the two link images. All other article-card types keep them.
            if (shareBean.resType == "GAME") {
                binding.includeArticle.ivShareLink.visibility = View.GONE
                binding.includeArticle.ivShareLinkWater.visibility = View.GONE
            }

            // For a logged-out user this text is empty except for GAME, which has a logged-out
            // string of its own.
            binding.includeArticle.tvShareContent.text = buildShareText(shareBean.resType)
        }
    }

    //根据分享内容生成分享文案
    fun buildShareText(resType: String): String {
        val userInfo = CacheStore.getUserInfo()
        // Falls back to an empty name when there is no cached user or the user has no name.
        val userName: String = userInfo?.user?.name ?: ""
        val rid: Int
        // GAME returns early and never reaches the lookup table below.
        if (resType == "GAME") {
            return if (CacheStore.isLoggedIn()) {
                context.getString(R.string.ssetting_game_share_login, userName)
            } else {
                context.getString(R.string.setting_game_share)
            }
        }
        // Maps the type to a description, with QA and QUIZ sharing one string and any unlisted
        // type using the article string.
        rid = when (resType) {
            "ARTICLE" -> {
                R.string.share_to_article
            }

            "STREAM" -> {
                R.string.share_to_steam
            }

            "SUBJECT" -> {
                R.string.share_to_subject
            }

            "QA", "QUIZ" -> {
                R.string.share_to_qa
            }

            "VIDEO" -> {
                R.string.share_to_video
            }

            "COMMENT" -> {
                R.string.share_to_comment
            }

            else -> {
                R.string.share_to_article
            }
        }
        val shareDesc = context.getString(rid)
        // A logged-in user named A sharing a VIDEO gets A followed by the share_to_video text. A
        // logged-out user gets an empty string for every type except GAME.
        return if (CacheStore.isLoggedIn()) {
            userName + shareDesc
        } else {
            ""
        }
    }

    //分享到不同平台
    fun shareTo(shareFuncBean: ShareFuncBean) {
        // Five types route to a ShareSDK platform name, SAVE writes the card to storage, and any
        // other ShareType value does nothing.
        when (shareFuncBean.type) {
            ShareType.WECHAT -> {
                shareToPlatform(Wechat.NAME)
            }

            ShareType.PYQ -> {
                shareToPlatform(WechatMoments.NAME)
            }

            ShareType.QQ -> {
                shareToPlatform(QQ.NAME)
            }

            ShareType.VK -> {
                shareToPlatform(VKontakte.NAME)
            }

            ShareType.TELEGRAM -> {
                shareToPlatform(Telegram.NAME)
            }

            ShareType.SAVE -> {
                try {
                    // Captures the card currently shown, which is the subclass card when shareCard
                    // is overridden.
                    val bitmap: Bitmap = BitmapUtils.getViewBitmap(shareCard)
                    val fileName = "share_${System.currentTimeMillis()}.jpg"
                    // Files go into a zett folder under the public Pictures directory, with a
                    // millisecond timestamp name so repeated saves do not collide.
                    val file = BitmapUtils.saveBitmap(bitmap, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zett"), fileName, 200)

                    // 通知系统相册更新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.setData(Uri.fromFile(file))
                    // The media-scan broadcast tells the system to index the new file so the
                    // gallery can show it.
                    mContext.sendBroadcast(intent)

                    ToastUtils.showToast(context.resources.getString(R.string.share_save_success))
                } catch (e: Exception) {
                    // Any exception from capture, saving or the broadcast ends here with the
                    // failure toast, and the dialog stays open.
                    ToastUtils.showToast(context.resources.getString(R.string.share_save_failure))
                }
            }

            else -> {}
        }
    }

    /**分享到不同平台 */
    fun shareToPlatform(platform: String) {
        // The share is reported before the card is captured, so it is recorded even if saving then
        // fails.
        TrackReporter.reportShare(shareBean.id, shareBean.resType)
        // Like the SAVE path, a failed capture or save shows the failure toast and stops here.
        val file = try {
            val bitmap: Bitmap = BitmapUtils.getViewBitmap(shareCard)
            val fileName = "share_${System.currentTimeMillis()}.jpg"
            BitmapUtils.saveBitmap(bitmap, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zett"), fileName, 200)
        } catch (e: Exception) {
            ToastUtils.showToast(context.resources.getString(R.string.share_save_failure))
            return
        }

        val sp = cn.sharesdk.framework.Platform.ShareParams()
        // The saved file's path is what carries the image to the platform.
        sp.setImagePath(file.path)
        sp.setFriend(false)
        // Sends the share as an image share.
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE)
        if (platform == Telegram.NAME){
            // Only Telegram also gets copyContent as accompanying text. The other platforms
            // receive the image alone.
            sp.setText(shareBean.copyContent)
        }
        // The platform is looked up by the name that shareTo passed in.
        val shareTarget = ShareSDK.getPlatform(platform)
        // 分享结果回调
        shareTarget.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(target: Platform?, action: Int, result: HashMap<String, Any>?) {
                // On success the dialog is dismissed again.
                dismiss()
            }

            // Errors and cancellations are ignored here, so the user sees no message for them.
            override fun onError(target: Platform?, action: Int, throwable: Throwable?) {
            }

            override fun onCancel(target: Platform?, action: Int) {
            }
        })
        shareTarget.share(sp)
        // The dialog closes as soon as the share is handed to the platform, whatever the outcome
        // turns out to be.
        dismiss()
    }

    /**other */
    @JvmField
    val otherAdapter: IndexMultiAdapter = IndexMultiAdapter(
        R.layout.item_index_multi, SPAN_COUNT, mutableListOf<Any>(
            ShareFuncBean(
                R.drawable.ic_share_wechat,
                context.getString(R.string.share_other_wechat),
                ShareType.WECHAT
            ),
            ShareFuncBean(
                R.drawable.ic_share_pyq,
                context.getString(R.string.share_other_pyq),
                ShareType.PYQ
            ),
            ShareFuncBean(
                R.drawable.ic_share_qq,
                context.getString(R.string.share_other_qq),
                ShareType.QQ
            ),
            ShareFuncBean(
                R.drawable.ic_share_vk,
                context.getString(R.string.share_other_vk),
                ShareType.VK
            ),
            ShareFuncBean(
                R.drawable.ic_share_telegram,
                context.getString(R.string.share_other_telegram),
                ShareType.TELEGRAM
            ),
            ShareFuncBean(
                R.drawable.ic_share_save_local,
                context.getString(R.string.share_self_sava_local),
                ShareType.SAVE
            )
        )
    )

    /**页面 */
    private val binding: DialogShareResDetailLayoutBinding by lazy {
        // Inflated on first use in the constructor, and still inflated in subclasses even when
        // they show their own layout.
        DialogShareResDetailLayoutBinding.inflate(layoutInflater)
    }

    /** The shown card that save and share draw into the image; a subclass with its own layout gives its own. */
    protected open val shareCard: View
        get() = binding.flContent

    companion object {
        /**
         * Passed to IndexMultiAdapter by both dialogs. The landscape grid uses this value plus one
         * as its column count.
         */
        internal const val SPAN_COUNT = 3
    }
}
