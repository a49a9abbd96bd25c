/*
 * Shows the member's collected items in a list and opens a detail page for a tapped item. before()
 * creates the delete dialog, the retry handler and the back button. initData() sets the title,
 * starts the first-page request, and then installs the divider, the layout manager, the adapter
 * and the click handler. getCollectionList() parses CollectionListBean, where current and
 * totalPage arrive as strings and are converted with toInt: page 1 replaces the rows and later
 * pages are appended. initDelInfo() posts a delete request of type "1", shows the loading dialog
 * while it runs, and closes the screen when the server answers with code 1.
 */
package com.drabetro.zett.activity

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabetro.zett.R
import com.drabetro.zett.adapter.CollectionListAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.CollectionListBean
import com.drabetro.zett.bean.DetailsWebBean
import com.drabetro.zett.bean.HttpResponse
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.RecycleViewDivider
import com.drabetro.zett.utils.SysUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_myfavorites_and_history.*

class MyFavoritesAndHistoryActivity : BaseActivity(), OnLoadMoreListener {
    // Created in before(), so initDelInfo depends on before() having run first.
    lateinit var loadingJDialog: LoadingJDialog
    lateinit var collectionListAdapter: CollectionListAdapter
    // Sent as toPage, and replaced by the server's current page after each response that carries
    // both page fields.
    private var pageNumber = 1
    private var pageSize = 10
    private val gson = Gson()


    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this@MyFavoritesAndHistoryActivity)
        showLoading(loadingLayout)
        // A retry reruns the whole of initData, not only the request.
        loadingLayout.setRetryListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showLoading(loadingLayout)
                initData()
            }
        })

        iv_toolbar_left.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AppManager.getAppManager().finishActivity(this@MyFavoritesAndHistoryActivity)
            }
        })
    }


    // Sends siteId, memberId and type "1". On code 1 it shows a success toast and finishes the
    // activity; any other code only dismisses the dialog and keeps the screen open.
    private fun initDelInfo() {

        loadingJDialog.show()

        val map = mutableMapOf<String, String>()
        map["siteId"] = MyApplication.getLanguageChinese
        // With no user info, the literal text "null" is sent as memberId.
        map["memberId"] = MyApplication.getUserInfoBean()?.cid.toString()
        map["type"] = "1"


        OkGo.post<String>(IPConfig.MEMBERDELINFOMATION)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // The dialog is dismissed here only when a response object is present.
                    if (response != null) {
                        loadingJDialog.dismiss()
                        val loginDataInfo = gson.fromJson(
                            response.body(),
                            HttpResponse::class.java
                        )
                        // Code 1 is the only success value checked; other codes give the user no
                        // message.
                        if (loginDataInfo.code == 1) {
                            ToastUtils.showShort(getString(R.string.shanchu_succeed))
                            finish()
                        }
                    }
                }//end fun

                // On failure the error view is shown and the dialog is closed, so it does not stay
                // on screen.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    showError()
                    loadingJDialog.dismiss()
                }
            })
    }


    override fun initData() {
        tv_toolbar_title.text = getString(R.string.collection)

        // The request is asynchronous. Its rows are applied later through the adapter created
        // below.
        getCollectionList()


        // The divider is 1 dp tall and uses the line colour resource.
        rv_list.addItemDecoration(
            RecycleViewDivider(
                this@MyFavoritesAndHistoryActivity,
                LinearLayoutManager.HORIZONTAL,
                SizeUtils.dp2px(1F),
                ContextCompat.getColor(this@MyFavoritesAndHistoryActivity, R.color.line)
            )
        )

        rv_list.layoutManager =
            LinearLayoutManager(this@MyFavoritesAndHistoryActivity, LinearLayoutManager.VERTICAL, false)
        // Starts with no data. getCollectionList's callback fills it.
        collectionListAdapter =
            CollectionListAdapter(null)
        rv_list.adapter = collectionListAdapter
        collectionListAdapter.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast is nullable, so a null row yields a bean with null fields rather than
                // failing here.
                val listResult = collectionListAdapter.data[position] as CollectionListBean.ResultBean.PagesBean?

                val bean = DetailsWebBean()
                bean.contentUrl = listResult?.contentUrl
                bean.contentId = listResult?.cid
                bean.isDigg = listResult?.isDigg
                bean.isCollection = listResult?.isCollection
                bean.isOpenComment = listResult?.isOpenComment
                bean.img = listResult?.image
                bean.title = listResult?.title
                bean.content = listResult?.abstarcts
                bean.type = listResult?.type
                bean.ecommerceUrl = ""

                SysUtils.intentDetailsWebActivity(this@MyFavoritesAndHistoryActivity, bean)

            }

        })

    }

    override fun onLoadMore() {
        TODO("not implemented")
    }

    // Fetches one page of collected items for the current member and language site, sized by
    // pageSize and numbered by pageNumber.
    private fun getCollectionList() {
        val mapLanguage = mutableMapOf<String, String>()
        mapLanguage["memberId"] = MyApplication.getUserInfoBean()?.cid.toString()
        mapLanguage["siteId"] = MyApplication.getLanguageChinese
        mapLanguage["pageSize"] = pageSize.toString()
        mapLanguage["toPage"] = pageNumber.toString()




        OkGo.post<String>(IPConfig.COLLECTION_PAGE).params(mapLanguage)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // Gson returns null for a null body, so every read below uses safe calls.
                    val gson = gson.fromJson(response?.body(), CollectionListBean::class.java)
                    val current = gson?.result?.current
                    val totalPage = gson?.result?.totalPage
                    val pages = gson?.result?.pages

                    // current is text, so the first-page test compares with "1". An empty first
                    // page shows the empty view; everything else shows the success view.
                    if (current == "1" && pages !=null && pages.isEmpty()) {
                        showEmpty()
                    } else {
                        showSuccess()
                    }

                    // If either page field is missing or empty, the rows and pageNumber stay
                    // unchanged, and only the view chosen above applies.
                    if (!current.isNullOrEmpty() && !totalPage.isNullOrEmpty()) {
                        // Example: "2" and "5" appends the rows and keeps load-more enabled. "5"
                        // and "5" appends the rows and calls loadMoreEnd.
                        if (current.toInt() < totalPage.toInt()) {
                            gson?.result?.pages?.let {
                                if (current == "1") {
                                    collectionListAdapter.setList(it)
                                } else {
                                    collectionListAdapter.addData(it)
                                }
                                collectionListAdapter.loadMoreModule.loadMoreComplete()
                            }
                        } else {
                            gson?.result?.pages?.let {
                                if (current == "1") {
                                    collectionListAdapter.setList(it)
                                } else {
                                    collectionListAdapter.addData(it)
                                }
                                collectionListAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                        // Stores the server's page so the next request uses it as toPage.
                        pageNumber = current.toInt()
                    }
                }

                // A network or HTTP failure switches to the error view. The retry button then
                // reruns initData.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    showError()
                }
            })
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_myfavorites_and_history
    }
}
