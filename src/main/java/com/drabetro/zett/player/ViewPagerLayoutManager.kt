package com.drabetro.zett.player

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Linear layout manager that snaps one full page at a time and tells its listener which page shows. */
class ViewPagerLayoutManager(context: Context?, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    interface OnViewPagerListener {
        fun onInitComplete()
        fun onPageRelease(isNext: Boolean, position: Int)
        fun onPageSelected(position: Int, isBottom: Boolean)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The last scroll step as handed to scrollVerticallyBy or scrollHorizontallyBy. A positive
     * value moves toward later items.
     */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // This fires whenever the attached child is the only one, as on the first layout.
            if (childCount == 1) listener?.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // isNext is true while the last step moved toward later items, and also before any
            // scroll (drift 0).
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Null while no child is laid out; then no page is reported.
            val view = snapHelper.findSnapView(this) ?: return
            val position = getPosition(view)
            // isBottom is true only for the last item.
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The step is recorded before super scrolls, so a page detached during this scroll sees
        // its direction.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
