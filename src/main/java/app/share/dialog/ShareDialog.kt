/*
 * Shows a bottom sheet with two horizontal rows of share entries: outside targets (chat platforms
 * and copy link) and actions on the item (image card, favourite, dislike, report, system share).
 * One of setCommentShare, setResShare or setWebShare must run before any tap. These build
 * mShareBean and then call updateLists, which trims the action row and syncs the favourite icon. A
 * tap in either row reaches onFuncClick through the adapter's item listener. onFuncClick picks by
 * ShareType between a favourite network call, a clipboard write, an activity launch, a platform
 * share and the detail popup.
 */
package app.share.dialog

import app.home.adapter.IndexMultiAdapter
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.telegram.Telegram
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.vkontakte.VKontakte
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogShareResLayoutBinding
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.base.Resp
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
import com.drabetro.zett.utils.LanguageUtils
import com.drabetro.zett.utils.TRecManager
import com.drabetro.zett.utils.ToastUtils
import com.drabetro.zett.utils.TrackReporter
import com.umeng.analytics.MobclickAgent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only showPopup is open for override; the rest of the behaviour is fixed here.
 */
open class ShareDialog(@JvmField val context: Context, theme: Int) : Dialog(context, theme) {
    /**
     * Holds the latest detail dialog from showPopup; each call replaces it, and this class never
     * dismisses it.
     */
    var popupDialog: ShareDetailDialog? = null
    val className: String = javaClass.simpleName
    /**
     * Read by every branch of onFuncClick and by updateLists, so any of them throws
     * UninitializedPropertyAccessException until a set*Share method has assigned it.
     */
    lateinit var mShareBean: ShareBean
    /**
     * Inflated on first access, which happens in init through setContentView, so every later use
     * of binding sees the same view tree.
     */
    val bindingLazy: Lazy<DialogShareResLayoutBinding> =
        lazy { DialogShareResLayoutBinding.inflate(layoutInflater) }
    val binding: DialogShareResLayoutBinding
        get() = bindingLazy.value
    /**
     * The order here is the order shown in rvOther, and click positions index straight into this
     * list. updateLists changes it in place and then notifies the adapter, so positions and
     * entries stay aligned.
     */
    val shareTargets: ArrayList<ShareFuncBean> = arrayListOf(
        ShareFuncBean(
            R.drawable.ic_share_wechat, getContext().getString(R.string.share_other_wechat),
            ShareType.WECHAT
        ),
        ShareFuncBean(
            R.drawable.ic_share_pyq,
            getContext().getString(R.string.share_other_pyq), ShareType.PYQ
        ),
        ShareFuncBean(
            R.drawable.ic_share_qq,
            getContext().getString(R.string.share_other_qq), ShareType.QQ
        ),
        ShareFuncBean(
            R.drawable.ic_share_vk,
            getContext().getString(R.string.share_other_vk), ShareType.VK
        ),
        ShareFuncBean(
            R.drawable.ic_share_telegram,
            getContext().getString(R.string.share_other_telegram), ShareType.TELEGRAM
        ),
        ShareFuncBean(
            R.drawable.ic_share_like,
            getContext().getString(R.string.share_other_link), ShareType.LINK
        )
    )
    /**
     * updateCollectIcon addresses the favourite entry by index 1, which holds only while COLLECT
     * stays second. That is true for this initial order and for the non-H5 list whenever isFav is
     * non-null.
     */
    val shareActions: ArrayList<ShareFuncBean> = arrayListOf(
        ShareFuncBean(
            R.drawable.ic_share_img,
            getContext().getString(R.string.share_self_img), ShareType.IMG
        ),
        ShareFuncBean(
            R.drawable.ic_share_c_no,
            getContext().getString(R.string.share_self_c_yes), ShareType.COLLECT
        ),
        ShareFuncBean(
            R.drawable.ic_share_dislike,
            getContext().getString(R.string.share_self_dislike), ShareType.DISLIKE
        ),
        ShareFuncBean(
            R.drawable.ic_share_report, getContext().getString(R.string.share_self_report),
            ShareType.REPORT
        ),
        ShareFuncBean(
            R.drawable.ic_share_more, getContext().getString(R.string.share_self_more),
            ShareType.MORE
        )
    )
    /**
     * Both rows use the same item layout; the typed lists are upcast so the generic adapter
     * accepts them.
     */
    val targetAdapter: IndexMultiAdapter =
        IndexMultiAdapter(R.layout.layout_share_item, 3, shareTargets as MutableList<Any>)
    val actionAdapter: IndexMultiAdapter =
        IndexMultiAdapter(R.layout.layout_share_item, 3, shareActions as MutableList<Any>)
    /**
     * Built once per dialog and used only by the COLLECT branch.
     */
    val collectService: CollectService =
        ServiceCreator.getInstance().create(CollectService::class.java)

