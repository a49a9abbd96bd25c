/*
 * Shows a panel dialog listing streams through whatever adapter it is given, in a vertical list.
 * On construction it inflates its layout, pins the window to a fixed width and full height at the
 * end edge, hides the system bars in immersive mode, and then attaches the adapter.
 */
package com.drabetro.zett.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogStreamMultipleListBinding
import com.drabetro.zett.ktx.dp
import com.drabetro.zett.widget.dialog.adapter.MultipleDialogStreamListAdapter

class StreamMultipleListDialog(val mContext: Context, val mMultipleDSLAdapter: MultipleDialogStreamListAdapter, theme: Int = R.style.dialog_slide_right) : Dialog(mContext, theme) {


    /**
     * Inflation is deferred until setContentView in init first reads the binding, and uses the
     * dialog's own layoutInflater.
     */
    private val binding: DialogStreamMultipleListBinding by lazy {
        DialogStreamMultipleListBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        window?.attributes?.width = 354f.dp.toInt()
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        // END places the panel against the trailing edge, which is the right side in left-to-right
        // layouts.
        window?.attributes?.gravity = Gravity.END
        var decorView = window?.decorView
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        binding.recyclerDialogMultipleList.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mMultipleDSLAdapter
        }
    }

}
