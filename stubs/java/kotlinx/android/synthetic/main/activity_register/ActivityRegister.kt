// Stand-in for the Kotlin Android Extensions accessors of layout activity_register (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import com.allen.library.SuperButton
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

val Activity.spinner_phone_code: Spinner
    get() = findViewById(R.id.spinner_phone_code)

val Activity.et_telephonetnum: EditText
    get() = findViewById(R.id.et_telephonetnum)

val Activity.et_captcha: EditText
    get() = findViewById(R.id.et_captcha)

val Activity.sbtnCaptcha: SuperButton
    get() = findViewById(R.id.sbtnCaptcha)

val Activity.et_password: EditText
    get() = findViewById(R.id.et_password)

val Activity.ll_agreement: LinearLayout
    get() = findViewById(R.id.ll_agreement)

val Activity.cb_agreement: CheckBox
    get() = findViewById(R.id.cb_agreement)

val Activity.tv_title: TextView
    get() = findViewById(R.id.tv_title)

val Activity.sBtnRegister: SuperButton
    get() = findViewById(R.id.sBtnRegister)
