/*
 * Runs a three-way currency converter between yuan, ruble and dollar amount fields, shown above a
 * list of recommended news items. initData builds the list, then sends two POST requests that
 * share one params map: one fills the list, the other fills six rate strings that start at "0", so
 * every conversion gives 0 until the rate response sets that pair. When an amount field gains
 * focus, all watchers are removed, the three fields are cleared, and one watcher is attached to
 * the focused field. Only edits there drive the other two fields, so writing into them cannot
 * start a loop. Tapping a news item copies its fields into a DetailsWebBean and opens the detail
 * screen.
 */
package com.drabetro.zett.activity

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.drabetro.zett.R
import com.drabetro.zett.adapter.ExchangeRateAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.DetailsWebBean
import com.drabetro.zett.bean.ExchageRateBodyBean
import com.drabetro.zett.bean.RecomendNewsBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.RecycleViewDivider
import com.drabetro.zett.utils.SysUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import ezy.ui.layout.LoadingLayout
import java.text.DecimalFormat

class ExchangeRateActivity : BaseActivity() {

    /**
     * Created by initAdapter, which initData runs first; initListener and the news callback both
     * use it, so any access before initAdapter runs throws UninitializedPropertyAccessException.
     */
    private lateinit var recomendNewsAdapter: ExchangeRateAdapter

    /**
     * Empty list given to the adapter at creation; the news response replaces the contents through
     * setList.
     */
    private var dataList: List<RecomendNewsBean.ResultBean.PagesBean> = ArrayList()
    /**
     * Watchers currently attached to the amount fields; after any focus handler runs it holds
     * exactly one.
     */
    private val watcherListeners = ArrayList<ClassOfTextWatcher>()

    /**
     * 人民币
     */
    private var CNY_USD = "0"
    private var CNY_RUB = "0"

    /**
     * 卢布
     */
    private var RUB_CNY = "0"
    private var RUB_USD = "0"

    /**
     * 美元
     */
    private var USD_CNY = "0"
    private var USD_RUB = "0"

    override fun getLayoutResID(): Int {
        return R.layout.exchangerate
    }

    private val gson = Gson()

