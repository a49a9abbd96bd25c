/*
 * Gesture callbacks for one list item. A double tap runs a mode 1 LikeAction through AccessGate's
 * check. A confirmed single tap either toggles playback through the adapter or forwards the click
 * to the stream item view.
 */
package app.video.list

import access.AccessGate
import android.view.GestureDetector
import android.view.MotionEvent
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.video.adapter.VideoListAdapter.VideoListHolder
import kotlin.jvm.internal.Ref

/**
 * 双击与单击交互处理器。
 *
 * 负责在列表项上识别：
 * 1) DoubleTap -> 触发点赞；
 * 2) SingleTapConfirmed -> VIDEO 类型交由列表处理，其他类型切换控制层 UI。
 */
class DoubleTapHandler( private val holder: VideoListHolder,private  val owner: VideoListAdapter, private val detailRef: Ref.ObjectRef<Any>,private val bean: ResBean) : GestureDetector.OnDoubleTapListener
{
    override fun onDoubleTap(e: MotionEvent): Boolean {
        AccessGate.runWithCheck(owner.context,true,LikeAction(holder, detailRef, owner, bean,1))
        // Every callback returns false, so none reports the gesture as consumed.
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (holder.mResType == "VIDEO") {
            owner.togglePlay(holder)
        } else {
            holder.streamItemView.onClickPlayer()
        }
        return  false
    }
}
