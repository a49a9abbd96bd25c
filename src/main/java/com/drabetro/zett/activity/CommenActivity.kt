/*
 * Shows a paged list of comments for one content item, and lets a signed-in user post a new
 * comment or toggle a like on an existing one. before() wires the toolbar, the comment button and
 * the refresh/load-more listeners; initData() starts the first fetch and binds the adapter over
 * mPagers. getComment() replaces or extends mPagers, depending on pageNumber, and pushes it to the
 * adapter. funComment() puts the returned comment at the top of the list, and funSupport() edits
 * the visible like count of one row in place.
 */
package com.drabetro.zett.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.adapter.CommentListAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.CommentBean
import com.drabetro.zett.bean.CommentPutBean
import com.drabetro.zett.bean.PraiseBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.emoji.EmojiCommentDialog
import com.drabetro.zett.utils.AppManager
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.net.URLEncoder

class CommenActivity : BaseActivity() {
    companion object {
        /**
         * Request code used when the login screen is opened from a like tap by a user who is not
         * signed in.
         */
        private const val SUPPORT_REQUEST = 1234
    }

    lateinit var contentId: String
    private val gson = Gson()
    /**
     * Backing list shared with the adapter: cleared when page 1 succeeds, appended to on later
     * pages, and read by adapter position in the click handlers.
     */
    private val mPagers = ArrayList<CommentBean.ResultBean.PagesBean>()
    private lateinit var commentListAdapter: CommentListAdapter
    /**
     * One-based page index sent as toPage. A pull-to-refresh sets it back to 1, and load-more
     * raises it before the request goes out.
     */
    private var pageNumber = 1
    private var pageSize = 10
    lateinit var loadingJDialog: LoadingJDialog
    override fun before() {
        super.before()
        showLoading(findViewById(R.id.loadingLayout))
        loadingJDialog = LoadingJDialog(this)
        findViewById<LinearLayout>(R.id.ll_comment).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.comment_pl)
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener {
            AppManager.getAppManager().finishActivity(this)
        }
        // A missing or empty extra becomes "", so contentId is always set once before() has run.
        contentId = if (intent.getStringExtra("contentId").isNullOrEmpty()) "" else intent.getStringExtra("contentId")
        findViewById<BLTextView>(R.id.tv_bottom_navigation_comment).setOnClickListener {
            // A non-null userInfoBean counts as signed in; anyone else is sent to the login screen
            // first.
            if (MyApplication.userInfoBean != null) {
                val dialog = EmojiCommentDialog(this)
                dialog.setBtnConmentListener(object : EmojiCommentDialog.BtnConmentListener {
                    override fun onBtnConment(msg: String?) {
                        // The text is URL-encoded before it is sent, so "a b" goes out as "a+b".
                        // The !! throws if the dialog passes null.
                        funComment(URLEncoder.encode(msg!!, "utf-8"))
                    }

                })
                dialog.show()
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnRefreshListener {
            // Going back to page 1 makes the success handler in getComment clear the list before
            // adding the fresh results.
            pageNumber = 1
            getComment()
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefresh).setOnLoadMoreListener {
            ++pageNumber
            getComment()
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_comment_base2
    }

    override fun initData() {
        getComment()
        // The adapter is built on mPagers itself, so changes made in getComment show once
        // setNewData is called.
        findViewById<RecyclerView>(R.id.rv_comment).layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        commentListAdapter = CommentListAdapter(mPagers, "1")
        findViewById<RecyclerView>(R.id.rv_comment).adapter = commentListAdapter
        commentListAdapter.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(this, CommentReplyActivity::class.java)
            intent.putExtra("contentId", contentId)
            // The position indexes mPagers directly, so the row and the list must stay aligned.
            intent.putExtra("replyId", mPagers[position].id)
            startActivity(intent)
        }
        commentListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_comment_praise -> {
                    if (MyApplication.userInfoBean != null) {
                        funSupport(mPagers[position].id, position)
                    } else {
                        // Signing in does not send the like; the user has to tap again after
                        // returning.
                        startActivityForResult(Intent(this, LoginActivity::class.java), SUPPORT_REQUEST)
                    }
                }
                R.id.tv_comment_reply -> {
                    val intent = Intent(this, CommentReplyActivity::class.java)
                    intent.putExtra("contentId", contentId)
                    intent.putExtra("replyId", mPagers[position].id)
                    // Only the reply button adds isKeyBord "0"; a tap on the whole row opens the
                    // same screen without it.
                    intent.putExtra("isKeyBord", "0")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 点赞功能
     */
    private fun funSupport(commentId: String, position: Int) {
        // Both views are looked up by adapter position. The icon is handled as nullable, while the
        // count view is cast to TextView directly.
        val viewByPosition = commentListAdapter.getViewByPosition(
            position,
            R.id.iv_comment_praise
        )
        val tvCommentPraiseNum = commentListAdapter.getViewByPosition(
            position,
            R.id.tv_comment_praise_num
        ) as TextView
        var params: MutableMap<String, String>?
        params = mutableMapOf()
        // When userInfoBean is null, the safe call gives null and toString() turns it into the
        // string "null".
        params["memberId"] = MyApplication.userInfoBean?.cid.toString()
        params["siteId"] = MyApplication.getLanguageChinese
        params["commentId"] = commentId
        OkGo.post<String>(IPConfig.COMMENT_SUPPORT)
            .params(params)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    loadingJDialog.show()
                    // Disabling the icon while the request is in flight stops a second toggle from
                    // being sent; onFinish turns it back on.
                    viewByPosition?.isClickable = false
                }

                override fun onSuccess(response: Response<String>?) {
                    val bean = gson.fromJson(response?.body(), PraiseBean::class.java)
                    if (bean.code == "1") {
                        // An action of "0" means the like was removed, so the count drops by one
                        // (for example "12" becomes "11") and the icon is deselected. Any other
                        // action adds one and selects the icon.
                        if (bean.result.action == "0") {
                            viewByPosition?.isSelected = false
                            tvCommentPraiseNum.text =
                                (tvCommentPraiseNum.text.toString().toInt() - 1).toString()
                            ToastUtils.showShort(getString(R.string.cancel_dianzan))
                        } else {
                            tvCommentPraiseNum.text =
                                (tvCommentPraiseNum.text.toString().toInt() + 1).toString()
                            viewByPosition?.isSelected = true
                            ToastUtils.showShort(getString(R.string.succeed_dianzan))
                        }
                    } else {
                        ToastUtils.showShort(bean.msg)
                    }
                }

                // onFinish runs after both success and failure, so the dialog and the icon's
                // clickability are always restored.
                override fun onFinish() {
                    super.onFinish()
                    viewByPosition?.isClickable = true
                    loadingJDialog.dismiss()
                }
            })
    }