    /**
     * The window is stretched to full width and pinned to the bottom, so the sheet rises from the
     * screen edge.
     */
    init {
        setContentView(binding.root)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM
        binding.rvOther.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvSelf.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvOther.adapter = targetAdapter
        binding.rvSelf.adapter = actionAdapter
        binding.tvCancelDialog.setOnClickListener {
            dismiss()
        }
        // The position is looked up at click time, so it points into the list as updateLists last
        // left it.
        targetAdapter.setOnItemClickListener { _, _, position ->
            onFuncClick(shareTargets[position])
        }
        actionAdapter.setOnItemClickListener { _, _, position ->
            onFuncClick(shareActions[position])
        }
    }


    /**
     * Only the COLLECT and DISLIKE branches wait on runByLogin. LINK, MORE, REPORT, IMG and the
     * platform shares act at once.
     */
    fun onFuncClick(bean: ShareFuncBean) {
        when (bean.type) {
            ShareType.COLLECT -> {
                context.runByLogin(true) {
                    // A false or null isFav takes the add path; updateLists hides COLLECT whenever
                    // isFav is null.
                    if (mShareBean.isFav == true) {
                        // The delete body wraps the item in an "items" list, for example
                        // {"items":[{"resId":"42","resType":"VIDEO"}]}, while the add call below
                        // sends the flat {"resId":"42","resType":"VIDEO"}.
                        collectService.favoriteDeleteCall(GsonUtils.toJsonFromMap(mapOf("items" to listOf(mapOf("resId" to mShareBean.id, "resType" to mShareBean.resType)))).toRequestBodyJSON())
                            .enqueue(object : Callback<Resp<Any>> {
                                override fun onResponse(
                                    call: Call<Resp<Any>>,
                                    response: Response<Resp<Any>>
                                ) {
                                    // Both branches count only a body with success true; any
                                    // other answer, like a transport failure, shows the failure
                                    // toast and leaves isFav unchanged.
                                    if (response.body()?.success == true) {
                                        // Icon and flag flip together only on success, so the next
                                        // tap chooses the opposite call; on failure both keep
                                        // their old state.
                                        updateCollectIcon(false)
                                        mShareBean.isFav = false
                                        ToastUtils.showToast(context.getString(R.string.t_fav_del_succ))
                                    } else {
                                        ToastUtils.showToast(context.getString(R.string.t_fav_del_fail))
                                    }
                                }

                                override fun onFailure(call: Call<Resp<Any>>, t: Throwable) {
                                    ToastUtils.showToast(context.getString(R.string.t_fav_del_fail))
                                }
                            })
                    } else {
                        // Same resId and resType as the delete call, but not wrapped in a list.
                        collectService.favoriteAddCall(GsonUtils.toJsonFromMap(mapOf("resId" to mShareBean.id, "resType" to mShareBean.resType)).toRequestBodyJSON())
                            .enqueue(object : Callback<Resp<Any>> {
                                override fun onResponse(
                                    call: Call<Resp<Any>>,
                                    response: Response<Resp<Any>>
                                ) {
                                    if (response.body()?.success == true) {
                                        // After a successful add the next tap on the entry takes
                                        // the delete path above.
                                        mShareBean.isFav = true
                                        updateCollectIcon(true)
                                        ToastUtils.showToast(context.getString(R.string.t_fav_add_succ))
                                    } else {
                                        ToastUtils.showToast(context.getString(R.string.t_fav_add_fail))
                                    }
                                }

                                override fun onFailure(call: Call<Resp<Any>>, t: Throwable) {
                                    ToastUtils.showToast(context.getString(R.string.t_fav_add_fail))
                                }
                            })
                    }
                }
            }

            ShareType.REPORT -> {
                // The report target goes through static fields on ReportActivity, not Intent
                // extras. The values must be set before startActivity, and the last dialog to set
                // them wins. updateLists offers REPORT only for an id that toInt() can read.
                ReportActivity.reportId = mShareBean.id.toInt()
                ReportActivity.reportType = mShareBean.resType
                // A sent report closes the sheet; the collect entry and isFav are left as they are.
                ReportActivity.cacheObserver = { _: Boolean ->
                    dismiss()
                }
                // The sheet stays open behind the report screen until cacheObserver fires.
                context.startActivity(Intent(context, ReportActivity::class.java))
            }

            ShareType.DISLIKE -> {
                // 不喜欢操作
                context.runByLogin(true) {
                    // No dislike endpoint is served: the dislike goes to the recommender as an "unlike" behaviour.
                    TRecManager.getInstance().behaviorReporting(mShareBean.itemId, "unlike", "1", mShareBean.sceneId,
                        mShareBean.itemTraceId, mShareBean.resType, mShareBean.source)
                    // The toast and dismiss follow the report call at once, without waiting for
                    // any result from the recommender.
                    ToastUtils.showToast(context.getString(R.string.share_self_dislike_toast))
                    dismiss()

                }
            }

            // Copies copyContent under the clip label "csp" and leaves the sheet open. No
            // trackShare event is sent here, only the TrackReporter share report.
            ShareType.LINK -> {
                TrackReporter.reportShare(mShareBean.id, mShareBean.resType)
                val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
                val clipboardManager = systemService as ClipboardManager
                val clipData = ClipData.newPlainText("csp", mShareBean.copyContent)
                clipboardManager.setPrimaryClip(clipData)
                val copySuccessText = context.getString(R.string.share_other_link_success)
                ToastUtils.showToast(copySuccessText)
            }

            ShareType.MORE -> {
                // An empty name falls to the else branch of trackShare, so this logs
                // share_to_system_app.
                trackShare("")
                TrackReporter.reportShare(mShareBean.id, mShareBean.resType)
                // Sends shareMoreContent as plain text through a bare ACTION_SEND; the sheet is
                // not dismissed.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, mShareBean.shareMoreContent)
                context.startActivity(intent)
            }

            // The detail popup opens over this sheet, which stays visible beneath it.
            ShareType.IMG -> showPopup()
            ShareType.WECHAT -> shareToPlatform(Wechat.NAME)
            ShareType.PYQ -> shareToPlatform(WechatMoments.NAME)
            ShareType.QQ -> shareToPlatform(QQ.NAME)
            ShareType.VK -> shareToPlatform(VKontakte.NAME)
            ShareType.TELEGRAM -> shareToPlatform(Telegram.NAME)
            else -> {}
        }
    }



