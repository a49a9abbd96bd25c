/*
 * Multi-type, load-more list of resource entries, where each entry's type string picks one of
 * several registered item providers. One provider instance per kind is kept; some receive the
 * search flag at creation. List-mode and edit-mode changes are forwarded to those providers, and
 * edit changes also rebind every row.
 */
package com.drabetro.zett.index.adapter.fall

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabetro.zett.app.ResType
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.utils.TLog

class FallAdapter constructor(val isSearch: Boolean = false) :
    BaseProviderMultiAdapter<ResBean>(), LoadMoreModule {

    private var editable = false

    private val TAG = this.javaClass.simpleName

    private val articleProvider = ArticleProvider()
    private val videoProvider = VideoProvider()
    private val streamProvider = StreamProvider(isSearch)
    private val subjectProvider = SubjectProvider(isSearch)
    private val audioProvider = AudioProvider()
    private val collectionProvider = CollectionProvider()
    private val qaProvider = QaProvider(isSearch)
    private val quizProvider = QuizProvider(isSearch)
    private val h5Provider = H5Provider()

    init {
        addItemProvider(articleProvider)
        addItemProvider(videoProvider)
        addItemProvider(streamProvider)
        addItemProvider(subjectProvider)
        addItemProvider(audioProvider)
        addItemProvider(collectionProvider)
        addItemProvider(qaProvider)
        addItemProvider(h5Provider)
        addItemProvider(quizProvider)
    }

    /**
     * Turns the type string into its ResType ordinal, which picks the provider with that item
     * type. For example, a type naming the second constant gives 1. An unknown name makes valueOf
     * throw, and that is logged.
     */
    override fun getItemType(data: List<ResBean>, position: Int): Int {
        try {
            return ResType.valueOf(data[position].type).ordinal
        } catch (e: Exception) {
            TLog.e(TAG, "define ResType pos=$position ${data[position].type}")
        }
        // Unknown types fall back to the first item type
        return 0
    }

    override fun setList(list: Collection<ResBean>?) {
        super.setList(list)
    }

    /**
     * Only sets provider flags and does not call notifyDataSetChanged, unlike editable(Boolean),
     * so rows already bound are not redrawn by this call.
     */
    fun switch(switchListMode: Boolean) {
        articleProvider.setSwitchMode(switchListMode)
        videoProvider.setSwitchMode(switchListMode)
        streamProvider.switchMode = switchListMode
        subjectProvider.switchMode = switchListMode
        audioProvider.setSwitchMode(switchListMode)
        collectionProvider.setSwitchMode(switchListMode)
        qaProvider.switchMode = switchListMode
        h5Provider.setSwitchMode(switchListMode)
    }

    /**
     * The adapter keeps its own copy of the flag for the getter below. notifyDataSetChanged then
     * rebinds every row so that the providers apply the new value.
     */
    fun editable(editable: Boolean) {
        this.editable = editable
        articleProvider.setEditable(editable)
        videoProvider.setEditable(editable)
        streamProvider.editable = editable
        subjectProvider.editable = editable
        audioProvider.setEditable(editable)
        collectionProvider.setEditable(editable)
        qaProvider.editable = editable
        h5Provider.setEditable(editable)
        notifyDataSetChanged()
    }

    fun editable(): Boolean {
        return editable
    }
}
