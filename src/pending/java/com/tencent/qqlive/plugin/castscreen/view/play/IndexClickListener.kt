/*
 * Click listener that dispatches on type. Types 0 and 1 pass the index and the view to
 * PlayerDlnaView's second or first speed handlers, casting target to PlayerDlnaView. Any other
 * type treats the index as a home page position.
 */
package com.tencent.qqlive.plugin.castscreen.view.play

import android.view.View
import app.home.ui.HomeFragment
import com.drabetro.zett.databinding.FragmentHomeBinding

/**
 * type = 0 第二倍数
 * type = 1 第一倍数
 * 其他 选中底部第几个
 */
class IndexClickListener(@JvmField val index: Int, @JvmField val type: Int, @JvmField val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        //  分发
        when(this.type){
            0 ->{
                PlayerDlnaView.invokeSpeedClickSecond(target as PlayerDlnaView, index,v)
            }

            1 ->{
                PlayerDlnaView.invokeSpeedClickFirst(target as PlayerDlnaView, index,v)
            }
            else->{
                val index = this.index
                // In this branch the target must be a HomeFragment; a null target throws. The
                // pager scrolls smoothly to the page, and the navigator adapter is refreshed after
                // selectedIndex changes.
                val it = this.target as HomeFragment?
                it!!.selectedIndex = index
                (it.binding as FragmentHomeBinding).homeViewPager2.setCurrentItem(index, true)
                val adapter = it.commonNavigator.adapter
                adapter?.notifyDataSetChanged()
            }
        }

    }

}
