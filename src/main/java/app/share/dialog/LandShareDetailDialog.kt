/*
 * Shows a share dialog that fills the screen from the right edge, with a landscape card holding
 * the content image, a QR code for the share link and a line of share text. It builds on
 * ShareDetailDialog: the parent constructor runs first and sets up its bottom layout, then this
 * init replaces the content view with the landscape layout. Tapping a share item calls the
 * inherited shareTo, which captures this layout's card through the overridden shareCard. The share
 * text is worked out here rather than through buildShareText, so the two can differ.
 */
package app.share.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import app.home.adapter.IndexMultiAdapter
import coil.load
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogShareResDetailLandLayoutBinding
import com.drabetro.zett.index.bean.ShareBean
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.index.bean.ShareType
import com.drabetro.zett.utils.cache.CacheStore
import net.lucode.hackware.magicindicator.buildins.UIUtil
import com.king.zxing.util.CodeUtils

/**文章详情分享弹窗*/
class LandShareDetailDialog(context: Context, shareBean: ShareBean) : ShareDetailDialog(context, shareBean, androidx.appcompat.R.style.Base_Theme_AppCompat_Dialog_MinWidth) {

    /**页面 */
    private val landBinding: DialogShareResDetailLandLayoutBinding by lazy {
        // Inflated on first access, which happens in init at setContentView, after the parent has
        // already inflated its own layout.
        DialogShareResDetailLandLayoutBinding.inflate(layoutInflater)
    }

    /** The landscape card, the one shown, is what save and share capture. */
    override val shareCard: View
        get() = landBinding.clContent

    /**other */
    @JvmField
    val landOtherAdapter: IndexMultiAdapter = IndexMultiAdapter(
        R.layout.item_index_multi_land, SPAN_COUNT, mutableListOf<Any>(
            ShareFuncBean(
                R.drawable.ic_share_wechat,
                this.context.getString(R.string.share_other_wechat),
                ShareType.WECHAT
            ),
            ShareFuncBean(
                R.drawable.ic_share_pyq,
                this.context.getString(R.string.share_other_pyq),
                ShareType.PYQ
            ),
            ShareFuncBean(
                R.drawable.ic_share_qq,
                this.context.getString(R.string.share_other_qq),
                ShareType.QQ
            ),
            ShareFuncBean(
                R.drawable.ic_share_vk,
                this.context.getString(R.string.share_other_vk),
                ShareType.VK
            ),
            ShareFuncBean(
                R.drawable.ic_share_telegram,
                this.context.getString(R.string.share_other_telegram),
                ShareType.TELEGRAM
            ),
            ShareFuncBean(
                R.drawable.ic_share_save_local,
                this.context.getString(R.string.share_self_sava_local),
                ShareType.SAVE
            )
        )
    )

    /**
     * Runs after the parent constructor, so the parent's bottom layout is built and then replaced
     * here; shareTo captures this layout's clContent through shareCard.
     */
    init {
        setContentView(landBinding.root)
        // Width and height both fill the screen, unlike the parent's bottom layout, which only
        // fills the width.
        window?.attributes?.width = LayoutParams.MATCH_PARENT
        window?.attributes?.height = LayoutParams.MATCH_PARENT

        // 右侧显示
        window?.attributes?.gravity = Gravity.END

        //全面屏：沉浸
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN);

        //取消
        landBinding.ivClose.setOnClickListener { dismiss() }

        //rv other
        landBinding.rvOther.layoutManager = GridLayoutManager(context, SPAN_COUNT + 1)
        // Uses SPAN_COUNT + 1 columns, so with SPAN_COUNT 3 the six share items fill 4 columns and
        // wrap into two rows of 4 and 2.
        landBinding.rvOther.adapter = landOtherAdapter
        // The position indexes the adapter's own data, so every tap maps to one of the six
        // ShareFuncBean items and then to the parent's routing.
        landOtherAdapter.setOnItemClickListener { _, _, position: Int ->
            shareTo(landOtherAdapter.data[position] as ShareFuncBean)
        }

        // 分享内容图片
        landBinding.ivShareShow.load(shareBean.detailImg) {
            // Keeps the loaded bitmap out of hardware memory so the card can later be drawn into a
            // Bitmap by the save and share paths.
            allowHardware(false)
        }

        // 二维码
        val qrBitmap = CodeUtils.createQRCode(shareBean.copyContent, UIUtil.dip2px(context, 52.0))
        // The QR code encodes copyContent at 52dp converted to pixels; at density 3.0 that is
        // about 156 px square.
        landBinding.ivShareQR.load(qrBitmap) {
            allowHardware(false)
        }

        val userInfo = CacheStore.getUserInfo()
        // With no cached user, or a user without a name, the name is empty and the text below is
        // just the description.
        val userName: String = userInfo?.user?.name ?: ""
        var shareDesc: String = ""
        // GAME takes its whole text from the two game strings, and the logged-in variant gets the
        // user name as a format argument.
        if (shareBean.resType == "GAME") {
            shareDesc = if (CacheStore.isLoggedIn()) {
                this.context.getString(R.string.ssetting_game_share_login, userName)
            } else {
                this.context.getString(R.string.setting_game_share)
            }
            landBinding.tvShareContent.text = shareDesc
            // For GAME the description for other types below is skipped.
        } else {
        // Types with no entry, such as any value not listed, fall back to the article text, the
        // same table buildShareText uses.
        val rid: Int = when (shareBean.resType) {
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
        shareDesc = this.context.getString(rid)
        // The name prefix is added whether or not the user is logged in, whereas buildShareText
        // returns an empty string when logged out.
        landBinding.tvShareContent.text = userName + shareDesc
        }
    }
}
