/*
 * Bottom sheet that lists strings vertically and reports the tapped index. Callers chain setList,
 * setTitle and callback before showing. setList hands the strings straight to the adapter. Tapping
 * a row passes its position to the callback and dismisses the dialog.
 */
package com.drabetro.zett.mine.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogSelectListLayoutBinding
import com.drabetro.zett.mine.adapter.SelectItemAdapter

class SelectItemDialog(mContext: Context) : Dialog(mContext, R.style.dialog_bottom) {
    private val binding by lazy { DialogSelectListLayoutBinding.inflate(layoutInflater) }
    private val selectItemAdapter = SelectItemAdapter()

    init {
        setContentView(binding.root)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM

        binding.rvShowSelect.layoutManager = LinearLayoutManager(mContext)
        binding.rvShowSelect.adapter = selectItemAdapter
        selectItemAdapter.setOnItemClickListener { _, _, position ->
            callback?.invoke(position)
            this.dismiss()
        }
        binding.tvCancelDialog.setOnClickListener {
            this.dismiss()
        }
    }

    fun setList(list: Collection<String>): SelectItemDialog {
        selectItemAdapter.setList(list)
        return this
    }

    fun setTitle(title: String): SelectItemDialog {
        binding.tvTitleDialog.text = title
        // An empty title hides both the title text and its divider line; any other title shows
        // both.
        binding.tvTitleDialog.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.viewTitleLine.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    /**
     * Initialized after init runs, which works because the item listener reads it only at click
     * time.
     */
    private var callback: ((Int) -> Unit)? = null

    fun callback(cb: (Int) -> Unit): SelectItemDialog {
        callback = cb
        return this
    }
}