    /**
     * Every platform gets a webpage share built from mShareBean. Text is set only for Telegram,
     * and the image only when detailImg is non-empty.
     */
    fun shareToPlatform(platformName: String) {
        trackShare(platformName)
        TrackReporter.reportShare(mShareBean.id, mShareBean.resType)
        val shareParams = Platform.ShareParams().apply {
            if (platformName == Telegram.NAME) setText(mShareBean.copyContent)
            setTitle(mShareBean.detailTitle)
            setFriend(false)
            if (mShareBean.detailImg?.isNotEmpty() == true) {
                setImageUrl(mShareBean.detailImg)
            }
            if (mShareBean.copyContent.contains("http")) {
                setUrl(mShareBean.copyContent)
                setTitleUrl(mShareBean.copyContent)
            }
            shareType = Platform.SHARE_WEBPAGE
        }
        // The listener toasts the platform's result (a success also posts share_succeed). The
        // dialog is dismissed right after share() starts, without waiting for the callback.
        ShareSDK.getPlatform(platformName).apply {
            // The listener receives this dialog and the constant 1; share() is called after it is
            // attached, so the callback can report the result.
            this.setPlatformActionListener(SharePlatformListener(this@ShareDialog, 1))
            share(shareParams)
        }
        dismiss()
    }


    /**
     * Narrows the two rows to what the current mShareBean supports. Entries are only removed,
     * never restored, so a second call on the same dialog can narrow the rows further but never
     * widen them.
     */
    fun updateLists() {
        // H5 items get only LINK and MORE as actions. LINK is dropped from the target row so
        // copy-link appears once, and updateCollectIcon is skipped because index 1 now holds MORE.
        if (mShareBean.resType == "H5") {
            shareActions.clear()
            shareActions.add(
               ShareFuncBean(
                    R.drawable.ic_share_like,
                    getContext().getString(R.string.share_other_link), ShareType.LINK
                )
            )
            shareActions.add(
                ShareFuncBean(
                    R.drawable.ic_share_more, getContext().getString(R.string.share_self_more),
                    ShareType.MORE
                )
            )
            actionAdapter.notifyDataSetChanged()
            val bean = shareTargets.filter {
                it.type !=ShareType .LINK
            }
            shareTargets.clear()
            shareTargets.addAll(bean)
            targetAdapter.notifyDataSetChanged()
        } else {
            // Filtering keeps the relative order, so with isFav non-null COLLECT stays at index 1
            // for updateCollectIcon.
            val filter = shareActions.filter {
                // A null isFav is read as "this resource has no favourite state". COLLECT and
                // DISLIKE are then hidden. Comments and web shares never set isFav, so they always
                // lose both entries. A web share whose id is not numeric also loses REPORT, which
                // sends the id as a number.
                if (mShareBean.isFav == null) {
                    it.type != ShareType.COLLECT && it.type != ShareType.DISLIKE &&
                        (it.type != ShareType.REPORT || mShareBean.id.toIntOrNull() != null)
                } else {
                    true
                }
            }
            shareActions.apply {
                clear()
                addAll(filter)
            }
            actionAdapter.notifyDataSetChanged()
            // Syncs the icon with the stored state, for example isFav true shows ic_share_c_yes at
            // position 1.
            if (mShareBean.isFav != null) {
                updateCollectIcon(mShareBean.isFav!!)
            }
        }
    }

