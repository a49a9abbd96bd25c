// Stand-in for the Kotlin Android Extensions accessors of layout activity_myfavorites_and_history (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_myfavorites_and_history

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ezy.ui.layout.LoadingLayout
import com.drabetro.zett.R

/**
 * Looked up on every read; the plugin's accessors cached views.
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

val Activity.loadingLayout: LoadingLayout
    get() = findViewById(R.id.loadingLayout)

val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

val Activity.rv_list: RecyclerView
    get() = findViewById(R.id.rv_list)
