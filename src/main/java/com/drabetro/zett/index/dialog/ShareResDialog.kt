/*
 * Shows a bottom-sheet menu that lets the user share a resource, a comment or a web page to
 * outside apps, or act on it (save as image, favorite, dislike, report, system share). A caller
 * creates the dialog, then calls one of the setShareSrc overloads, which fills mShareBean and
 * calls initData to trim the two icon rows to what that content supports. Taps on either row go
 * through handleShare, which routes each ShareType to its own action. Every action reads
 * mShareBean, so a setShareSrc overload must run before the dialog is shown or clicked. The
 * otherList and selfList fields hold the rows' items, and initData and setFavorite change them in
 * place.
 */
package com.drabetro.zett.index.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.vkontakte.VKontakte
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.drabetro.zett.R
import com.drabetro.zett.base.Resp
import com.drabetro.zett.databinding.DialogShareResLayoutBinding
import com.drabetro.zett.index.adapter.ShareFuncAdapter
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ShareBean
import com.drabetro.zett.index.bean.ShareFuncBean
import com.drabetro.zett.index.bean.ShareType
import com.drabetro.zett.index.bean.ShareWebAddressBean
import com.drabetro.zett.index.ui.ReportActivity
import com.drabetro.zett.ktx.runByLogin
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.CollectService
import com.drabetro.zett.utils.GsonUtils
import com.drabetro.zett.utils.LanguageManager
import com.drabetro.zett.utils.TLog
import com.drabetro.zett.utils.TRecManager
import com.drabetro.zett.utils.TToast
import com.drabetro.zett.utils.cache.CacheManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.beacon.event.open.BeaconEvent
import com.tencent.beacon.event.open.BeaconReport
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open so subclasses can override shareImg and dismissShareResDetail. The theme defaults to the
 * bottom-dialog style.
 */
