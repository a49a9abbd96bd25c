/*
 * Bottom sheet that shows avatar choices in a four-column grid and reports the one picked. Callers
 * chain setData and callback, then show. show pushes the stored list into the adapter, so a list
 * set after show only appears on the next show. Tapping a cell passes its position and bean to the
 * callback and closes the dialog.
 */
package com.drabetro.zett.mine.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.drabetro.zett.R
import com.drabetro.zett.databinding.DialogSelectAvatarLayoutBinding
import com.drabetro.zett.mine.adapter.SelectAvatarAdapter
import com.drabetro.zett.mine.bean.AvatarBean
import android.app.Dialog

class SelectAvatarDialog(private val mContext: Context) : Dialog(mContext, R.style.dialog_bottom) {
    private var mAvatarList: List<AvatarBean>? = null
    private var mCallback: ((Int, AvatarBean) -> Unit)? = null

    private val binding by lazy { DialogSelectAvatarLayoutBinding.inflate(layoutInflater) }
    private val adapter by lazy { SelectAvatarAdapter() }

    init {
        setContentView(binding.root)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.gravity = Gravity.BOTTOM

        binding.rvAvatar.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvAvatar.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            mCallback?.invoke(position, adapter.data[position])
            this.dismiss()
        }

        binding.tvCancelDialog.setOnClickListener {
            this.dismiss()
        }
    }

    override fun show() {
        adapter.setList(mAvatarList)
        super.show()
    }

    fun setData(avatarList: List<AvatarBean>, echo: String? = ""): SelectAvatarDialog {
        mAvatarList = avatarList
        // Marks every bean whose avatar equals echo as selected. A null or empty echo marks
        // nothing, and select flags already set on the beans are not cleared.
        if (echo != null && echo.isNotEmpty()) {
            mAvatarList?.forEach { item ->
                if (item.avatar == echo) {
                    item.isSelect = true
                }
            }
        }
        return this
    }

    fun callback(cb: (Int, AvatarBean) -> Unit): SelectAvatarDialog {
        mCallback = cb
        return this
    }
}
