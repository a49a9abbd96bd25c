/*
 * Searches content by title, pages the results into a list, and keeps a list of recent queries for
 * each site in SharedPreferences as JSON. A query from the search button or a history chip goes
 * through getSearchData. That method records the query at the head of the history, hides the
 * keyboard, then calls goJiekouSe to post the page request. Load-more calls goJiekouSe directly,
 * so the history is left alone. toPage and mPagers are shared between the listeners and the
 * response callback: toPage must be reset to 1 before a new query so that a successful response
 * replaces, rather than extends, mPagers. The history is written back to preferences in onPause.
 */
package com.drabetro.zett.activity

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.drabetro.zett.R
import com.drabetro.zett.adapter.HomeAdapter
import com.drabetro.zett.adapter.SearchHistoryAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.DetailsWebBean
import com.drabetro.zett.bean.HomeContentBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.listener.ItemDragHelperCallback
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.RecycleViewDivider
import com.drabetro.zett.utils.SysUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity() {

    // Holds the most recent query first, capped at 10 entries by saveSearchHistory. It is replaced
    // wholesale in initData before flowAdapter is built from it.
    private var historyList: MutableList<String> = mutableListOf()
    lateinit var flowAdapter: SearchHistoryAdapter
    // The page number sent with each request. A value of 1 means a fresh search, whose successful
    // response clears the existing results.
    private var toPage = 1
    private var pageSize = "10"
    private val gson = Gson()
    private val mContext: Context = this
    // Accumulated results shared with homeAdapter. Page 1 clears it and later pages append to it.
    private val mPagers: ArrayList<HomeContentBean.ResultBean.PagesBean> = ArrayList()


    private var homeAdapter: HomeAdapter? = null
    lateinit var loadingJDialog: LoadingJDialog
    private var SEARCH_HISTORY: String = ""


    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this)
    }


    override fun initData() {
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // The history panel shows whenever the keyboard is open or there are no results.
                // The result list shows only when the keyboard is closed and results exist.
                if (mPagers.isEmpty() || height > 0){
                    cl_search_history.visibility = View.VISIBLE
                    refreshLayout.visibility = View.GONE
                }else {
                    cl_search_history.visibility = View.GONE
                    refreshLayout.visibility = View.VISIBLE
                }
            }

        })

        // The preference key depends on whether the site id equals "1002", so each site keeps a
        // separate history.
        SEARCH_HISTORY = if (MyApplication.getLanguageChinese == "1002") "SEARCH_HISTORY_RU" else "SEARCH_HISTORY_CH"
        // The default is the serialized empty list, so a missing key parses to an empty list
        // rather than null.
        val searchJson = SPUtils.getInstance().getString(SEARCH_HISTORY, gson.toJson(historyList))
        if (!searchJson.isNullOrEmpty() && searchJson.isNotEmpty()) {
            val listType = object : TypeToken<List<String>>() {

            }.type
            // This reassignment must stay before the SearchHistoryAdapter is created below, or the
            // adapter would hold the old, discarded list.
            historyList = Gson().fromJson(searchJson, listType)
        }
        val itemDragHelperCallback = ItemDragHelperCallback()
        val touchHelper = ItemTouchHelper(itemDragHelperCallback)
        touchHelper.attachToRecyclerView(rv_search)
        val layoutManager = FlexboxLayoutManager(this)
        rv_search.layoutManager = layoutManager
        //设置主轴排列方式
        layoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        layoutManager.flexWrap = FlexWrap.WRAP
        //设置子项对齐方式
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.recycleChildrenOnDetach = false
        flowAdapter = SearchHistoryAdapter(historyList)
        rv_search.adapter = flowAdapter
        // Tapping a chip resets to page 1, copies the chip text into the box with the cursor at
        // the end, and searches. Because this goes through getSearchData, the chip moves to the
        // front of the history.
        flowAdapter.setOnItemClickListener { adapter, view, position ->
            toPage = 1
            et_history.setText(historyList[position])
            et_history.setSelection(et_history.text.toString().length)
            getSearchData()
        }

        rv_search_result.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        rv_search_result.layoutManager = LinearLayoutManager(mContext)
        rv_search_result.addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(1F), ContextCompat.getColor(mContext, R.color.line)))

        homeAdapter = HomeAdapter(mPagers)

        rv_search_result.adapter = homeAdapter
        // Copies the tapped result's fields into a DetailsWebBean, with an empty e-commerce URL,
        // and opens the details screen.
        homeAdapter?.setOnItemClickListener { adapter, view, position ->
            val pagesBean = mPagers[position]
            val detailsWebBean = DetailsWebBean()
            detailsWebBean.setContentUrl(pagesBean?.contentUrl)
            detailsWebBean.setContentId(pagesBean?.cid)
            detailsWebBean.setIsDigg(pagesBean?.isDigg)
            detailsWebBean.setIsCollection(pagesBean?.isCollection)
            detailsWebBean.setIsOpenComment(pagesBean?.isOpenComment)
            detailsWebBean.setImg(pagesBean?.image)
            detailsWebBean.setTitle(pagesBean?.title)
            detailsWebBean.setContent(pagesBean?.abstarcts)
            detailsWebBean.setType(pagesBean?.type)
            detailsWebBean.setEcommerceUrl("")
            SysUtils.intentDetailsWebActivity(this, detailsWebBean)
        }

        // toPage is incremented before the request. The title is read from the input box when the
        // request is built, so it uses whatever text the box holds at that moment.
        refreshLayout.setOnLoadMoreListener {
            toPage++
            goJiekouSe()
        }

    }

    override fun initListener() {
        super.initListener()
        tv_search.setOnClickListener {
            val searchTitleJson = et_history.text.toString()
            // Blank or whitespace-only input is ignored. Otherwise the untrimmed text is what gets
            // saved and sent.
            if (TextUtils.isEmpty(searchTitleJson.trim())) {
                return@setOnClickListener
            }
            toPage = 1
            et_history.setSelection(et_history.text.toString().length)
            getSearchData()
        }

        et_history.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear icon is visible only while the box holds non-blank text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val toString = s.toString()
                if (TextUtils.isEmpty(toString.trim())) {
                    iv_shanchu.visibility = View.GONE
                } else {
                    iv_shanchu.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        /**
         * 返回按钮
         */
        iv_back.setOnClickListener {
            AppManager.getAppManager().finishActivity(this)
        }
        /**
         * 删除搜索历史
         */
        tv_delete.setOnClickListener {
            // Clears both the stored key and the in-memory list. onPause later writes the
            // now-empty list back under the same key.
            SPUtils.getInstance().remove(SEARCH_HISTORY)
            historyList.clear()
            if (flowAdapter != null) {
                flowAdapter.notifyDataSetChanged()
            }
        }

        /**
         * 删除搜索输入框所有内容
         */
        iv_shanchu.setOnClickListener {
            et_history.setText("")
            et_history.hint = (getString(R.string.search_hint))
        }

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_search_old
    }

    /**
     * 搜索数据
     */
    private fun getSearchData() {
        // History is saved before the request, so the query appears at the front even if the
        // request fails.
        saveSearchHistory()
        KeyboardUtils.hideSoftInput(this@SearchActivity)
        goJiekouSe()
    }

    private fun goJiekouSe() {
        val params = HashMap<String, String>()
        // memberId is sent as an empty string when no user info is available.
        params["memberId"] = if (MyApplication.getUserInfoBean() == null) "" else MyApplication.getUserInfoBean()?.cid.toString()
        params["siteId"] = MyApplication.getLanguageChinese
        params["toPage"] = toPage.toString()
        params["pageSize"] = pageSize
        params["title"] = et_history.text.toString()
        OkGo.post<String>(IPConfig.CONTENTSEARCHTITLE).params(params).execute(object : StringCallback() {
            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
                loadingJDialog.show()
            }

            override fun onSuccess(response: Response<String>?) {
                try {
                    val json = gson.fromJson(response?.body(), HomeContentBean::class.java)
                    val result = json.result
                    // Only code "1" changes the list. Any other code leaves the results as they
                    // were.
                    if (json.code == "1") {
                        // A new search clears the old results and re-enables load-more.
                        if (toPage == 1) {
                            mPagers.clear()
                            refreshLayout.setNoMoreData(false)
                        } else {
                            // For example, if current is 3 and totalPage is 2, load-more is closed
                            // as out of data and nothing is appended.
                            if (result.current.toInt() > result.totalPage.toInt()) {
                                //结束执行数据为空
                                refreshLayout.finishLoadMoreWithNoMoreData()
                                return
                            } else {
                                //结束加载更多
                                refreshLayout.finishLoadMore()
                            }
                        }
                        val pages = result.pages

                        if (pages.size > 0) {
                            mPagers.addAll(pages)
                            // The same mPagers instance is handed to the adapter each time, and
                            // the adapter was already built on it.
                            homeAdapter?.setNewData(mPagers)
                        }

                        // An empty result on page 1 shows the failure layout as the empty view.
                        if (mPagers.isEmpty()) {
                            homeAdapter?.setNewData(null)
                            homeAdapter?.setEmptyView(R.layout.view_rv_failuer)
                        }
                    }
                } catch (e: Exception) {
                    // JSON parse or null-field errors are only logged, and the list keeps its
                    // previous content.
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                // The load-more is marked as failed, while toPage keeps its incremented value.
                refreshLayout.finishLoadMore(false)
                if (mPagers.isEmpty()) {
                    homeAdapter?.setNewData(null)
                    homeAdapter?.setEmptyView(R.layout.view_rv_failuer)
                }
            }

            override fun onFinish() {
                super.onFinish()
                // Runs after success or error: switches to the result list and closes the loading
                // dialog.
                cl_search_history.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE
                loadingJDialog.dismiss()
            }
        })
    }


    // Moves the query to the front without duplicates. For example, re-searching the entry at
    // index 4 removes it and reinserts it at 0, so the size stays the same. A new query on a full
    // list of 10 grows it to 11, and the last entry is dropped.
    private fun saveSearchHistory() {
        val searchTitleJson = et_history.text.toString()
        if (searchTitleJson.isNullOrEmpty() || searchTitleJson.isEmpty()) return
        for (i in 0 until historyList.size) {
            if (searchTitleJson == historyList[i]) {
                historyList.removeAt(i)
                break
            }
        }

        historyList.add(0, searchTitleJson)
        if (historyList.size > 10) {
            historyList.removeAt(historyList.size - 1)
        }
        flowAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // The history is persisted whenever the screen pauses, so changes made during this visit
        // survive the next launch.
        SPUtils.getInstance().put(SEARCH_HISTORY, gson.toJson(historyList).toString())


    }

}
