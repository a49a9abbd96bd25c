// Stand-in for the Kotlin Android Extensions accessors of layout activity_comment_base2 (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_comment_base2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout
import com.drabetro.zett.R

/**
 * Looked up on every read, where the plugin's accessors cached each view; Activity only, not
 * Fragment.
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

val Activity.ll_comment: LinearLayout
    get() = findViewById(R.id.ll_comment)

val Activity.tv_title_comment: TextView
    get() = findViewById(R.id.tv_title_comment)

val Activity.pinglun_num: TextView
    get() = findViewById(R.id.pinglun_num)

val Activity.loadingLayout: LoadingLayout
    get() = findViewById(R.id.loadingLayout)

val Activity.smartRefresh: SmartRefreshLayout
    get() = findViewById(R.id.smartRefresh)

val Activity.rv_comment: RecyclerView
    get() = findViewById(R.id.rv_comment)

val Activity.tv_bottom_navigation_comment: BLTextView
    get() = findViewById(R.id.tv_bottom_navigation_comment)
