/*
 * Shows the landscape share panel, a five-column grid of ten actions docked at the end edge in
 * immersive mode. Each tap hands the item's bean to the inherited handleShare. The image action
 * comes back through the shareImg override, which closes this panel and opens a
 * ShareResDetailLandDialog for the same bean. It keeps a reference to that dialog so
 * dismissShareResDetail can close it later.
 */
package com.drabetro.zett.index.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogShareResLandLayoutBinding
import com.drabetro.zett.index.adapter.ShareFuncAdapter
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.index.bean.ShareType
import com.drabetro.zett.ktx.dp

/**
 * 横屏分享页
 */
class ShareResLandDialog(
    val ctx: Context
) : ShareResDialog(ctx, R.style.dialog_slide_right) {

    /**
     * The detail dialog opened by shareImg; it is null until the first image share and is replaced
     * by a new instance on each call.
     */
    private var mShareResDetailLandDialog: ShareResDetailLandDialog? = null
    private val TAG = javaClass.simpleName
    private val binding by lazy {
        DialogShareResLandLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Ten actions, filling two full rows in the five-column grid.
     */
    private val shareList: MutableList<ShareFuncBean> = mutableListOf(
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
            R.drawable.ic_share_like,
            context.getString(R.string.share_other_link),
            ShareType.LINK,
        ),
        ShareFuncBean(
            R.drawable.ic_share_img,
            context.getString(R.string.share_self_img),
            ShareType.IMG,
        ),
        ShareFuncBean(
            R.drawable.ic_share_c_no,
            context.getString(R.string.share_self_c_yes),
            ShareType.COLLECT,
        ),
        ShareFuncBean(
            R.drawable.ic_share_dislike,
            context.getString(R.string.share_self_dislike),
            ShareType.DISLIKE,
        ),
        ShareFuncBean(
            R.drawable.ic_share_report,
            context.getString(R.string.share_self_report),
            ShareType.REPORT,
        )
    )

    init {
        setContentView(binding.root)
        // Uses a fixed width rather than MATCH_PARENT; toInt truncates the Float because the
        // window width is an Int.
        window?.attributes?.width = 375F.dp.toInt()
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.END
        // Uses the same immersive flags as the detail dialog, so the bars stay hidden while the
        // panel is up.
        window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)

        val shareAdapter =
            ShareFuncAdapter(shareList, R.layout.adapter_share_func_land_layout)

        binding.rvShare.apply {
            layoutManager = GridLayoutManager(ctx, 5)
            adapter = shareAdapter
        }

        // Position i indexes the adapter's data, and the bean goes to the inherited handleShare.
        shareAdapter.setOnItemClickListener { _, _, i ->
            handleShare(shareAdapter.data[i])
        }

    }

    /**
     * Closes this panel first, then builds a fresh detail dialog for the inherited mShareBean and
     * shows it in its place.
     */
    override fun shareImg() {
        this.dismiss()
        mShareResDetailLandDialog = ShareResDetailLandDialog(ctx, mShareBean)
        mShareResDetailLandDialog?.show()
    }

    /**
     * The safe call does nothing if shareImg has never run; otherwise it closes the most recently
     * created detail dialog.
     */
    override fun dismissShareResDetail() {
        mShareResDetailLandDialog?.dismiss()
    }
}
