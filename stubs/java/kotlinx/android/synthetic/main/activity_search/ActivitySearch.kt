// Stand-in for the Kotlin Android Extensions accessors of layout activity_search (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.drabetro.zett.R

/**
 * Looked up on every read; the plugin's accessors cached views.
 */
val Activity.iv_back: ImageView
    get() = findViewById(R.id.iv_back)

val Activity.et_history: EditText
    get() = findViewById(R.id.et_history)

val Activity.iv_shanchu: ImageView
    get() = findViewById(R.id.iv_shanchu)

val Activity.tv_search: TextView
    get() = findViewById(R.id.tv_search)

val Activity.cl_search_history: LinearLayout
    get() = findViewById(R.id.cl_search_history)

val Activity.tv_delete: TextView
    get() = findViewById(R.id.tv_delete)

val Activity.rv_search: RecyclerView
    get() = findViewById(R.id.rv_search)

val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById(R.id.refreshLayout)

val Activity.rv_search_result: RecyclerView
    get() = findViewById(R.id.rv_search_result)