    override fun initData() {
        // 初始化资讯列表
        initAdapter()

        // 初始化Toolbar
        val toolbar_title = findViewById<TextView>(R.id.tv_toolbar_title)
        toolbar_title.text = getString(R.string.exchangerage)

        // 人民币输入框光标移到末尾
        val tv_china_money = findViewById<EditText>(R.id.tv_china_money)
        // Puts the cursor after any text already in the yuan field.
        tv_china_money.setSelection(findViewById<EditText>(R.id.tv_china_money).text.length)

        // 初始化资讯
        val params = HashMap<String, String>()
        params["siteId"] = MyApplication.getLanguageChinese
        val userInfoBean = MyApplication.userInfoBean
        // With no userInfoBean the safe call yields null, and null.toString() sends the literal
        // text "null" as memberId.
        params["memberId"] = userInfoBean?.cid.toString()
        OkGo.post<String>(IPConfig.CONTENTRECOMMEND)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Gson returns null for a null body, which the null check below guards
                        // against.
                        val recomendNewsBean = gson.fromJson(response?.body(), RecomendNewsBean::class.java)
                        if (recomendNewsBean?.result != null) {
                            // Either response can take the page out of the loading state shown by
                            // before(); the first successful one with a result does so.
                            showSuccess()
                            recomendNewsBean.result?.apply {
                                pages?.let { recomendNewsAdapter
                                        .setList(it) }
                            }
                        }
                    }
                })

        // 初始化汇率
        OkGo.post<String>(IPConfig.EXCHAGERATE)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val exchangerateBean = gson.fromJson(response?.body(), ExchageRateBodyBean::class.java)
                        // An empty or missing rate list leaves all six rates at their previous
                        // values.
                        if (exchangerateBean?.result != null&& exchangerateBean.result.size>0) {
                            showSuccess()
                            exchangerateBean.result!!.forEach {
                                // The key joins the two currency codes, e.g. fromname "USD" and
                                // toname "RUB" give "USDRUB". Pairs not listed are ignored, and a
                                // repeated pair keeps the last rate in the list.
                                when (it.fromname + it.toname) {
                                    // 人民币对卢布
                                    "CNYRUB" -> {
                                        CNY_RUB = it.rate
                                    }
                                    // 人民币对美元
                                    "CNYUSD" -> {
                                        CNY_USD = it.rate
                                    }
                                    // 卢布对人民币
                                    "RUBCNY" -> {
                                        RUB_CNY = it.rate
                                    }

                                    // 卢布对美元
                                    "RUBUSD" -> {
                                        RUB_USD = it.rate
                                    }
                                    // 美元对人民币
                                    "USDCNY" -> {
                                        USD_CNY = it.rate
                                    }
                                    // 美元对卢布
                                    "USDRUB" -> {
                                        USD_RUB = it.rate
                                    }
                                }

                            }
                        }
                    }
                })

    }

    /**
     * Adds the back button, the news item click, and the three focus handlers that choose which
     * amount field drives the conversion.
     */
    override fun initListener() {

        //初始化Toolbar 返回按钮
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { AppManager.getAppManager().finishActivity(this@ExchangeRateActivity) }

        //设置推荐资讯列表的点击事件
        recomendNewsAdapter.setOnItemClickListener { adapter, view, position ->
            // 跳转详情
            val pagesBean = adapter.getItem(position) as RecomendNewsBean.ResultBean.PagesBean
            val detailsWebBean = DetailsWebBean()
            detailsWebBean.contentUrl = pagesBean.contentUrl
            detailsWebBean.contentId = pagesBean.cid
            detailsWebBean.isDigg = pagesBean.isDigg
            detailsWebBean.isCollection = pagesBean.isCollection
            detailsWebBean.isOpenComment = pagesBean.isOpenComment
            detailsWebBean.img = pagesBean.image
            detailsWebBean.title = pagesBean.title
            detailsWebBean.content = pagesBean.abstarcts
            detailsWebBean.type = pagesBean.type
            detailsWebBean.ecommerceUrl = ""

            // SysUtils opens the detail screen from the filled bean.
            SysUtils.intentDetailsWebActivity(this@ExchangeRateActivity, detailsWebBean)
        }

        // 货币转换的交互监听事件
        findViewById<EditText>(R.id.tv_china_money).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 重置
                for (listener in watcherListeners) {
                    // Each old watcher is removed from all three fields because the list does not
                    // record which field it was on; removing a watcher that is not attached has no
                    // effect.
                    findViewById<EditText>(R.id.tv_us_money).removeTextChangedListener(listener)
                    findViewById<EditText>(R.id.tv_ru_money).removeTextChangedListener(listener)
                    findViewById<EditText>(R.id.tv_china_money).removeTextChangedListener(listener)
                }
                watcherListeners.clear()

                // Watchers are removed before the fields are cleared, so clearing cannot set off a
                // conversion from the old watcher.
                findViewById<EditText>(R.id.tv_us_money).setText("")
                findViewById<EditText>(R.id.tv_china_money).setText("")
                findViewById<EditText>(R.id.tv_ru_money).setText("")

                // The watcher keeps the focused field, and afterTextChanged uses that field's id
                // to choose the conversion direction.
                val watcher = ClassOfTextWatcher(findViewById<EditText>(R.id.tv_china_money))
                findViewById<EditText>(R.id.tv_china_money).addTextChangedListener(watcher)
                watcherListeners.add(watcher)
            }
        }

        // Same reset as for the yuan field, but the ruble field becomes the source.
        findViewById<EditText>(R.id.tv_ru_money).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 重置
                for (listener in watcherListeners) {
                    findViewById<EditText>(R.id.tv_us_money).removeTextChangedListener(listener)
                    findViewById<EditText>(R.id.tv_china_money).removeTextChangedListener(listener)
                    findViewById<EditText>(R.id.tv_ru_money).removeTextChangedListener(listener)
                }
                watcherListeners.clear()

                findViewById<EditText>(R.id.tv_us_money).setText("")
                findViewById<EditText>(R.id.tv_china_money).setText("")
                findViewById<EditText>(R.id.tv_ru_money).setText("")

                val watcher = ClassOfTextWatcher(findViewById<EditText>(R.id.tv_ru_money))
                findViewById<EditText>(R.id.tv_ru_money).addTextChangedListener(watcher)
                watcherListeners.add(watcher)
            }
        }

        // Same reset again, with the dollar field as the source.
        findViewById<EditText>(R.id.tv_us_money).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 重置
                for (listener in watcherListeners) {
                    findViewById<EditText>(R.id.tv_china_money).removeTextChangedListener(listener)
                    findViewById<EditText>(R.id.tv_ru_money).removeTextChangedListener(listener)
                    findViewById<EditText>(R.id.tv_us_money).removeTextChangedListener(listener)
                }
                watcherListeners.clear()

                findViewById<EditText>(R.id.tv_us_money).setText("")
                findViewById<EditText>(R.id.tv_china_money).setText("")
                findViewById<EditText>(R.id.tv_ru_money).setText("")

                val watcher = ClassOfTextWatcher(findViewById<EditText>(R.id.tv_us_money))
                findViewById<EditText>(R.id.tv_us_money).addTextChangedListener(watcher)
                watcherListeners.add(watcher)
            }
        }

    }

    override fun before() {
        super.before()
        // Wraps the activity in a LoadingLayout and shows loading until a response calls
        // showSuccess.
        showLoading(LoadingLayout.wrap(this))

    }

    private fun initAdapter() {
        // Adds a 1dp divider in the line color between news rows.
        findViewById<RecyclerView>(R.id.rl_recommend_news).addItemDecoration(
                RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, com.blankj.utilcode.util.SizeUtils.dp2px(1f), ContextCompat.getColor(this, R.color.line)))
        findViewById<RecyclerView>(R.id.rl_recommend_news).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recomendNewsAdapter = ExchangeRateAdapter(dataList)
        findViewById<RecyclerView>(R.id.rl_recommend_news).adapter = recomendNewsAdapter
    }

    /**
     * Inner class so it can read the activity's rate fields and call findViewById.
     */
    private inner class ClassOfTextWatcher(view: View) : TextWatcher {
        private var view: TextView? = null

        init {
            if (view !is TextView)
                // Only TextViews are accepted; every caller passes one of the three EditTexts.
                throw ClassCastException("view must be an instance Of TextView")
            this.view = view as TextView
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        /**
         * Multiplies the typed amount by the two rates for its source field and writes the results
         * into the other fields. For example, "100" typed in yuan with CNY_RUB "12.5" gives 1250,
         * and "#.##" shows it as "1250". A result such as 13.799999 rounds to "13.8", because the
         * format keeps at most two decimals and drops trailing zeros.
         */
        override fun afterTextChanged(editable: Editable) {
            val result = editable.toString()
            val df = DecimalFormat("#.##")
            // Text that is not a number, such as a lone "-", leaves the other two fields showing
            // their last values.
            if (result.toDoubleOrNull() != null)
                when (this.view!!.id) {

                    // 人民币
                    R.id.tv_china_money -> {
                        // 转换卢布
                        findViewById<EditText>(R.id.tv_ru_money).setText(df.format(result.toDouble() * CNY_RUB.toDouble()))
                        // 转换美元
                        findViewById<EditText>(R.id.tv_us_money).setText(df.format(result.toDouble() * CNY_USD.toDouble()))
                    }


                // 卢布
                    R.id.tv_ru_money -> {
                        // 转换人民币
                        findViewById<EditText>(R.id.tv_china_money).setText(df.format(result.toDouble() * RUB_CNY.toDouble()))
                        // 转换美元
                        findViewById<EditText>(R.id.tv_us_money).setText(df.format(result.toDouble() * RUB_USD.toDouble()))
                    }


                // 美元
                    R.id.tv_us_money -> {
                        // 转换人民币
                        findViewById<EditText>(R.id.tv_china_money).setText(df.format(result.toDouble() * USD_CNY.toDouble()))
                        // 转换卢布
                        findViewById<EditText>(R.id.tv_ru_money).setText(df.format(result.toDouble() * USD_RUB.toDouble()))
                    }

                }

        }
    }


}
