@file:JvmName("TTKTXKt")
@file:JvmMultifileClass

package com.drabetro.zett.ktx

import android.content.res.Resources
import android.util.TypedValue
import android.widget.ImageView
import android.view.View
import com.bumptech.glide.Glide
import com.drabetro.zett.R
import com.drabetro.zett.app.ResType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A JSON string as a request body; the interceptors encrypt it before it is sent.
 */
fun String.toRequestBodyJSON(): RequestBody =
    toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

/** dp to px. */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Loads a cover with the placeholder of its type, shown while loading and on failure.
 */
fun ImageView.loadWithPlace(url: String?, type: ResType = ResType.ARTICLE) {
    val place = when (type) {
        // Video and stream covers share one placeholder; every other type, ARTICLE by default,
        // gets the other.
        ResType.VIDEO, ResType.STREAM -> R.drawable.img_placeholder
        else -> R.drawable.img_place_holder_fall
    }
    // The placeholder is also the error image, so a failing url still shows the type's
    // placeholder.
    Glide.with(this).load(url).placeholder(place).error(place).into(this)
}

/**
 * Gives the view the cover's aspect ratio at its laid-out width, before the image arrives.
 * Nothing changes without both sizes.
 */
fun ImageView.adjustSize(width: Int?, height: Int?) {
    if (width == null || height == null || width <= 0 || height <= 0) return
    // The new height is width times the cover's ratio in integer maths. For example, a 1080 px
    // wide view with a 1920x1080 cover gets 1080*1080/1920 = 607.
    val resize = { view: View ->
        val params = view.layoutParams
        val newHeight = view.width * height / width
        if (params.height != newHeight) {
            // Only a changed height is written back, since assigning layoutParams requests another
            // layout pass.
            params.height = newHeight
            view.layoutParams = params
        }
    }
    // Before the first layout, or with a layout pending, the width is 0 or stale, so the resize
    // waits for the next layout.
    if (isLaidOut && !isLayoutRequested) {
        resize(this)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                // The listener is removed first so it runs once; the resize causes a further
                // layout that would otherwise call it again.
                v.removeOnLayoutChangeListener(this)
                resize(v)
            }
        })
    }
}
