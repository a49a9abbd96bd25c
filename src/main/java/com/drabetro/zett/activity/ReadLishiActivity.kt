/*
 * Shows the signed-in member's reading history as a paged list, opens an entry's detail page when
 * it is tapped, and clears the whole history from the toolbar button. before() creates the loading
 * dialog, puts the layout into its loading state and wires retry, delete, back and load-more.
 * initData() sets the title, sends the first page request and prepares the list.
 * getCollectionList() posts the paging parameters, and its reply picks the error, empty or success
 * view and decides whether the adapter is replaced or appended to. The load-more listener
 * increments pageNumber before each request, and the reply handler then sets it to the page number
 * the server reports.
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

class ReadLishiActivity : BaseActivity() {
    lateinit var loadingJDialog: LoadingJDialog
    // Starts at 1 and is sent as "toPage". pageSize is sent unchanged with every request.
    private var pageNumber = 1
    private var pageSize = 10
    lateinit var collectionListAdapter: CollectionListAdapter
    private val gson = Gson()
    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this)
        showLoading(loadingLayout)
        loadingLayout.setRetryListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Retry sends the current pageNumber again, so a failed load-more asks for the
                // same page once more.
                showLoading(loadingLayout)
                getCollectionList()
            }
        })
        tv_toolbar_right.text=getString(R.string.shanchu)
        tv_toolbar_right.setOnClickListener {
            //清空浏览历史
            initDelInfo()
        }
        iv_toolbar_left.setOnClickListener { AppManager.getAppManager().finishActivity(this@ReadLishiActivity) }
        refreshLayout.setOnLoadMoreListener {
          pageNumber++
            getCollectionList()
        }
    }

     // Sends site id, member id and type "0" in one post. Only reply code 1 shows the toast and
     // the empty view. Any other code just closes the dialog.
     private fun initDelInfo() {
         loadingJDialog.show()
         val builder = LinkedHashMap<String, String>()
         builder.put("siteId", MyApplication.getLanguageChinese)
         // With no user info, the safe call yields null and toString() turns it into the text
         // "null", which is then sent as memberId.
         builder.put("memberId",MyApplication.getUserInfoBean()?.cid.toString())
         builder.put("type","0")
         OkGo.post<String>(IPConfig.MEMBERDELINFOMATION)
             .params(builder)
             .execute(object : StringCallback() {

                 override fun onSuccess(response: Response<String>?) {
                     if (response != null) {
                         loadingJDialog.dismiss()
                         val fromJson = gson.fromJson(response.body(), HttpResponse::class.java)
                         if (fromJson.code == 1) {
                             ToastUtils.showShort(getString(R.string.shanchu_succeed))
                             // Only the visible state changes here. Items already in the adapter
                             // are not removed.
                             showEmpty();
                         }
                     }

                 }
                 override fun onError(response: Response<String>?) {
                     super.onError(response)
                     loadingJDialog.dismiss()
                 }

             })


     }

     override fun initData() {
     tv_toolbar_title.text= getString(R.string.history);
     getCollectionList()
     rv_list.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(1f), ContextCompat.getColor(this, R.color.line)))
     rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
     collectionListAdapter = CollectionListAdapter(null)
     rv_list.adapter=collectionListAdapter
     collectionListAdapter.setOnItemClickListener(object : OnItemClickListener{
         override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
         // The item is cast to a nullable PagesBean. Every field below is read with a safe call,
         // so a null item gives a bean with null fields.
         val pagesBean = collectionListAdapter.data.get(position) as CollectionListBean.ResultBean.PagesBean?
             val bean=DetailsWebBean()
             bean.contentUrl=pagesBean?.contentUrl;
             bean.contentId=pagesBean?.cid;
             bean.isDigg=(pagesBean?.isDigg)
             bean.isCollection=pagesBean?.isCollection
             bean.isOpenComment=pagesBean?.isOpenComment
             bean.img=pagesBean?.image
             bean.title=pagesBean?.title
             bean.content=pagesBean?.abstarcts
             bean.type=pagesBean?.type
             bean.ecommerceUrl=""
             SysUtils.intentDetailsWebActivity(this@ReadLishiActivity, bean)

         }

     })


    }

    override fun initListener() {
        super.initListener()

    }


    // The layout is named for favorites and history and supplies every view this activity uses.
    override fun getLayoutResID(): Int {
        return R.layout.activity_myfavorites_and_history
    }
     private fun getCollectionList()
     {
         val builder = LinkedHashMap<String, String>()
         builder.put("memberId",MyApplication.getUserInfoBean()?.cid.toString())
         builder.put("siteId",MyApplication.getLanguageChinese);
         builder.put("pageSize",pageSize.toString())
         builder.put("toPage",pageNumber.toString())
         OkGo.post<String>(IPConfig.MEMBERREADHISTORY)
             .params(builder)
             .execute(object : StringCallback() {

                 override fun onSuccess(response: Response<String>?) {

                     // Gson returns null for a null body. current then stays null and the check
                     // below shows the error view.
                     val collectionListBean = gson.fromJson(response?.body(), CollectionListBean::class.java)
                     val totalPage = collectionListBean?.result?.totalPage
                     val current=collectionListBean?.result?.current
                     val pages=collectionListBean?.result?.pages
                     // An error reply or a body without the page fields shows the error view.
                     if (current == null || totalPage == null) {
                         showError()
                         return
                     }
                     // For example, current "1" with an empty pages list shows the empty view.
                     // Page 1 with null pages, or any later page, shows the success view.
                     if(current=="1"&&pages!=null&&pages.size==0)
                         showEmpty()
                     else
                         showSuccess()
                     // A current page beyond totalPage means there is nothing left to show. The
                     // footer is then closed as "no more data" and the adapter is left as it is.
                     // Both fields were checked for null above.
                     if (Integer.parseInt(current!!) > Integer.parseInt(totalPage!!)) {
                         ///加载更多
                         refreshLayout.finishLoadMoreWithNoMoreData()
                     } else {
                         if (current == "1") {

                             // On the first page the list is replaced, which drops any rows left
                             // from an earlier load.
                             collectionListAdapter.setNewData(collectionListBean.result?.pages as MutableList<CollectionListBean.ResultBean.PagesBean>?)
                         } else {
                             // On later pages the rows are appended, and a null pages list adds
                             // nothing.
                             pages?.let { collectionListAdapter.addData(it) }
                         }
                         collectionListAdapter.notifyDataSetChanged()
                        refreshLayout.finishLoadMore()
                     }
                     // Example: a load-more raises pageNumber to 3. If the server replies current
                     // "3", it stays 3. If it replies current "5" with totalPage "4", the footer
                     // closes and the next load-more asks for page 6. A non-numeric current makes
                     // parseInt throw here.
                     pageNumber = Integer.parseInt(current)

                 }
                 override fun onError(response: Response<String>?) {
                     super.onError(response)
                     // The error view replaces the list. The load-more footer is not finished on
                     // this path.
                     showError()
                 }

             })

     }

}