    /**
     * The Umeng event name is a language prefix plus a platform suffix. A Chinese UI sharing to
     * WeChat logs "cn_share_to_wechat", and any other language logs the "rus_" variant. A null,
     * empty or unknown name logs share_to_system_app.
     */
    fun trackShare(platform: String?) {
        val languageTag = if (LanguageUtils.getCurrentLanguage() == LanguageUtils.CHINESE_TAG) "cn_" else "rus_"
        val source = when (platform) {
            Wechat.NAME -> "share_to_wechat"
            WechatMoments.NAME -> "share_to_moments"
            QQ.NAME -> "share_to_qq"
            VKontakte.NAME -> "share_to_vk"
            Telegram.NAME -> "share_to_telegram"
            else -> "share_to_system_app"
        }
        MobclickAgent.onEvent(context, languageTag + source)
    }


    /**
     * Only the icon changes; the label of the entry stays as it was built.
     */
    fun updateCollectIcon(isFav: Boolean) {
        val collectIcon = if (isFav) R.drawable.ic_share_c_yes else R.drawable.ic_share_c_no
        shareActions[1].res = collectIcon
        actionAdapter.notifyItemChanged(1)
    }

    /**
     * Comments carry no favourite state or recommender ids, so their action row loses COLLECT and
     * DISLIKE in updateLists.
     */
    fun setCommentShare(bean: CommentBean, title: String?) {
        // Uses the first attachment's url as the image, or "" when there is no attachment, which
        // shareToPlatform then skips.
        val sImg =
            if (bean.attachment != null && bean.attachment.isNotEmpty()) bean.attachment[0].url else ""
        this.mShareBean = ShareBean.Builder()
            .setId(java.lang.String.valueOf(bean.id))
            .setResType("COMMENT")
            .setCopyContent(bean.shareUrl)
            .setShareMoreContent(bean.shareUrl)
            .setDetailTitle(bean.message)
            .setDetailImg(sImg)
            .setDetailUserName(bean.author.name)
            .setDetailUserAvatar(bean.author.avatar)
            .setDetailSrcTitle(title)
            .build()
        updateLists()
    }

    /**
     * Builds the share for a feed item, copying isFav and the recommender fields that DISLIKE
     * reports.
     */
    fun setResShare(bean: ResBean) {
        // TextUtils.isEmpty treats null like "", so a missing image falls back to the cover.
        val img =
            if (TextUtils.isEmpty(bean.data.image)) bean.data.cover else bean.data.image
        this.mShareBean = ShareBean.Builder()
            .setId(java.lang.String.valueOf(bean.id))
            .setResType(bean.type)
            .setIsFav(bean.data.isFav)
            .setCopyContent(bean.data.shareUrl)
            .setShareMoreContent(bean.data.title + bean.data.shareUrl)
            .setItemId(bean.itemId)
            .setItemTraceId(bean.itemTraceId)
            .setSceneId(bean.sceneId)
            .setSource(bean.source)
            .setDetailTitle(bean.data.title)
            .setDetailImg(img)
            .build()
        updateLists()
    }

    /**
     * Null id, type and url become "". A type of "H5" takes the H5 branch of updateLists, and any
     * other type takes the filter branch with isFav null.
     */
    fun setWebShare(bean: ShareWebAddressBean) {
        this.mShareBean = ShareBean.Builder()
            .setId(bean.id ?: "")
            .setResType(bean.type ?: "")
            .setCopyContent(bean.shareUrl ?: "")
            .setShareMoreContent(bean.shareUrl ?: "")
            .setDetailTitle(bean.title)
            .setDetailImg(bean.image)
            .build()
        updateLists()
    }

    /**
     * Each tap builds and shows a new ShareDetailDialog with the bottom style, passing the current
     * mShareBean.
     */
    open fun showPopup() {
        popupDialog = ShareDetailDialog(context, mShareBean, R.style.dialog_bottom).apply { show() }
    }


}
