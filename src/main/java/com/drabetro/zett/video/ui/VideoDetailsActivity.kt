/*
 * Shows one video or stream chosen through the static open helpers: open stores the type and id in
 * companion fields and starts the activity, and onCreate reads them to ask the view model for the
 * matching detail. Each successful response is appended to videoList, which is copied into the
 * arguments of a new VideoDetailsFragment that replaces the container. Back presses go to the
 * player of the current list item before the activity. The lifecycle overrides wrap the base calls
 * with performance tracing hooks.
 */
package com.drabetro.zett.video.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseBindingActivity
import com.drabetro.zett.databinding.ActivityVideoPlayBinding
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.base.Resp
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import com.drabetro.zett.video.vm.VideoDetailViewModel
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine

@QAPMInstrumented
class VideoDetailsActivity : BaseBindingActivity<ActivityVideoPlayBinding>() {

    /**
     * Created on first access in onCreate and scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[VideoDetailViewModel::class.java]
    }

    override fun setTransparentNavigationBar(): Boolean {
        return true
    }

    override fun setStatusBarDark(): Boolean {
        return false
    }

    override fun setPadding(): Boolean {
        return false
    }

    /**
     * Only appended to; the fragment receives a copy, so later additions reach the screen only
     * through a new fragment.
     */
    @JvmField
    val videoList = ArrayList<ResBean>()

    /**
     * These fields are shared across the process rather than carried in the intent: the last open
     * call wins, and onCreate reads whatever they hold when it runs.
     */
    companion object {
        @JvmField
        var videoId = 0
        @JvmField
        var videoType: String? = null

        @JvmStatic
        fun open(context: Context, type: String?, id: Int) {
            videoType = type
            videoId = id
            context.startActivity(Intent(context, VideoDetailsActivity::class.java))
        }

        @JvmStatic
        fun open(context: Context, bean: ResBean) = open(context, bean.type, bean.id)

        /** The activity's own back press, which a player runs once it has handled back itself. */
        @JvmStatic
        fun runPending(activity: VideoDetailsActivity) = activity.superBackPressed()
    }

    /**
     * Skips this class's onBackPressed, so the player is not asked a second time.
     */
    private fun superBackPressed() = super.onBackPressed()

    /**
     * Runs on each successful response, building a new fragment at position 0 that replaces the
     * previous one; commitAllowingStateLoss still commits a response that arrives after state was
     * saved.
     */
    fun showListFragment() {
        // Only a stream in first place unlocks sensor rotation; a video leaves the orientation
        // unchanged.
        if (videoList.isNotEmpty() && videoList[0].type == "STREAM") {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        val listFragment = VideoDetailsFragment()
        val bundle = Bundle()
        bundle.putSerializable("video_list", ArrayList(this.videoList))
        bundle.putInt("current_position", 0)
        listFragment.arguments = bundle
        this.listFragment = listFragment
        listFragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, it, null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Null until the first successful response, so earlier back presses go straight to the base
     * handling.
     */
    private var listFragment: VideoDetailsFragment? = null
    override fun onBackPressed() {
        listFragment?.let {
            // The player handles back first, for example leaving fullscreen, and calls super
            // itself. When no holder exists the activity handles the press at once.
            val holder = it.binding.recyclerView.findViewHolderForLayoutPosition(it.mCurrentPosition) as VideoListHolder?
            if (holder != null) {
                val mediaPlayer = holder.mVideoPlayer.mediaPlayer
                if (mediaPlayer != null) {
                    mediaPlayer.handleBackPressed { super.onBackPressed() }
                    // Returning keeps the press from being handled twice; the base back press runs
                    // only if the player invokes the lambda.
                    return
                }
            }
            super.onBackPressed()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super and ends after all setup in onCreate.
        QAPMTraceEngine.startTracing(VideoDetailsActivity::class.java.name);
        super.onCreate(savedInstanceState)
        ///设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        viewModel.apply {
            getStreamDetailLiveData().observe(this@VideoDetailsActivity, ::onFeedsResultDealWith)
            getVideoDetailData().observe(this@VideoDetailsActivity, ::onFeedResultDealWith)
            // Only a fresh start fetches; after a configuration change the retained view model's
            // LiveData delivers its last value to the new observers instead. An empty or unknown
            // type fetches nothing.
            if (savedInstanceState == null && !videoType.isNullOrEmpty()) {
                when (videoType) {
                    "STREAM" -> {
                        getStreamDetail(videoId)
                    }

                    "VIDEO" -> {
                        getVideoDetail(videoId)
                    }
                }
            }
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, VideoDetailsActivity::class.java.name);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A nonzero code or null data is ignored, so a failed request leaves the screen without a
     * fragment.
     */
    private fun onFeedsResultDealWith(result: Resp<ResBean>) {
        if (result.code == 0 && result.data != null) {
            videoList.add(result.data)
            showListFragment()
        }
    }

    /**
     * Identical to the stream handler, so both response kinds take the same path.
     */
    private fun onFeedResultDealWith(result: Resp<ResBean>) {
        if (result.code == 0 && result.data != null) {
            videoList.add(result.data)
            showListFragment()
        }
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(VideoDetailsActivity::class.java.name);
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(VideoDetailsActivity::class.java.name);
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance()
            .activityStarted(VideoDetailsActivity::class.java.name);
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance()
            .activityStopped(VideoDetailsActivity::class.java.name);
        super.onStop();
    }
}
