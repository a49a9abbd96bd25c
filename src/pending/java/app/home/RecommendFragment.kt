/*
 * Home screen section showing up to three live streams in a two-column grid and up to three
 * subjects in a horizontal row that snaps items to the center, each with a link to its full list.
 * initData sizes the title, sets up both lists, registers the refresh listener and starts a
 * refresh, then observes the activity-scoped ContentViewModel. Each result goes to its handler,
 * which trims the list, saves it to MMKV as JSON on success or restores it from there on failure,
 * hides the section title when empty and calls swipeContainer.q().
 */
package app.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.BlurCardAdapter
import app.home.adapter.LiveCardAdapter
import app.home.viewmodel.ContentViewModel
import com.drabetro.zett.base.BaseBindingFragment
import com.drabetro.zett.base.Resp
import com.drabetro.zett.databinding.FragmentRecommendNewestBinding
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.stream.ui.StreamListActivity
import com.drabetro.zett.subject.ui.SubjectListActivity
import com.drabetro.zett.utils.CommonUtils
import com.drabetro.zett.utils.DisplayUtils
import com.drabetro.zett.utils.cache.CacheStore
import com.tencent.mmkv.MMKV
import snap.SnapToCenterHelper

class RecommendFragment :
    BaseBindingFragment<FragmentRecommendNewestBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance;
     * activity!! throws if it is first read before the fragment is attached.
     */
    private val viewModel: ContentViewModel by lazy { ViewModelProvider(activity!!).get(ContentViewModel::class.java) }
    private val streamAdapter by lazy {
        LiveCardAdapter()
    }
    private val subjectAdapter by lazy {
        BlurCardAdapter()
    }

    override fun initData() {
        val lp = binding!!.viewTitle.layoutParams as LinearLayout.LayoutParams
        val statusBarHeight = DisplayUtils.getStatusBarHeight(mActivity)
        // The title grows by the status bar height: for example, 50dp at 3x density is 150px, and
        // with a 72px status bar the total is 222px.
        lp.height = DisplayUtils.dp2px(50f) + statusBarHeight

        val streamLayoutManager = object : GridLayoutManager(mActivity, 2) {}
        streamLayoutManager.setSpanSizeLookup(object :
                GridLayoutManager.SpanSizeLookup() {
                // Every item takes one of the two spans, so each row holds two cards.
                override fun getSpanSize(position: Int): Int = 1
            })
        binding!!.recyclerStream.setLayoutManager(streamLayoutManager)
        binding!!.recyclerStream.setAdapter(streamAdapter)

        SnapToCenterHelper().attachToRecyclerView(binding!!.recyclerSubject)
        binding!!.recyclerSubject.setLayoutManager(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        )
        binding!!.recyclerSubject.setAdapter(subjectAdapter)

        // Pulling, or the autoRefresh call below, asks the view model to reload; the results
        // arrive through the observers registered at the end of this method.
        binding!!.swipeContainer.setOnRefreshListener { viewModel.refresh() }
        binding!!.swipeContainer.setEnableLoadMore(false)
        binding!!.swipeContainer.autoRefresh()

        binding!!.layoutStreamAll.setOnClickListener { v -> onViewClick(v) }
        binding!!.layoutSubjectAll.setOnClickListener { v -> onViewClick(v) }

        viewModel.streamResult.observe(this) { r: Resp? -> this.onStreamLoaded(r) }
        viewModel.subjectResult.observe(this) { r: Resp? -> this.onSubjectLoaded(r) }
    }

    fun onViewClick(v: View) {
        if (v == binding!!.layoutStreamAll) {
            mActivity.startActivity(Intent(mActivity, StreamListActivity::class.java))
            return
        }
        if (v == binding!!.layoutSubjectAll) {
            mActivity.startActivity(Intent(mActivity, SubjectListActivity::class.java))
        }
    }

    // Shows at most three items; falls back to the cached list when the request failed.
    fun onStreamLoaded(resp: Resp?) {
        var list: MutableList<ResDetail?>? = null
        // A null emission throws here, and any nonzero code counts as a failure and takes the
        // cache path.
        if (resp!!.code == 0) {
            list = resp.data as MutableList<ResDetail?>?
            if (list != null && list.size > 3) {
                // subList is a view of the response list; for example, five items keep only
                // indices 0 to 2.
                list = list.subList(0, 3)
            }
            streamAdapter.setList(list)
            CacheStore.getInstance()
            val mmkv = MMKV.mmkvWithID("cache_id_network")
            // Null data clears the cache, so a later failure does not bring back an older list.
            if (list == null) {
                mmkv.remove("cache_key_network_data_recommend_stream")
            } else {
                mmkv.encode(
                    "cache_key_network_data_recommend_stream",
                    CommonUtils.listToJson<ResDetail?>(list)
                )
            }
        } else {
            CacheStore.getInstance()
            val mmkv = MMKV.mmkvWithID("cache_id_network")
            val cacheJson = mmkv.decodeString("cache_key_network_data_recommend_stream")
            // isEmpty is also true for a missing key, so no parse is attempted in that case.
            if (!TextUtils.isEmpty(cacheJson)) {
                list = CommonUtils.fromJsonArray<ResDetail?>(
                    ResDetail::class.java, cacheJson
                )
            }
            // With no usable cache, the adapter keeps whatever it showed before.
            if (list != null) {
                streamAdapter.setList(list)
            }
        }
        // The title hides only when the adapter holds nothing, for example after a failure with
        // neither cached nor earlier data.
        binding!!.layoutStreamTitle.setVisibility(if (streamAdapter.data.size == 0) View.GONE else View.VISIBLE)
        binding!!.swipeContainer.q()
    }

    // Shows at most three items; falls back to the cached list when the request failed.
    fun onSubjectLoaded(resp: Resp?) {
        // Same flow as onStreamLoaded, but with subjectAdapter and its own cache key, so the two
        // sections never overwrite each other's cache.
        var list: MutableList<ResDetail?>? = null
        if ((resp!!.code == 0)) {
            list = resp.data as MutableList<ResDetail?>?
            if (list != null && list.size > 3) {
                list = list.subList(0, 3)
            }
            subjectAdapter.setList(list)
            CacheStore.getInstance()
            val mmkv = MMKV.mmkvWithID("cache_id_network")
            if (list == null) {
                mmkv.remove("cache_key_network_data_recommend_subject")
            } else {
                mmkv.encode(
                    "cache_key_network_data_recommend_subject",
                    CommonUtils.listToJson<ResDetail?>(list)
                )
            }
        } else {
            CacheStore.getInstance()
            val mmkv = MMKV.mmkvWithID("cache_id_network")
            val cacheJson = mmkv.decodeString("cache_key_network_data_recommend_subject")
            if (!TextUtils.isEmpty(cacheJson)) {
                list = CommonUtils.fromJsonArray<ResDetail?>(
                    ResDetail::class.java, cacheJson
                )
            }
            if (list != null) {
                subjectAdapter.setList(list)
            }
        }
        // Visibility follows the adapter's contents rather than the response, so a failed request
        // with cached data still shows the title.
        binding!!.layoutSubjectTitle.setVisibility(if (subjectAdapter.data.size == 0) View.GONE else View.VISIBLE)
        binding!!.swipeContainer.q()
    }
}
