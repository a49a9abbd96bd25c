/*
 * Shows the signed-in member's own comments as a paged list and opens the detail page of the
 * commented content when a row is tapped. before() sets up the loading layout, the RecyclerView,
 * the adapter and its listeners, and initData() fetches one page from COMMENT_USERPAGE. The
 * load-more listener and the success callback share pageNumber: the listener advances it, and the
 * callback overwrites it with the page the server reports. myCommentListAdapter is lateinit, so
 * before() must have run before any initData() response arrives.
 */
package com.drabetro.zett.activity

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.adapter.MyCommentListAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.DetailsWebBean
import com.drabetro.zett.bean.MyComment3Bean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.SysUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_mycomment.*

class MyCommentActivity : BaseActivity() {
    // Sent as toPage. It starts at 1, load-more adds one, and each parsed response resets it to
    // the server's current page.
    private var pageNumber = 1
    private var pageSize = 10
    lateinit var myCommentListAdapter: MyCommentListAdapter
    private val gson = Gson()
    override fun before() {
        super.before()
        //标题
        tv_toolbar_title.text = getString(R.string.comment)

        showLoading(loadingLayout)
        // A retry asks again for the current pageNumber. After a failed load-more, that is the
        // already incremented page.
        loadingLayout.setRetryListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showLoading(loadingLayout)
                initData()
            }
        })

        //评论列表
        rv_comment_my.layoutManager =
            LinearLayoutManager(this@MyCommentActivity, LinearLayoutManager.VERTICAL, false)
        // Starts with no data. Rows arrive only through setList or addData in initData's callback.
        myCommentListAdapter =
            MyCommentListAdapter(null)
        rv_comment_my.adapter = myCommentListAdapter
        myCommentListAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request. If the request fails, onError leaves the
                // incremented value in place.
                pageNumber = pageNumber + 1
                initData()
            }
        })

        //评论跳转详情
        myCommentListAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Every row in this adapter is a PagesBean. The position indexes the adapter's
                // data directly.
                val listResult = myCommentListAdapter.data[position] as MyComment3Bean.ResultBean.PagesBean

                // content can be null. Each field copied below then becomes null through the safe
                // calls.
                val content=listResult.content

                val bena = DetailsWebBean()
                bena.contentUrl = content?.contentUrl
                bena.contentId = content?.cid
                bena.isDigg = content?.isDigg
                bena.isCollection = content?.isCollection
                bena.isOpenComment = content?.isOpenComment
                bena.img = content?.image
                bena.title = content?.title
                bena.content = content?.abstarcts
                bena.type = content?.type
                bena.ecommerceUrl = ""

                SysUtils.intentDetailsWebActivity(this@MyCommentActivity, bena)
            }

        })
    }

    override fun initData() {
        val mapLanguage = mutableMapOf<String, String>()
        // With no user info, null?.cid.toString() sends the literal text "null" as memberId.
        mapLanguage["memberId"] = MyApplication.getUserInfoBean()?.cid.toString()
        mapLanguage["siteId"] = MyApplication.getLanguageChinese
        mapLanguage["toPage"] = pageNumber.toString()
        mapLanguage["pageSize"] = pageSize.toString()


        OkGo.post<String>(IPConfig.COMMENT_USERPAGE).params(mapLanguage)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // Gson returns null for a null body, which is why every read below uses safe
                    // calls.
                    val gson = gson.fromJson(response?.body(), MyComment3Bean::class.java)
                    val current = gson?.result?.current
                    val totalPage = gson?.result?.totalPage

                    val pages = gson?.result?.pages

                    // The empty view appears only when page 1 is an empty list; for example,
                    // current 1 with pages [] shows the no-comment text. In every other case the
                    // success view is shown, even if the null check below then switches to the
                    // error view.
                    if (current == 1 && pages !=null && pages.isEmpty()) {
                        showEmpty()
                        mLoadingLayout?.setEmptyText(getString(R.string.zanwu_comment))
                    } else {
                        showSuccess()
                    }
                    // A response that lacks current or totalPage, or failed to parse, is shown
                    // as an error.
                    if (current == null || totalPage == null) {
                        showError()
                        return
                    }
                    // Example: current 2 and totalPage 3 appends the rows and keeps load-more
                    // enabled. Current 3 and totalPage 3 appends the rows and calls loadMoreEnd,
                    // so no further pages are requested.
                    if (current < totalPage) {
                        // A null pages list leaves both the rows and the load-more state
                        // unchanged.
                        gson?.result?.pages?.let {
                            if (current == 1) {
                                myCommentListAdapter.setList(it)
                            } else {
                                myCommentListAdapter.addData(it)
                            }
                            myCommentListAdapter.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        gson?.result?.pages?.let {
                            if (current == 1) {
                                myCommentListAdapter.setList(it)
                            } else {
                                myCommentListAdapter.addData(it)
                            }
                            myCommentListAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                    // Stores the server's page number; the load-more listener advances it
                    // before the next request.
                    pageNumber = current
                }

                // A network or HTTP failure shows the error view. Rows already loaded stay in the
                // adapter.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    showError()
                }

            })
    }

    override fun initListener() {
        super.initListener()
        //返回
        iv_toolbar_left.setOnClickListener {
            AppManager.getAppManager().finishActivity(this@MyCommentActivity)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_mycomment
    }
}
