/*
 * Builds the full-screen landscape detail panel for a ShareBean, showing its preview image, a QR
 * code of its copy content, a caption and a grid of six share targets. All wiring happens once in
 * init: the layout is set as content, the window is sized and made immersive, and grid taps go to
 * the inherited handleShare. Both images load without hardware bitmaps, so the card exposed as
 * shareCard can be captured.
 */
package com.drabetro.zett.index.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogShareResDetailLandLayoutBinding
import com.drabetro.zett.index.adapter.ShareFuncAdapter
import com.drabetro.zett.index.bean.ShareBean
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.index.bean.ShareType
import com.drabetro.zett.utils.cache.CacheManager
import com.king.zxing.util.CodeUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 横屏分享详情页
 */
class ShareResDetailLandDialog(
    ctx: Context,
    mShareBean: ShareBean,
) : ShareResDetailDialog(ctx, mShareBean, R.style.dialog_slide_right) {

    /**
     * Inflated on first use by setContentView in init; shareCard reads the same instance, so the
     * captured card is the one on screen.
     */
    private val binding by lazy {
        DialogShareResDetailLandLayoutBinding.inflate(layoutInflater)
    }

    /** The landscape card, the one shown, is what save and share capture. */
    override val shareCard: View
        get() = binding.clContent

    /**
     * Six targets, which lay out in the four-column grid as one row of four and a second row of
     * two.
     */
    private val otherList: MutableList<ShareFuncBean> = mutableListOf(
        ShareFuncBean(
            R.drawable.ic_share_wechat,
            context.getString(R.string.share_other_wechat),
            ShareType.WECHAT,
        ),
        ShareFuncBean(
            R.drawable.ic_share_pyq,
            context.getString(R.string.share_other_pyq),
            ShareType.PYQ,
        ),
        ShareFuncBean(
            R.drawable.ic_share_qq,
            context.getString(R.string.share_other_qq),
            ShareType.QQ,
        ),
        ShareFuncBean(
            R.drawable.ic_share_vk,
            context.getString(R.string.share_other_vk),
            ShareType.VK,
        ),
        ShareFuncBean(
            R.drawable.ic_share_telegram,
            context.getString(R.string.share_other_telegram),
            ShareType.TELEGRAM,
        ),
        ShareFuncBean(
            R.drawable.ic_share_save_local,
            context.getString(R.string.share_self_sava_local),
            ShareType.SAVE,
        ),
    )

    private val shareOtherAdapter =
        ShareFuncAdapter(otherList, R.layout.adapter_share_func_land_layout)

    init {
        setContentView(binding.root)
        // Fills the whole window and anchors it to the end edge.
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.END
        // Hides the status and navigation bars and lays content out as if they were absent;
        // IMMERSIVE keeps them hidden until the user swipes from an edge.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)

        binding.ivClose.setOnClickListener {
            this@ShareResDetailLandDialog.dismiss()
        }

        binding.rvOther.apply {
            layoutManager = GridLayoutManager(ctx, 4)
            adapter = shareOtherAdapter
        }

        // Looks up the tapped item by position in the adapter's data and passes its bean to the
        // inherited handleShare.
        shareOtherAdapter.setOnItemClickListener { _, _, i ->
            handleShare(shareOtherAdapter.data[i])
        }


        // Hardware bitmaps cannot be drawn onto a software Canvas, so they are turned off to keep
        // the preview capturable with the card.
        binding.ivShareShow.load(mShareBean.detailImg) {
            allowHardware(false)
        }

        // The QR side is 52 dp in pixels, for example about 156 px on a 3x-density screen, and the
        // nullable result is still passed to load.
        val bitmap: Bitmap? =
            CodeUtils.createQRCode(mShareBean.copyContent, UIUtil.dip2px(ctx, 52.0))
        binding.ivShareQR.load(bitmap) {
            allowHardware(false)
        }

        // A null or unknown resType falls back to the article phrase, and QUIZ and QA share one
        // string.
        val shareTo = context.getString(
            when (mShareBean.resType) {
                "COMMENT" -> R.string.share_to_comment
                "ARTICLE" -> R.string.share_to_article
                "QUIZ" -> R.string.share_to_qa
                "QA" -> R.string.share_to_qa
                "STREAM" -> R.string.share_to_steam
                "SUBJECT" -> R.string.share_to_subject
                "VIDEO" -> R.string.share_to_video
                else -> R.string.share_to_article
            }
        )
        // The caption is the cached user name followed by the phrase; with no cached user, the
        // template prints the text null.
        binding.tvShareContent.text = "${CacheManager.get().userInfo?.user?.name}$shareTo"
    }
}
