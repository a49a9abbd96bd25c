/*
 * Shows the replies under one comment and lets a logged-in user like a reply or post a new one.
 * The contentId and replyId read from the intent in before() are sent with every list and post
 * request. getComment loads a page of results into mPagers, the list the adapter displays, and
 * funComment adds newly posted replies to the adapter. All three requests post form parameters
 * through OkGo and parse the body with Gson. funSupport and funComment show loadingJDialog, which
 * before() assigns, so before() must have run before either is called.
 */
package com.drabetro.zett.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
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
import kotlinx.android.synthetic.main.activity_comment_base2.*
import java.net.URLEncoder

class CommentReplyActivity : BaseActivity() {
    /**
     * Set to "" when the intent has no replyId, and sent as replyId by both getComment and
     * funComment.
     */
    lateinit var mReplyId: String
    lateinit var contentId: String
    private lateinit var commentListAdapter: CommentListAdapter
    private lateinit var loadingJDialog: LoadingJDialog
    /**
     * getComment treats page 1 as a refresh that clears mPagers, and any other page as a load-more
     * that appends.
     */
    private var pageNumber = 1
    private var pageSize = 10
    /**
     * Rows in the adapter line up with this list, so click positions index straight into it,
     * including the firstComment row at index 0.
     */
    val mPagers = java.util.ArrayList<com.drabetro.zett.bean.CommentBean.ResultBean.PagesBean>()
    private val gson = Gson()
    override fun before() {
        super.before()
        showLoading(loadingLayout)
        loadingJDialog = LoadingJDialog(this@CommentReplyActivity)
        tv_toolbar_title.text = getString(R.string.comment_pl)
        tv_title_comment.text=getString(R.string.comment_reply_tv_title)
        iv_toolbar_left.setOnClickListener { AppManager.getAppManager().finishActivity(this@CommentReplyActivity) }
        // getStringExtra returns null for a missing extra, and isNullOrEmpty maps both null and ""
        // to "", so contentId is never null.
        contentId = if (intent.getStringExtra("contentId").isNullOrEmpty()) ""
                else intent.getStringExtra("contentId")
        mReplyId = if (intent.getStringExtra("replyId").isNullOrEmpty()) ""
                else intent.getStringExtra("replyId")
        // The else binds to the inner if. Without the isKeyBord extra nothing happens, and with it
        // a logged-out user is sent to the login screen instead of the dialog.
        if (!TextUtils.isEmpty(intent.getStringExtra("isKeyBord"))) if (MyApplication.getUserInfoBean() != null) { //已经登陆过
            val dialog = EmojiCommentDialog(this@CommentReplyActivity)
            dialog.setBtnConmentListener(object : EmojiCommentDialog.BtnConmentListener {
                override fun onBtnConment(msg: String?) {
                    // The dialog text is URL-encoded before being sent as commentContent, so "a b"
                    // goes out as "a+b". A null msg throws here.
                    val mContent = URLEncoder.encode(msg!!, "utf-8")
                    funComment(mContent)
                }

            })
            dialog.show()
        } else {
            startActivity(Intent(this@CommentReplyActivity, LoginActivity::class.java))
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_comment_base2
    }

    override fun initData() { //获取评论
        getComment()
        tv_bottom_navigation_comment.setOnClickListener { //点击评论弹出评论框
            if (MyApplication.getUserInfoBean() != null) { //已经登陆过
                val dialog = EmojiCommentDialog(this@CommentReplyActivity)
                dialog.setBtnConmentListener(object : EmojiCommentDialog.BtnConmentListener {
                    override fun onBtnConment(msg: String?) {
                        val mContent = URLEncoder.encode(msg!!, "utf-8")
                        funComment(mContent)
                    }

                })
                dialog.show()
            } else {
                startActivity(Intent(this@CommentReplyActivity, LoginActivity::class.java))
            }
        }
        // The reply list is vertical and not reversed.
        rv_comment.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) //设置RecyclerView 布局
        commentListAdapter = CommentListAdapter(mPagers, "0")
        rv_comment.adapter = commentListAdapter //设置item点击事件
        // Taps on a row's like icon or reply text are handled here, and both first check for a
        // logged-in user.
        commentListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_comment_praise -> {
                    if (MyApplication.getUserInfoBean() != null) {
                        val id = mPagers[position].id
                        funSupport(id, position)
                    } else {
                        startActivity(Intent(this@CommentReplyActivity, LoginActivity::class.java))
                    }
                }; //回复
                // Replying uses the same dialog and post as the bottom bar, with the same
                // contentId and replyId, so it does not target the tapped row.
                R.id.tv_comment_reply -> if (MyApplication.getUserInfoBean() != null) { //已经登陆过
                    val dialog = EmojiCommentDialog(this@CommentReplyActivity)
                    dialog.setBtnConmentListener(object : EmojiCommentDialog.BtnConmentListener {
                        override fun onBtnConment(msg: String?) {
                            val mContent = URLEncoder.encode(msg!!, "utf-8")
                            funComment(mContent)
                        }

                    })
                    dialog.show()
                } else {
                    // Unlike the other login redirects, this one is started for a result with
                    // request code 1234.
                    startActivityForResult(Intent(this@CommentReplyActivity, LoginActivity::class.java), 1234)
                }
            }
        }
    }

    //点赞
    fun funSupport(id: String, position: Int) {
        // The row's views are fetched before the request so the callbacks can update that row's
        // icon and counter directly.
        val praiseView = commentListAdapter.getViewByPosition(position, R.id.iv_comment_praise)
        val tv_subcomment_praise_num = commentListAdapter.getViewByPosition(position, R.id.tv_comment_praise_num) as TextView
        val params = LinkedHashMap<String, String?>()
        params["memberId"] = MyApplication.getUserInfoBean()?.cid.toString()
        params["siteId"] = MyApplication.getLanguageChinese
        //评论id
        params["commentId"] = id
        OkGo.post<String>(IPConfig.COMMENT_SUPPORT).params(params).execute(object : StringCallback() {
            //重载此方法，表示请求之前的准备工作，本方法是初始化方法，//在主线程执行
            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
                loadingJDialog.show()
                // Disabling the icon while the request runs stops a second tap from sending
                // another toggle. onFinish turns it back on.
                praiseView?.isClickable = false
            }

            override fun onSuccess(response: Response<String>?) {
                val praiseBean: PraiseBean = gson.fromJson(response?.body(), PraiseBean::class.java)
                if (praiseBean.code == "1") {
                    val result: PraiseBean.ResultBean = praiseBean.result
                    // The server reports the resulting state. An action of "0" means the like was
                    // removed, so a shown count of 5 becomes 4. Any other action adds one. The
                    // count is parsed from the TextView text.
                    if (result.action == "0") { //取消点赞
                        praiseView?.isSelected = false
                        tv_subcomment_praise_num.text = ((tv_subcomment_praise_num.text.toString()).toInt() - 1).toString()
                        ToastUtils.showShort(getString(R.string.cancel_dianzan))
                    } else { //点赞成功
                        tv_subcomment_praise_num.text = ((tv_subcomment_praise_num.text.toString()).toInt() + 1).toString()
                        praiseView?.isSelected = true
                        ToastUtils.showShort(getString(R.string.succeed_dianzan))
                    }
                } else ToastUtils.showShort(praiseBean.msg)
            }

            //请求结束时执行
            override fun onFinish() {
                super.onFinish()
                // onFinish runs after both success and error, so the icon is always re-enabled and
                // the dialog closed.
                praiseView?.isClickable = true
                loadingJDialog.dismiss()
            }
        })
    }

    //获取评论
    private fun getComment() {
        val headers = LinkedHashMap<String, String?>()
        // When no user is logged in, the safe call yields null and toString() sends the text
        // "null".
        headers["memberId"] = MyApplication.getUserInfoBean()?.cid.toString()
        headers["siteId"] = MyApplication.getLanguageChinese
        headers["contentId"] = contentId
        headers["replyId"] = mReplyId
        headers["toPage"] = pageNumber.toString()
        headers["pageSize"] = pageSize.toString()
        // Although built as headers, these values are sent as request params.
        OkGo.post<String>(IPConfig.COMMENT_SUB).params(headers).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val commentBean: CommentBean = gson.fromJson(response?.body(), CommentBean::class.java)
                // Only code "1" changes the list. Any other code falls through to the state check
                // below.
                if (commentBean.code == "1") {
                    val result = commentBean.result
                    //判断分类数据返回不，是否是最后一页
                    if (pageNumber == 1) {
                        mPagers.clear()
                        smartRefresh.finishRefresh()
                    } else {
                        // A current page past totalPage means the end was reached. For example,
                        // current 3 with totalPage 2 stops loading and returns without adding
                        // rows.
                        if (result.current.toInt() > result.totalPage.toInt()) {
                            smartRefresh.finishLoadMoreWithNoMoreData()
                            return
                        }
                        smartRefresh.finishLoadMore()
                    }
                    val pages = result.pages
                    val firstComment = result.firstComment
                    //添加数据
                    mPagers.addAll(pages)
                    // firstComment is copied field by field into a PagesBean and placed at index
                    // 0, ahead of the page's replies.
                    if (firstComment != null) {
                        val fristRest = CommentBean.ResultBean.PagesBean().also {
                            it.id = firstComment.id
                            it.memberThumb = firstComment.memberThumb
                            it.comment = firstComment.comment
                            it.isOppose = firstComment.isOppose
                            it.isSupport = firstComment.isSupport
                            it.memberId = firstComment.memberId
                            it.createTime = firstComment.createTime
                            it.replay = firstComment.replay
                            it.memberName = firstComment.memberName
                            it.memberId = firstComment.memberId
                            it.oppose = firstComment.oppose
                            it.support = firstComment.support
                            it.subComments = firstComment.subComments
                            it.subCommentsNum = firstComment.subCommentsNum
                        }
                        mPagers.add(0, fristRest)
                    }
                    // The adapter is handed mPagers again, so it shows the merged list.
                    commentListAdapter.setNewData(mPagers)
                    // An empty list after loading switches the layout to the empty state with the
                    // no-comment text.
                    if (mPagers.size > 0) {
                        showSuccess()
                    } else {
                        showEmpty()
                        mLoadingLayout?.setEmptyText(getString(R.string.zanwu_comment))
                    }
                } else {
                    // On a failed code, rows already loaded stay visible, and the empty state is
                    // shown only when there are none.
                    if (mPagers.size > 0) {
                        showSuccess()
                    } else {
                        showEmpty()
                        mLoadingLayout?.setEmptyText(getString(R.string.zanwu_comment))
                    }
                }
            }

            // A network error shows the error view only if nothing has been loaded yet.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                if (mPagers.size > 0) {
                    showSuccess()
                } else {
                    showError()
                }
            }
        })
    }

    //评论
    fun funComment(mContent: String?) {
        // mContent arrives already URL-encoded by the dialog callbacks.
        val params = LinkedHashMap<String, String?>()
        params["memberId"] = MyApplication.getUserInfoBean()?.cid.toString()
        params["siteId"] = MyApplication.getLanguageChinese
        params["contentId"] = contentId
        params["replyId"] = mReplyId
        params["commentContent"] = mContent
        OkGo.post<String>(IPConfig.COMMENT_PUT).params(params).execute(object : StringCallback() {
            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
                loadingJDialog.show()
            }

            override fun onSuccess(response: Response<String>?) {
                val commentPutBean: CommentPutBean = gson.fromJson(response?.body(), CommentPutBean::class.java)
                // A successful post is signalled by "40001", not the "1" used by the list and like
                // calls. The server message is shown in both branches.
                if (commentPutBean.code == "40001") {
                    val mCommentPutBean = commentPutBean.result
                    // If the server returns no result, only the message is shown and the list is
                    // not touched.
                    if (mCommentPutBean != null) {
                        val pagesBean = CommentBean.ResultBean.PagesBean()
                        pagesBean.comment = mCommentPutBean.comment //评论内容
                        pagesBean.id = mCommentPutBean.id //评论id
                        pagesBean.oppose = mCommentPutBean.oppose//反对数
                        pagesBean.support = mCommentPutBean.support //点赞数
                        pagesBean.memberId = mCommentPutBean.memberId
                        pagesBean.memberName = mCommentPutBean.memberName
                        pagesBean.replay = mCommentPutBean.replay
                        pagesBean.createTime = mCommentPutBean.createTime
                        pagesBean.memberThumb = mCommentPutBean.memberThumb
                        // The new reply is appended at the end of the adapter data, and
                        // showSuccess leaves the empty state if this is the first row.
                        commentListAdapter.addData(pagesBean)
                        showSuccess()
                    }
                    ToastUtils.showShort(commentPutBean.msg)
                } else ToastUtils.showShort(commentPutBean.msg)
            }

            override fun onFinish() {
                super.onFinish()
                // The dialog is dismissed here whether the post succeeded or failed.
                loadingJDialog.dismiss()
            }
        })
    }
}
