/*
 * A one-shot 30-second timer that, when it ends, reports a view of the fragment's current item if
 * that position is still inside the list.
 */
package com.drabetro.zett.video.ui

import android.os.CountDownTimer

class ViewCoralTimer(private val fragment: VideoDetailsFragment) : CountDownTimer(30 * 1000L,30 * 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }
    override fun onFinish() {

        if (fragment.mCurrentPosition < fragment.mList.size){
            fragment.viewCoralModel.viewCoral(
                fragment.mList[fragment.mCurrentPosition].data.id,
                fragment.mList[fragment.mCurrentPosition].type
            )
        }
        this.cancel()
    }
}
