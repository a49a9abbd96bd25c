/*
 * Shows the channels for the id passed in the intent extras as a three-column grid, with
 * drag-to-reorder and an edit-mode toggle button. before() sets up the toolbar and registers with
 * EventBus, and onDestroy unregisters. initData builds the whole list. It picks one of two helper
 * and adapter pairs based on MyApplication.getLanguageChinese, loads the channels, and wires up
 * the span lookup and the button. A matching String event on the main thread reruns initData,
 * which builds a fresh adapter and a new button listener.
 */
package com.drabetro.zett.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.drabetro.zett.R
import com.drabetro.zett.adapter.ChannelAdapter2
import com.drabetro.zett.adapter.ChannelAdapterRu2
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.db.ChannelChinaHelper
import com.drabetro.zett.db.ChannelRuHelper
import com.drabetro.zett.listener.ItemDragHelperCallback
import kotlinx.android.synthetic.main.activity_channel.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelActivity : BaseActivity() {

    override fun before() {
        super.before()
        // Registering lets onMessageEvent receive posts. onDestroy must unregister, or the default
        // bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this)
        tv_toolbar_title.text = getString(R.string.activity_channel_setting_title)
        iv_toolbar_left.setOnClickListener { finish() }
    }

    /**
     * Set only inside the button listener, and always copied from the adapter's isEditMode first,
     * so the adapter holds the real edit state.
     */
    var isEdit: Boolean = false
    override fun getLayoutResID(): Int {
        return R.layout.activity_channel
    }

    override fun initData() {
        // A missing extras bundle or key gives an empty id, which is passed unchanged to the
        // helper lookup.
        val id = (intent.extras?.get("channelId") ?: "").toString()
        val gridLayoutManager = GridLayoutManager(this, 3)
        recy.layoutManager = gridLayoutManager
        //利用ItemTouchHelper和Callback帮助实现拖拽交换
        val callback = ItemDragHelperCallback()
        val helper = ItemTouchHelper(callback)
        // The same helper is also passed to the adapter constructor below.
        helper.attachToRecyclerView(recy)
        // Only the helper and adapter classes differ between the branches. The span rule and
        // button wiring are the same in both.
        if (MyApplication.getLanguageChinese == "1002"){
            val chat = ChannelRuHelper.getsInstance().findChannelRuInfo(id, false)
            val channelAdapter = ChannelAdapterRu2(this, helper, chat, id)
            // Grid has 3 spans, so TYPE_MY and TYPE_OTHER items take one cell (three per row) and
            // every other type fills a whole row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (channelAdapter.getItemViewType(position)) {
                        ChannelAdapterRu2.TYPE_MY, ChannelAdapterRu2.TYPE_OTHER -> {
                            return 1
                        }
                        else -> {
                            return 3
                        }
                    }
                }

            }
            recy.adapter = channelAdapter
            // Each run of initData replaces this listener, so the button always drives the newest
            // adapter.
            btn_channel.setOnClickListener {
                // Reading the adapter's state, rather than the last click, keeps the toggle in
                // step with the adapter.
                isEdit = channelAdapter.isEditMode
                if (isEdit) {
                    isEdit = false
                    channelAdapter.cancelEditMode(recy)
                    btn_channel.text = getString(R.string.activity_channel_setting_manager)
                } else {
                    isEdit = true
                    channelAdapter.startEditMode(recy)
                    btn_channel.text = getString(R.string.activity_channel_setting_finish)
                }
            }
        }else{
            val chat = ChannelChinaHelper.getsInstance().findChannelInfo(id, false)
            val channelAdapter = ChannelAdapter2(this, helper, chat, id)
            // Same rule as the other branch: TYPE_MY and TYPE_OTHER take one of three cells, and
            // any other type takes a full row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (channelAdapter.getItemViewType(position)) {
                        ChannelAdapter2.TYPE_MY, ChannelAdapter2.TYPE_OTHER -> {
                            return 1
                        }
                        else -> {
                            return 3
                        }
                    }
                }
            }
            recy.adapter = channelAdapter
            btn_channel.setOnClickListener {
                isEdit = channelAdapter.isEditMode
                if (isEdit) {
                    isEdit = false
                    channelAdapter.cancelEditMode(recy)
                    btn_channel.text = getString(R.string.activity_channel_setting_manager)
                } else {
                    isEdit = true
                    channelAdapter.startEditMode(recy)
                    btn_channel.text = getString(R.string.activity_channel_setting_finish)
                }
            }
        }

    }

    /**
     * Changes only the label, not the edit mode. The null check covers the case where the
     * synthetic lookup finds no button view.
     */
    fun onBtnChannelText(){
        if (btn_channel != null){
            btn_channel.text = getString(R.string.activity_channel_setting_finish)
        }
    }

    /**
     * Runs on the main thread because initData touches views. Only this exact literal triggers a
     * reload, and any other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "刷新Channel"){
            initData()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
