// Stand-in for the Kotlin Android Extensions accessors of layout activity_splash (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.drabetro.zett.R

/**
 * Uncached lookup, unlike the plugin.
 */
val Activity.iv_img: ImageView
    get() = findViewById(R.id.iv_img)

val Activity.tv_time: TextView
    get() = findViewById(R.id.tv_time)
