/*
 * Switches an activity between immersive full screen and normal display while resizing a player
 * view to match. changePlayerContainerSize sets or clears four system UI visibility bits and the
 * window FLAG_FULLSCREEN, then calls changePlayerHeight to resize the view. The view's height
 * before going full screen is kept in a companion-object field, so every instance shares it. If
 * the small-screen path runs before any full-screen switch, the view gets height 0.
 */
package com.tencent.qqlive.svpplayer.datasource

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class CommonSwitchPlayerScreenModeHelper: IPlayerScreenModeChangedCallback {
    /**
     * Saves the measured height before switching to MATCH_PARENT so it can be restored later; a
     * view 600 px tall goes full screen and later returns to exactly 600.
     */
    private fun changePlayerHeight(view: View, isFullScreen: Boolean) {
        val layoutParams = view.layoutParams
        if (isFullScreen) {
            mHeightWhenSmallScreen = view.height
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = mHeightWhenSmallScreen
        }
        view.layoutParams = layoutParams
    }

    override fun changePlayerContainerSize(
        activity: Activity,
        view: View,
        isSmallScreen: Boolean,
    ) {
        // With no window, nothing happens, not even the resize.
        activity.window?.let { window ->
            val decorView = window.decorView

            if (isSmallScreen) {
                val oldVis = decorView.systemUiVisibility
                // ANDing with the inverted mask clears only these four bits and leaves every other
                // visibility bit as it was.
                decorView.systemUiVisibility = oldVis and (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    ).inv()

                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                val oldVis = decorView.systemUiVisibility

                decorView.systemUiVisibility = oldVis or (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // The argument is negated because changePlayerHeight expects a full-screen flag, not a
            // small-screen flag.
            changePlayerHeight(view, !isSmallScreen)
        }
    }

    companion object {
        private var mHeightWhenSmallScreen: Int = 0
    }
}