open class ShareResDialog(
    private val mContext: Context,
    theme: Int = R.style.dialog_bottom
) :
    Dialog(mContext, theme) {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private val TAG = javaClass.simpleName
    /**
     * Inflated on first access, which happens in init when it is passed to setContentView.
     */
    private val binding by lazy { DialogShareResLayoutBinding.inflate(layoutInflater) }
    /**
     * Row of outside share targets. For "H5" content, initData removes the LINK entry from this
     * list in place.
     */
    private val otherList = mutableListOf(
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
            R.drawable.ic_share_like,
            context.getString(R.string.share_other_link),
            ShareType.LINK
        ),
    )
    /**
     * Row of actions on the content itself. setFavorite writes to index 1, so COLLECT must stay
     * second, directly after IMG. Its label is set once here, and only its icon changes later.
     */
    private val selfList = mutableListOf(
        ShareFuncBean(
            R.drawable.ic_share_img,
            context.getString(R.string.share_self_img),
            ShareType.IMG
        ),
        ShareFuncBean(
            R.drawable.ic_share_c_no,
            context.getString(R.string.share_self_c_yes),
            ShareType.COLLECT
        ),
        ShareFuncBean(
            R.drawable.ic_share_dislike,
            context.getString(R.string.share_self_dislike),
            ShareType.DISLIKE
        ),
        ShareFuncBean(
            R.drawable.ic_share_report,
            context.getString(R.string.share_self_report),
            ShareType.REPORT
        ),
        ShareFuncBean(
            R.drawable.ic_share_more,
            context.getString(R.string.share_self_more),
            ShareType.MORE
        )
    )
    /**
     * The adapters are refreshed with notifyDataSetChanged or notifyItemChanged whenever initData
     * or setFavorite edits otherList or selfList.
     */
    private val shareOtherAdapter = ShareFuncAdapter(otherList)
    private val shareSelfAdapter = ShareFuncAdapter(selfList)
    /**
     * Used only by requestFav, to add or delete a favorite.
     */
    private val collectService: CollectService =
        ServiceCreator.getInstance().create(CollectService::class.java)

    /**
     * Kept so dismissShareResDetail can close the detail dialog that shareImg opened last.
     */
    private var mShareResDetailDialog: ShareResDetailDialog? = null
    /**
     * Set only by setShareSrc. Reading it before any overload has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mShareBean: ShareBean

    /**
     * Makes the window span the full screen width and sit at the bottom, then lays both rows out
     * horizontally.
     */
    init {
        setContentView(binding.root)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM
        binding.rvOther.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelf.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOther.adapter = shareOtherAdapter
        binding.rvSelf.adapter = shareSelfAdapter
        binding.tvCancelDialog.setOnClickListener { this.dismiss() }

        // The tapped item is looked up by position in the adapter's data, so positions match the
        // rows after initData has filtered them.
        shareOtherAdapter.setOnItemClickListener { _, _, position ->
            TLog.i(TAG, "分享第三方")
            val shareFuncBean: ShareFuncBean =
                    shareOtherAdapter.data[position]
            handleShare(shareFuncBean)
        }
        shareSelfAdapter.setOnItemClickListener { _, _, position ->
            handleShare(shareSelfAdapter.data[position])
        }
    }

    /**
     * Uses the image if it is non-empty and falls back to the cover otherwise. For example, an
     * empty image with a non-empty cover gives the cover as detailImg. Returns this so the call
     * can be chained before show().
     */
    fun setShareSrc(resBean: ResBean): ShareResDialog {
        val detailImg: String = if (TextUtils.isEmpty(resBean.data.image)) {
            resBean.data.cover
        } else {
            resBean.data.image
        }

        // The "more" text is the title joined directly to the share URL, with no separator.
        mShareBean = ShareBean.Builder()
                .setId(resBean.id.toString())
                .setResType(resBean.type)
                .setIsFav(resBean.data.isFav)
                .setCopyContent(resBean.data.shareUrl)
                .setShareMoreContent(resBean.data.title + resBean.data.shareUrl)
                .setItemId(resBean.itemId)
                .setItemTraceId(resBean.itemTraceId)
                .setSceneId(resBean.sceneId)
                .setSource(resBean.source)
                .setDetailTitle(resBean.data.title)
                .setDetailImg(detailImg)
                .build()
        initData()
        return this
    }

    /**
     * The detail image is the URL of the first attachment, or "" when there are no attachments.
     * The resource type is always "COMMENT", and the author's name and avatar plus srcTitle feed
     * the detail view.
     */
    fun setShareSrc(commentBean: CommentBean, srcTitle: String?): ShareResDialog {
        var detailImg = ""
        if (!commentBean.attachment.isNullOrEmpty()){
            detailImg = commentBean.attachment[0].url
        }
        mShareBean = ShareBean.Builder()
                .setId(commentBean.id.toString())
                .setResType("COMMENT")
                .setCopyContent(commentBean.shareUrl)
                .setShareMoreContent(commentBean.shareUrl)
                .setDetailTitle(commentBean.message)
                .setDetailImg(detailImg)
                .setDetailUserName(commentBean.author.name)
                .setDetailUserAvatar(commentBean.author.avatar)
                .setDetailSrcTitle(srcTitle)
                .build()
        initData()
        return this
    }

    /**
     * Each !! throws a NullPointerException if id, type or shareUrl is null. Title and image are
     * passed through as they are.
     */
    fun setShareSrc(shareWebAddressBean: ShareWebAddressBean): ShareResDialog {
        mShareBean = ShareBean.Builder()
                .setId(shareWebAddressBean.id!!)
                .setResType(shareWebAddressBean.type!!)
                .setCopyContent(shareWebAddressBean.shareUrl!!)
                .setShareMoreContent(shareWebAddressBean.shareUrl!!)
                .setDetailTitle(shareWebAddressBean.title)
                .setDetailImg(shareWebAddressBean.image)
                .build()
        initData()
        return this
    }

    /**
     * Adjusts the rows to the content type. Because it edits the lists in place, items removed by
     * an earlier setShareSrc call on the same dialog do not come back. For example, after an "H5"
     * source, a later resource source still has only LINK and MORE in the self row.
     */
    private fun initData() {
        val selfShareBeanList = mutableListOf<ShareFuncBean>()
        // For web pages, copy-link moves from the outside row to the self row. The self row is
        // then reduced to exactly LINK and MORE, and favorite, dislike, image and report are
        // dropped.
        if (mShareBean.resType == "H5") {
            otherList.filter { it.type != ShareType.LINK }
                .let {
                    otherList.clear()
                    otherList.addAll(it)
                }
            shareOtherAdapter.notifyDataSetChanged()
            selfShareBeanList.add(
                ShareFuncBean(
                    R.drawable.ic_share_like,
                    context.getString(R.string.share_other_link),
                    ShareType.LINK
                )
            )
            selfShareBeanList.add(
                ShareFuncBean(
                    R.drawable.ic_share_more,
                    context.getString(R.string.share_self_more),
                    ShareType.MORE
                )
            )

            selfList.clear()
            selfList.addAll(selfShareBeanList)
            shareSelfAdapter.notifyDataSetChanged()
        } else {
            // Keeps an item unless the favorite state is unknown and the item is COLLECT or
            // DISLIKE. For example, if isFav is null, the self row becomes IMG, REPORT, MORE.
            selfList.filter {
                !(mShareBean.isFav == null && (it.type == ShareType.COLLECT || it.type == ShareType.DISLIKE))
            }.let {
                selfList.clear()
                selfList.addAll(it)
            }
            shareSelfAdapter.notifyDataSetChanged()
            // Runs only when isFav is non-null. In that case nothing was removed, so COLLECT is
            // still at index 1 for setFavorite.
            mShareBean.isFav?.let { setFavorite(it) }
        }
    }

    /**
     * Swaps only the icon of the item at index 1 between the filled and empty versions, then
     * refreshes just that cell.
     */
    private fun setFavorite(isFavorite: Boolean): ShareResDialog {
        selfList[1].res = if (isFavorite) R.drawable.ic_share_c_yes else R.drawable.ic_share_c_no
        shareSelfAdapter.notifyItemChanged(1)
        return this
    }

    /**
     * Public, so callers and subclasses can trigger an action directly. Types with no branch are
     * ignored. COLLECT runs only through runByLogin, which wraps the favorite request.
     */
    fun handleShare(share: ShareFuncBean) {
        when (share.type) {
            ShareType.IMG -> {
                shareImg()
            }
            ShareType.COLLECT -> {
                mContext.runByLogin { requestFav() }
            }
            ShareType.DISLIKE -> {
                dislike()
            }
            ShareType.REPORT -> {
                reportRes()
            }
            ShareType.MORE -> {
                shareToMore()
            }
            ShareType.LINK -> {
                copyLink()
            }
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
            else -> {
            }
        }
    }

    /**
     * Toggles the favorite based on the current isFav, and does nothing when it is null. The
     * delete body is wrapped in a list, {"items":[{"resId","resType"}]}, while the add body is a
     * single flat {"resId","resType"} object.
     */
    private fun requestFav() {
        mShareBean.isFav?.let {
            if (it) {
                val param = mapOf(
                    "items" to listOf(
                        mapOf("resId" to mShareBean.id,
                            "resType" to mShareBean.resType)
                    )
                )
                val requestBodyJson = GsonUtils.toJsonFromMap(param).toRequestBodyJSON()
                collectService.favoriteDeleteCall(requestBodyJson)
                        .enqueue(object : Callback<Resp<Any?>> {
                            override fun onResponse(
                                call: Call<Resp<Any?>>, response: Response<Resp<Any?>>,
                            ) {
                                val body = response.body()
                                // A response with no body, or one that does not report success,
                                // changes nothing: no toast, and the dialog stays open.
                                if (body != null && body.success) {
                                    // Updates the icon and the cached flag together, so a later
                                    // tap toggles in the opposite direction.
                                    setFavorite(false)
                                    mShareBean.isFav = false
                                    val toastMessage = context.resources.getString(R.string.t_fav_del_succ)
                                    TToast.showToast(toastMessage)
                                    dismiss()
                                }
                            }

                            // A transport failure shows the failure toast and closes the dialog,
                            // leaving the favorite state as it was.
                            override fun onFailure(call: Call<Resp<Any?>>, t: Throwable) {
                                val toastMessage = context.resources.getString(R.string.t_fav_del_fail)
                                TToast.showToast(toastMessage)
                                dismiss()
                            }
                        })
            } else {
                val param = mapOf("resId" to mShareBean.id,
                    "resType" to mShareBean.resType)
                val requestBodyJson = GsonUtils.toJsonFromMap(param).toRequestBodyJSON()
                collectService.favoriteAddCall(requestBodyJson)
                        .enqueue(object : Callback<Resp<Any?>> {
                            override fun onResponse(
                                call: Call<Resp<Any?>>, response: Response<Resp<Any?>>,
                            ) {
                                val body = response.body()
                                if (body != null && body.success) {
                                    setFavorite(true)
                                    mShareBean.isFav = true
                                    val toastMessage = context.resources.getString(R.string.t_fav_add_succ)
                                    TToast.showToast(toastMessage)
                                    dismiss()
                                }
                            }

                            override fun onFailure(call: Call<Resp<Any?>>, t: Throwable) {
                                val toastMessage = context.resources.getString(R.string.t_fav_add_fail)
                                TToast.showToast(toastMessage)
                                dismiss()
                            }
                        })
            }
        }
    }

    /**
     * Opens a new detail dialog for the current content on each call and replaces the stored
     * reference, so dismissShareResDetail closes only the most recent one.
     */
    open fun shareImg() {
        mShareResDetailDialog = ShareResDetailDialog(mContext, mShareBean)
        mShareResDetailDialog?.show()
    }

    /**
     * Requires login. The "unlike" behavior report is sent only when sceneId is non-empty, but the
     * confirmation toast is shown either way.
     */
    private fun dislike() {
        mContext.runByLogin {
            if (!mShareBean.sceneId.isNullOrEmpty()) {
                TRecManager.getInstance().behaviorReporting(
                    mShareBean.itemId,
                    "unlike",
                    "1",
                    mShareBean.sceneId,
                    mShareBean.itemTraceId,
                    mShareBean.resType,
                    mShareBean.source
                )
            }
            TToast.showToast(mContext.getString(R.string.share_self_dislike_toast))
        }
    }

    /**
     * The id is converted with toInt, so a non-numeric id throws NumberFormatException. The dialog
     * closes only if the report screen's callback receives true.
     */
    private fun reportRes(){
        ReportActivity.open(mContext,mShareBean.id.toInt(),mShareBean.resType){
            if (it) dismiss()
        }
    }

    /**
     * Records the analytics event first, then builds web-page share parameters from mShareBean.
     * The dialog is dismissed right after platform.share, so the listener callbacks below run
     * after it has closed.
     */
    private fun shareOtherClient(clientName: String) {
        reportingShare(clientName)
        val sp = Platform.ShareParams()
        // Only Telegram also receives the link as the message text.
        if (clientName == Telegram.NAME) {
            sp.text = mShareBean.copyContent
        }
        sp.title = mShareBean.detailTitle
        sp.setFriend(false)
        if (!mShareBean.detailImg.isNullOrEmpty()) {
            sp.imageUrl = mShareBean.detailImg
        }
        // The link is attached only if copyContent starts with "http", which also matches "https"
        // links. Otherwise the share carries just the title and image.
        if (mShareBean.copyContent.startsWith("http")) {
            sp.url = mShareBean.copyContent
            sp.titleUrl = mShareBean.copyContent
        }
        sp.shareType = Platform.SHARE_WEBPAGE
        val platform = ShareSDK.getPlatform(clientName)

        platform.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform, action: Int, except: Throwable) {
                TLog.e(
                    TAG,
                    "分享失败 " + platform.name + ",action=" + action + ",except=" + except.message
                )
            }

            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>) {
                TLog.i(TAG, "分享成功")
                val share_success = context.resources.getString(R.string.share_success)
                TToast.showToast(share_success)
                // Posts null on the "share_succeed" channel so that any observers can react to a
                // finished outside share.
                LiveEventBus.get<Any>("share_succeed").post(null)
            }

            override fun onCancel(platform: Platform, action: Int) {
                TLog.i(TAG, "取消分享")
                val share_cancel = context.resources.getString(R.string.share_cancel)
                TToast.showToast(share_cancel)
            }
        }
        platform.share(sp)
        dismiss()
    }

    /**
     * Maps a resource type to a string resource and puts the logged-in user's name in front of it.
     * "QA" and "QUIZ" share one string, and any unlisted type, such as "H5", falls back to the
     * article string.
     */
    private fun getShareTypeContent(resType: String): String {
        val type: Int = when (resType) {
            "STREAM" -> {
                R.string.share_to_steam
            }
            "SUBJECT" -> {
                R.string.share_to_subject
            }
            "ARTICLE" -> {
                R.string.share_to_article
            }
            "QA" -> {
                R.string.share_to_qa
            }
            "QUIZ" -> {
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

        // Prefixed with the logged-in user's name
        val userName = CacheManager.get().userInfo?.user?.name
        return userName + context.getString(type)
    }

    /**
     * Calls reportingShare with no client name, so the event code ends in "share_to_system_app".
     * It then sends shareMoreContent as plain text through an ACTION_SEND intent started from
     * mContext, with no chooser.
     */
    private fun shareToMore() {
        reportingShare()
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, mShareBean.shareMoreContent)
        mContext.startActivity(intent)
    }

    /**
     * Puts copyContent on the clipboard as plain text and shows the copy-success toast. The dialog
     * stays open.
     */
    private fun copyLink() {
        val clipboard: ClipboardManager =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("csp", mShareBean.copyContent)
        clipboard.setPrimaryClip(clip)
        val share_other_link_success = mContext.getString(R.string.share_other_link_success)
        TToast.showToast(share_other_link_success)
    }

    /**
     * Builds the event code as a language prefix plus a target. For example, with Chinese selected
     * and Wechat.NAME, the code is "cn_share_to_wechat". Any other language gets "rus_", and an
     * empty or unknown client gets "share_to_system_app".
     */
    private fun reportingShare(clientName:String="") {
        val languageVer = if(LanguageManager.getLanguage()== LanguageManager.LANGUAGE_ZH)
            "cn_" else "rus_"
        
        val shareType = when (clientName) {
            Wechat.NAME -> "share_to_wechat"
            WechatMoments.NAME -> "share_to_moments"
            QQ.NAME -> "share_to_qq"
            VKontakte.NAME -> "share_to_vk"
            Telegram.NAME -> "share_to_telegram"
            else -> "share_to_system_app"
        }
        
        val mEvent = BeaconEvent.builder()
            .withCode("$languageVer$shareType").build()
        
        BeaconReport.getInstance().report(mEvent)
    }

    /**
     * Does nothing if shareImg has never opened a detail dialog.
     */
    open fun dismissShareResDetail() {
        mShareResDetailDialog?.dismiss()
    }
}
