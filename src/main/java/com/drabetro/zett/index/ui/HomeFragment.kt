/*
 * Shows a home screen with a row of column tabs above a ViewPager2 of IndexFragment pages, plus a
 * language toggle and a search entry. initData runs initModule first, which observes the column
 * list from HomeViewModel, requests it, and builds pages at once from cached columns if there are
 * any; initTab then attaches the tab navigator, whose count and titles are read from titleList.
 * When fetched columns differ from the cached ones, the cache is replaced and the pages are
 * rebuilt. Tab clicks and page swipes both update currentPosition and refresh the navigator, so
 * the styled tab follows the page.
 */
package com.drabetro.zett.index.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.databinding.FragmentHomeBinding
import com.drabetro.zett.databinding.LayoutHomeCommonTabWhiteBinding
import com.drabetro.zett.index.adapter.InnerPagerAdapter
import com.drabetro.zett.index.bean.Column
import com.drabetro.zett.index.vm.HomeViewModel
import com.drabetro.zett.search.SearchActivity
import com.drabetro.zett.utils.DensityUtils
import com.drabetro.zett.utils.LanguageManager
import com.drabetro.zett.utils.cache.CacheManager
import com.drabetro.zett.widget.dialog.CommonDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * Index of the selected page. It is set by a default column in initPagerAdapter, by tab clicks
     * and by onPageSelected, and onResume applies it again.
     */
    var currentPosition = 0
    private lateinit var pagerAdapter: InnerPagerAdapter
    /**
     * Starts with one entry, so the navigator reports one tab until initPagerAdapter clears and
     * refills this list. titleListID is filled in step with it.
     */
    private var titleList: ArrayList<String> = arrayListOf("")
    private var titleListID: ArrayList<String> = arrayListOf("")

    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(
            HomeViewModel::class.java
        )
    }

    private var cacheColor = -1
    private var headerColor = -1
    private var curSelectHot = true

    override fun initData() {
        initModule()
        initTab()
    }

    private lateinit var commonNavigator: CommonNavigator

    private fun initTab() {
        binding.ivTranslate.setOnClickListener {
            switchLanguage()
        }
        refreshLanguageResource()
        // The observer is sticky, so an event posted before this fragment existed is still
        // delivered on registration. It also refetches columns so their names come back in the new
        // language.
        LiveEventBus.get<Any>("language_update")
            .observeSticky(this) {
                refreshLanguageResource()
                homeViewModel.getColumnAll()
                CacheManager.get().initConfig()
            }
        binding.tvSearch.setOnClickListener {
            SearchActivity.open(mActivity)
        }

        val mMagicIndicator = binding.magicIndicator
        commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleList.size
            }

            // Each call inflates a new tab layout. notifyDataSetChanged calls this again for every
            // index, which rebuilds each title from the current titleList.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = CommonPagerTitleView(context)
                val tabTitleWhite = LayoutHomeCommonTabWhiteBinding.inflate(layoutInflater)
                colorTransitionPagerTitleView.setContentView(tabTitleWhite.root)
                tabTitleWhite.tabTitle.text = titleList[index]
                // Only the right side is padded, giving 16dp between neighbouring tabs.
                colorTransitionPagerTitleView.setPadding(0, 0, DensityUtils.dip2px(16f), 0)

                colorTransitionPagerTitleView.setOnClickListener {
                    currentPosition = index
                    binding.homeViewPager2.setCurrentItem(index, true)
                    // Rebuilds the titles so the styling follows the new position at once, without
                    // waiting for the page callback.
                    commonNavigator.notifyDataSetChanged()
                }

                colorTransitionPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {

                    // A selected tab differs from a deselected one only in colour, fake bold and
                    // the visible ivTab. The text size is 18sp in both states.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tabTitleWhite.tabTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, 18f
                        )
                        context?.resources?.let {
                            tabTitleWhite.tabTitle.setTextColor(it.getColor(R.color.color_f4ac00))
                        }
                        tabTitleWhite.tabTitle.paint.isFakeBoldText = true
                        tabTitleWhite.ivTab.visibility = View.VISIBLE
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tabTitleWhite.tabTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, 18f
                        )
                        context?.resources?.let {
                            tabTitleWhite.tabTitle.setTextColor(it.getColor(R.color.color_131314))
                        }
                        tabTitleWhite.tabTitle.paint.isFakeBoldText = false
                        tabTitleWhite.ivTab.visibility = View.INVISIBLE
                    }

                    override fun onLeave(
                        index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean
                    ) {
                    }
                })
                return colorTransitionPagerTitleView
            }

            // No indicator is drawn, so title styling and ivTab are the only marks of the selected
            // tab.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        mMagicIndicator.navigator = commonNavigator
    }

    private fun refreshLanguageResource() {
        val language = LanguageManager.getLanguage()
        // The icon depends only on whether the current language is ZH. The search hint is read
        // again so it takes the new locale's string.
        if (language == LanguageManager.LANGUAGE_ZH) {
            binding.ivTranslate.setImageResource(R.drawable.ic_home_la)
        } else {
            binding.ivTranslate.setImageResource(R.drawable.ic_home_la_zh)
        }
        binding.tvSearch.text = resources.getString(R.string.index_search_hint)
    }

    private fun switchLanguage() {
        // The language is read when the dialog opens. Confirming switches ZH to RU and switches
        // any other language to ZH.
        val language = LanguageManager.getLanguage()
        CommonDialog.Builder(mActivity).cancelable(false)
            .content(resources.getString(R.string.switch_to_language))
            .start(resources.getString(R.string.switch_to_ru_button_cancel))
            .end(resources.getString(R.string.switch_to_ru_button_yes)) {
                if (language == LanguageManager.LANGUAGE_ZH) {
                    LanguageManager.setNewLocale(mActivity, LanguageManager.LANGUAGE_RU)
                } else {
                    LanguageManager.setNewLocale(mActivity, LanguageManager.LANGUAGE_ZH)
                }
            }.show()
    }

    private val fragmentList = arrayListOf<Fragment>()

    private fun initPagerAdapter(data: List<Column>?) {
        pagerAdapter = InnerPagerAdapter(
            requireActivity(), fragmentList
        )
        binding.homeViewPager2.adapter = pagerAdapter

        // With state saving off, ViewPager2 does not restore its own position. The current item
        // therefore always comes from currentPosition below.
        binding.homeViewPager2.isSaveEnabled = false
        binding.homeViewPager2.isUserInputEnabled = true
        binding.homeViewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onMyPageSelected(position)
            }
        })
        // The limit equals the column count, so every page stays created. If data is null, the
        // limit is left as it was.
        data?.size?.let { binding.homeViewPager2.offscreenPageLimit = it }

        titleList.clear()
        titleListID.clear()
        fragmentList.clear()
        data?.forEach {
            titleList.add(it.name)
            fragmentList.add(IndexFragment.newInstance(it.id.toString(), it.name ?: "", it.isDefault))
            // Each default column moves currentPosition to its own index. With columns A,
            // B(default), C it becomes 1. If two columns are defaults the later one wins, and if
            // none is, the previous position is kept.
            if (it.isDefault) {
                currentPosition = titleList.size - 1
            }
            titleListID.add(it.id.toString())
        }

        // This runs after the lists are refilled, so the position indexes the new pages. It jumps
        // without animation.
        binding.homeViewPager2.setCurrentItem(currentPosition, false)

        // Raise ViewPager2's inner touch slop so horizontal swipes need a longer drag
        val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        field.isAccessible = true
        val recyclerView: RecyclerView =  field.get(binding.homeViewPager2) as RecyclerView

        val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlop.isAccessible = true
        val value = touchSlop.get(recyclerView) as Int
        // With a 1080px-wide screen the slop becomes 270px, the horizontal drag needed before the
        // pager starts to scroll.
        touchSlop.set(recyclerView, DensityUtils.getScreenWidth() / 4)

    }

    private fun initModule() {
        homeViewModel.columnAllLiveData.observe(this) { data ->
            if (data.code == 0) {
                // An empty or missing list returns early, so any pages already built from the
                // cache stay in place.
                if (data.data.isNullOrEmpty()) {
                    return@observe
                }
                var netData = ""
                for (i in data.data.indices) {
                    // Each column becomes id, name and isDefault followed by a comma; for example
                    // id 3, name News, default true gives "3Newstrue,". Building the cached list
                    // the same way lets one string comparison catch any change in count, order or
                    // field.
                    netData += (data.data[i].id.toString() + data.data[i].name + data.data[i].isDefault + ",")
                }
                var localData = ""
                if (netData.isNotEmpty()) {
                    var j = 0
                    while (j < CacheManager.get().columnCategoryList.size) {
                        val column = CacheManager.get().columnCategoryList[j]
                        localData += (column.id.toString() + column.name + column.isDefault + ",")
                        j++
                    }
                    // Pages are rebuilt only on a difference, so a fetch that matches the cache
                    // leaves the open pages and position untouched.
                    if (netData != localData) {
                        CacheManager.get().columnCategoryList = data.data
                        initPagerAdapter(data.data)
                    }
                }

            }
        }
        homeViewModel.getColumnAll()
        // Cached columns build the pages before the network reply arrives. This runs before
        // initTab has created commonNavigator.
        if (CacheManager.get().columnCategoryList.isNotEmpty()) {
            initPagerAdapter(CacheManager.get().columnCategoryList)
        }

    }


    fun onMyPageSelected(position: Int) {
        currentPosition = position
        // Forwarding the position to the indicator triggers the onSelected and onDeselected
        // callbacks of the tab views.
        binding.magicIndicator.onPageSelected(position)
        // initPagerAdapter can select a page from initModule before initTab has assigned
        // commonNavigator, so the refresh waits until it exists.
        if (this::commonNavigator.isInitialized){
            commonNavigator.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Applies the stored position again so the tab styling matches the page when the fragment
        // returns to the foreground.
        onMyPageSelected(currentPosition)
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment()
    }
}
