/*
 * Shows the home screen as a swipeable pager of content columns with a matching row of tab titles,
 * plus a language toggle and a search entry. Column lists arrive from the cache and from
 * IndexViewModel.columnResult. Both go through updateColumns, which rebuilds titles, columnIds and
 * the pager adapter, then asks the navigator to redraw. Page changes flow from the ViewPager2
 * callback into onPageSelected, which records selectedIndex and moves the indicator, and onResume
 * replays that index. updateColumns can run before initData assigns commonNavigator, which is why
 * each use of it is checked with isInitialized.
 */
package app.home.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentHomeBinding
import com.drabetro.zett.index.bean.Column
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.utils.LanguageUtils
import com.drabetro.zett.utils.ResourceUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.jeremyliao.liveeventbus.LiveEventBus
import navigator.ScrollLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import pager.HomePagerAdapter
import pageradapter.NavigatorAdapter
import app.content.viewmodel.IndexViewModel

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {
    /**
     * Assigned near the end of initData, after the first updateColumns calls, so other methods
     * test isInitialized before using it.
     */
    lateinit var commonNavigator: ScrollLayout
    /**
     * Index of the page last selected. updateColumns sets it to the default column, and onResume
     * replays it.
     */
    var selectedIndex = 0
    var columns: List<Column> = emptyList()

    /**
     * Each list starts with one empty entry, so until columns arrive the navigator reports one
     * blank tab. titles and columnIds stay index-aligned with columns.
     */
    val titles = arrayListOf("")
    val columnIds = arrayListOf("")

    val viewModel: IndexViewModel by lazy { ViewModelProvider(this)[IndexViewModel::class.java] }

    override fun initData() {
        // Each emitted list goes through updateColumns, which ignores null or empty lists and
        // leaves the current tabs in place.
        viewModel.columnResult.observe(this) { updateColumns(it) }
        // Re-emit the current request value so the columns are loaded again
        viewModel.columnRequest.value = viewModel.columnRequest.value
        // Cached columns fill the tabs at once. A later result from the view model replaces them
        // with a fresh adapter.
        if (CacheStore.getColumns().isNotEmpty()) {
            updateColumns(CacheStore.getColumns())
        }
        binding.ivTranslate.setOnClickListener {
            LanguageUtils.toggleTargetLanguage(requireActivity())
        }
        refreshLanguageUi()
        // observeSticky also delivers the last posted event on subscription, so the labels can
        // refresh a second time right after the direct call above.
        LiveEventBus.get<Any>("language_update").observeSticky(this) {
            refreshLanguageUi()
        }
        binding.tvSearch.setOnClickListener {
            GlobalValue.MAIN_NAVIGATOR.navigation()
        }
        val indicator = binding.magicIndicator
        commonNavigator = ScrollLayout(requireActivity()).apply {
            adapter = object : NavigatorAdapter() {
                override fun getCount(): Int {
                    // Reads titles live, so calling notifyDataSetChanged after updateColumns is
                    // enough to show new tab names.
                    return titles.size
                }

                override fun getTitleView(context: Context?, index: Int): CommonPagerTitleView {
                    val titleView = CommonPagerTitleView(context)
                    // Inflated with no parent and wrapped in a CommonPagerTitleView, which becomes
                    // the tab.
                    val pagerTitleView = LayoutInflater.from(context).inflate(R.layout.item_navigator_title, null)
                    pagerTitleView.findViewById<TextView>(R.id.tv_title).text = titles[index]
                    titleView.setContentView(pagerTitleView)
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed 18dp lineWidth rather than at
                        // the title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = ResourceUtils.dp2px(4f).toFloat()
                        lineWidth = ResourceUtils.dp2px(18f).toFloat()
                        roundRadius = ResourceUtils.dp2px(6f).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(1.6f)
                        yOffset = ResourceUtils.dp2px(3f).toFloat()
                        setColors(requireActivity().getColor(R.color.colorPrimary))
                    }
                }

            }
        }
        indicator.navigator = commonNavigator
    }

    fun updateColumns(columns: List<Column>?) {
        // Null or empty input returns early, so the previous tabs, pages and selectedIndex remain.
        if (columns.isNullOrEmpty()) return
        this.columns = columns
        titles.clear()
        columnIds.clear()
        var position = 0
        columns.forEach {
            titles.add(it.name ?: "")
            columnIds.add(it.id.toString())
            // The last column flagged isDefault wins, and with none flagged the first page is
            // used. For [A, B(default), C], position becomes 1.
            if (it.isDefault) position = titles.size - 1
        }
        selectedIndex = position
        // A new adapter is built on every call and receives the same list stored in columns.
        binding.homeViewPager2.adapter = HomePagerAdapter(requireActivity()).apply {
            this.columns = this@HomeFragment.columns
        }
        binding.homeViewPager2.apply {
            // With saving off, the pager keeps no position of its own across recreation, and the
            // page comes from setCurrentItem below.
            isSaveEnabled = false
            isUserInputEnabled = true
            // Forwards swipes and programmatic page changes to onPageSelected, so the indicator
            // and selectedIndex follow the pager.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@HomeFragment.onPageSelected(position)
                }
            })
            offscreenPageLimit = 1
        }
        // Jumps without animation, and the callback registered above reports the change to
        // onPageSelected.
        binding.homeViewPager2.setCurrentItem(position, false)
        // Reads the pager's inner RecyclerView and its private touch-slop field through
        // reflection, so both fields must exist under these names.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField[binding.homeViewPager2] as RecyclerView
        // The replacement slop is a quarter of the screen width, for example 270 px on a 1080 px
        // screen, so a drag must travel that far before the pager starts paging.
        val mTouchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        mTouchSlopField.isAccessible = true
        val mTouchSlop = mTouchSlopField[recyclerView] as Int
        //反射操作，滑动ViewPage2频率优化
        mTouchSlopField[recyclerView] = DisplayUtils.screenWidth / 4
        // Guards against the first call from initData, which happens before commonNavigator is
        // assigned.
        if (::commonNavigator.isInitialized) {
            commonNavigator.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays the stored index so the indicator matches the pager when the fragment becomes
        // visible again.
        onPageSelected(selectedIndex)
    }

    fun onPageSelected(selectedIndex: Int) {
        this@HomeFragment.selectedIndex = selectedIndex
        // Moves the indicator line, and the navigator refresh that follows rebuilds the title
        // views.
        binding.magicIndicator.onPageSelected(selectedIndex)
        if (::commonNavigator.isInitialized) {
            commonNavigator.adapter?.notifyDataSetChanged()
        }
    }

    fun refreshLanguageUi() {
        val currentTag = LanguageUtils.getCurrentLanguage()
        // Only an exact CHINESE_TAG match selects the first icon, and every other language gets
        // the second.
        val isChinese = currentTag == LanguageUtils.CHINESE_TAG
        if (isChinese) {
            binding.ivTranslate.setImageResource(2131230991)
        } else {
            binding.ivTranslate.setImageResource(2131230992)
        }
        // Reloaded here so the search hint follows the language after a toggle.
        binding.tvSearch.text = resources.getString(R.string.hint_search)
    }

}
