// Stand-in for the Kotlin Android Extensions accessors of layout activity_images (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_images

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.drabetro.zett.weight.FloatViewPager
import com.noober.background.view.BLTextView
import com.drabetro.zett.R

/**
 * Looked up on every read, where the plugin's accessors cached each view; defined on Activity
 * only, not Fragment.
 */
val Activity.ll_toolbar_2: RelativeLayout
    get() = findViewById(R.id.ll_toolbar_2)

val Activity.iv_toolbar_left: ImageView
    get() = findViewById(R.id.iv_toolbar_left)

val Activity.tv_toolbar_title: TextView
    get() = findViewById(R.id.tv_toolbar_title)

val Activity.tv_toolbar_right: TextView
    get() = findViewById(R.id.tv_toolbar_right)

val Activity.iv_toolbar_right: ImageView
    get() = findViewById(R.id.iv_toolbar_right)

val Activity.viewPager: FloatViewPager
    get() = findViewById(R.id.viewPager)

val Activity.yf_bottom_layout: LinearLayout
    get() = findViewById(R.id.yf_bottom_layout)

val Activity.tv_gallery_num: TextView
    get() = findViewById(R.id.tv_gallery_num)

val Activity.tv_gallery_content: TextView
    get() = findViewById(R.id.tv_gallery_content)

val Activity.ll_bottom_navigation: LinearLayout
    get() = findViewById(R.id.ll_bottom_navigation)

val Activity.tv_bottom_navigation_comment: BLTextView
    get() = findViewById(R.id.tv_bottom_navigation_comment)

val Activity.iv_bottom_navigation_comment_list: ImageView
    get() = findViewById(R.id.iv_bottom_navigation_comment_list)

val Activity.iv_bottom_navigation_collection: ImageView
    get() = findViewById(R.id.iv_bottom_navigation_collection)

val Activity.iv_bottom_navigation_praise: ImageView
    get() = findViewById(R.id.iv_bottom_navigation_praise)

val Activity.iv_bottom_navigation_share: ImageView
    get() = findViewById(R.id.iv_bottom_navigation_share)
