/*
 * Lets a listener react when the back action is pressed.
 */
package com.drabetro.zett.video.listener;

public interface BackPressedCallback {

    void onBackPressed();
}
