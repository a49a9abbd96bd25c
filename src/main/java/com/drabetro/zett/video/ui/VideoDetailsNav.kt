package com.drabetro.zett.video.ui

import android.content.Context
import android.content.Intent

/** Opens the video or live-stream detail screen for the resource [id] of [type]. */
fun Context.goVideoDetailsActivity(type: String, id: Int) {
    // The arguments go through static fields, not through the intent.
    VideoDetailsActivity.videoType = type
    VideoDetailsActivity.videoId = id
    startActivity(Intent(this, VideoDetailsActivity::class.java))
}
