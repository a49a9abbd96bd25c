// Stand-in for the Kotlin Android Extensions accessors of layout activity_login2 (the compiler plugin that generated
// them was removed from Kotlin): one property a view, looked up by its id.
package kotlinx.android.synthetic.main.activity_login2

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.allen.library.SuperButton
import com.drabetro.zett.R

/**
 * Looked up on every read; the plugin's accessors cached each view per activity.
 */
val Activity.iv_title_back: ImageView
    get() = findViewById(R.id.iv_title_back)

val Activity.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)

val Activity.spinner_phone_code: Spinner
    get() = findViewById(R.id.spinner_phone_code)

val Activity.et_username: EditText
    get() = findViewById(R.id.et_username)

val Activity.et_captcha: EditText
    get() = findViewById(R.id.et_captcha)

val Activity.sBtnCaptcha: SuperButton
    get() = findViewById(R.id.sBtnCaptcha)

val Activity.sBtnSignIn: SuperButton
    get() = findViewById(R.id.sBtnSignIn)

val Activity.sBtnSwitch: SuperButton
    get() = findViewById(R.id.sBtnSwitch)

val Activity.tv_forget_pwd: TextView
    get() = findViewById(R.id.tv_forget_pwd)

val Activity.tv_sign_up: TextView
    get() = findViewById(R.id.tv_sign_up)

val Activity.iv_other_sign_in_left: ImageView
    get() = findViewById(R.id.iv_other_sign_in_left)

val Activity.iv_other_sign_in_center: ImageView
    get() = findViewById(R.id.iv_other_sign_in_center)

val Activity.iv_other_sign_in_right: ImageView
    get() = findViewById(R.id.iv_other_sign_in_right)
