/*
 * Pooled record of a sampled main stack and an optional extra stack, with first and last
 * timestamps, a count and a type. Frames come from an ObjectPool created with 50 through obtain2
 * and go back through recycle2. update fills a frame as a first sighting, and isSameStack compares
 * a new sample against the stored stacks element by element.
 */
package com.tencent.qapmsdk

import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.util.RecyclablePool

class StackFrame : RecyclablePool.Recyclable(){
    var type: Int = 0
    var stack: Array<StackTraceElement>? = null
    var extraStack: Array<StackTraceElement>? = null
    var firstTime: Long = 0L
    var lastTime: Long = 0L
    var count: Int = 0

    companion object {
        private val pool = ObjectPool(StackFrame::class.java, 50)


        fun recycle2(frame: StackFrame) {
            try {
                pool.recyclablePool.recycle(frame)
            } catch (e: Exception){
                // A failing recycle, such as a frame returned twice, is only logged.
                Logger.w("QAPM_looper_StackFrame","may be recycler already $e")
            }
        }

        fun obtain2(): StackFrame? {
            // The cast is nullable, so callers must handle a null frame.
            return  pool.recyclablePool.obtain(StackFrame::class.java) as StackFrame?
        }

    }

    override fun reset() {
        firstTime = 0
        lastTime = 0
        count = 0
        type = 0
        stack = null
    }

    fun isSameStack(mainStack: Array<StackTraceElement> , extarStack: Array<StackTraceElement>?): Boolean{
        if (stack == null || stack!!.size != mainStack.size){
           return false
        }
        // Null-aware sizes make a null and a non-null extra stack unequal, while two nulls compare
        // equal and skip the loop.
        if (extraStack?.size != extarStack?.size){
            return false
        }
        if (extraStack != null && extarStack != null) {
            for (i in 0 until extarStack.size){
                if (extraStack!![i] != extarStack[i]){
                    return false
                }
            }
        }

        for (i in 0 until mainStack.size){
            // StackTraceElement equality compares class, method, file and line, so separately
            // captured identical frames match.
            if (stack!![i] != mainStack[i]){
                return  false
            }
        }
        return true

    }

    fun update(type:Int , mainStack: Array<StackTraceElement>,extarStack: Array<StackTraceElement>?){
        this.type = type
        // firstTime and lastTime start equal, and count starts at 1.
        this.firstTime = System.currentTimeMillis()
        this.lastTime = firstTime
        this.count = 1
        this.stack = mainStack
        this.extraStack = extarStack

    }

}