    fun funComment(content: String) {
        var params: MutableMap<String, String>?
        params = mutableMapOf()
        params["memberId"] = MyApplication.userInfoBean?.cid.toString()
        params["siteId"] = MyApplication.getLanguageChinese
        params["contentId"] = contentId
        params["commentContent"] = content
        OkGo.post<String>(IPConfig.COMMENT_PUT)
            .params(params)
            .execute(object : StringCallback() {
                override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                    super.onStart(request)
                    loadingJDialog.show()
                }

                override fun onSuccess(response: Response<String>?) {
                    val bean = gson.fromJson(response?.body(), CommentPutBean::class.java)
                    // A successful post is signalled by code "40001", unlike the "1" checked by
                    // the other two requests.
                    if (bean.code == "40001") {
                        val resultBean = bean.result
                        if (resultBean != null) {
                            // The returned fields are copied into the list-item type so the new
                            // comment can go in at index 0, the top of the list, without fetching
                            // the page again.
                            val objectBean = CommentBean.ResultBean.PagesBean()
                            objectBean.apply {
                                comment = resultBean.comment
                                id = resultBean.id
                                oppose = resultBean.oppose
                                support = resultBean.support
                                memberId = resultBean.memberId
                                memberName = resultBean.memberName
                                replay = resultBean.replay
                                createTime = resultBean.createTime
                                memberThumb = resultBean.memberThumb
                            }
                            commentListAdapter.addData(0, objectBean)
                            // Leaves the empty state when this is the first comment on the
                            // content.
                            showSuccess()
                        }
                        // The server message is shown on success whether or not a result object
                        // came back.
                        ToastUtils.showShort(bean.msg)
                    } else {
                        ToastUtils.showShort(bean.msg)
                    }

                }
                override fun onFinish() {
                    super.onFinish()
                    loadingJDialog.dismiss()
                }
            })
    }

    /**
     * Sends the current page request; the success handler decides whether to replace or extend
     * mPagers by checking pageNumber.
     */
    private fun getComment() {
        var params: MutableMap<String, String>?
        params = mutableMapOf()
        // For a signed-out user memberId is sent as the string "null".
        params["memberId"] = MyApplication.userInfoBean?.cid.toString()
        params["siteId"] = MyApplication.getLanguageChinese
        params["contentId"] = contentId
        params["toPage"] = pageNumber.toString()
        params["pageSize"] = pageSize.toString()
        OkGo.post<String>(IPConfig.COMMENT_PAGE)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val bean = gson.fromJson(response?.body(), CommentBean::class.java)
                    if (bean.code == "1") {
                        val resultBean = bean.result
                        // The total comment count label is updated on every successful page,
                        // including page 1.
                        findViewById<TextView>(R.id.pinglun_num).text =
                            resultBean.totalSize.toString()
                        // The first load also takes this branch, because pageNumber starts at 1,
                        // so it both clears the list and ends any running refresh.
                        if (pageNumber == 1) {
                            mPagers.clear()
                            findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
                        } else {
                            // A returned current page above totalPage means the end has been
                            // passed. For example, with totalPage 3 and current 4 the footer shows
                            // no more data, and the method returns without adding anything.
                            if (resultBean.current.toInt() > resultBean.totalPage.toInt()) {
                                findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMoreWithNoMoreData()
                                return
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
                            }
                        }
                        val list = resultBean.pages
                        // An empty page leaves mPagers and the adapter unchanged.
                        if (list.size > 0) {
                            mPagers.addAll(
                                list
                            )
                            // setNewData gets the same list instance that the adapter was built
                            // on.
                            commentListAdapter.setNewData(mPagers)
                        }
                        // The empty text appears only when nothing has been loaded at all, not
                        // when one later page comes back empty.
                        if (mPagers.size > 0) {
                            showSuccess()
                        } else {
                            showEmpty()
                            getMLoadingLayout()?.setEmptyText(
                                getString(R.string.zanwu_comment)
                            )
                        }
                    } else {
                        // Any code other than "1" keeps the items already loaded on screen and
                        // shows the empty state only when there are none.
                        if (mPagers.size > 0) {
                            showSuccess()
                        } else {
                            showEmpty()
                            getMLoadingLayout()?.setEmptyText(
                                getString(R.string.zanwu_comment)
                            )
                        }
                    }

                }
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    // Which indicator is stopped depends on pageNumber, matching whether a refresh
                    // or a load-more started this request.
                    if (pageNumber == 1) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRefresh).finishLoadMore()
                    }
                    if (mPagers.size > 0) {
                        showSuccess()
                    } else {
                        // The error view replaces the list only when no comments have been loaded.
                        showError()
                    }
                }
            })
    }
}
