/*
 * Resets an account password by phone number, reusing the registration layout. The user picks a
 * dialing code from a spinner, requests an SMS code, then submits phone, SMS code and new password
 * to the password-update endpoint. The selected dialing code is held in `code`, set by the spinner
 * listener and read by both click handlers to check the number's length. Both requests share one
 * loading dialog, shown when a request starts and dismissed when it finishes, so `before()` must
 * create it before any button can be tapped.
 */
package com.drabetro.zett.activity

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.HttpResponse
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.utils.AppManager
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

import kotlinx.android.synthetic.main.activity_register.*

class UpdatePhoneActivity : BaseActivity() {

    // Created in before(); both request callbacks show it in onStart and dismiss it in onFinish,
    // so it is never touched earlier.
    lateinit var loadingJDialog: LoadingJDialog
    val gson = Gson()
    var adapter: ArrayAdapter<String>? = null
    // Empty until the spinner reports a selection; an empty value fails the "+86" test, so the
    // number is then expected to have 10 digits.
    var code = ""

    override fun before() {
        super.before()

        loadingJDialog = LoadingJDialog(this)
        iv_toolbar_left.setOnClickListener { AppManager.getAppManager().finishActivity(this) }

        // The register layout's agreement row does not apply to a password reset, so it is hidden.
        ll_agreement.visibility = View.GONE
    }

    override fun getLayoutResID(): Int {
        setStatusBarColor(R.color.colorWhite)

        return R.layout.activity_register
    }

    override fun initData() {
        ll_toolbar_2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))

        val name = intent.getStringExtra("name")
        // Falls back to the forget-password title when the "name" extra is missing or empty.
        if (TextUtils.isEmpty(name)) tv_toolbar_title.text = resources.getString(R.string.forget_password) else tv_toolbar_title.text = name

        // The site id picks the dialing-code list; "1002" selects phone_code_ru, matching the "RU"
        // zone that sendCode sends for the same id.
        val stringArray = if (MyApplication.getLanguageChinese == "1002") resources.getStringArray(R.array.phone_code_ru) else resources.getStringArray(R.array.phone_code)

        adapter = ArrayAdapter(this, R.layout.bg_spinner, stringArray)
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner_phone_code.adapter = adapter
    }

    override fun initListener() {
        super.initListener()

        sBtnRegister.text = getString(R.string.pwd_update)

        sbtnCaptcha.setOnClickListener {
            // "+86" numbers have 11 digits, every other country code 10
            if (et_telephonetnum.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.phone_number_not_empty))
                return@setOnClickListener
            } else if (code == "+86" && et_telephonetnum.text.toString().length != 11) {
                ToastUtils.showShort(getString(R.string.zhengque_phone))
                return@setOnClickListener
            } else if (code != "+86" && et_telephonetnum.text.toString().length != 10) {
                ToastUtils.showShort(getString(R.string.zhengque_phone))
                return@setOnClickListener
            }

            // Disabled before the request so repeated taps cannot send several SMS requests;
            // sendCode re-enables it on a failure code, on a network error, or when the countdown
            // ends.
            sbtnCaptcha.isClickable = false

            sendCode()
        }

        spinner_phone_code.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val result = adapter?.getItem(position)

                code = result!!
                // Caps typed input at the length the checks expect, e.g. choosing "+86" allows 11
                // characters and any other entry allows 10.
                if (result == "+86") et_telephonetnum.filters = arrayOf(InputFilter.LengthFilter(11)) else et_telephonetnum.filters = arrayOf(InputFilter.LengthFilter(10))
            }
        }

        // Checks run in order and stop at the first failure, so only one toast shows, e.g. an
        // empty SMS code is reported even if the password is also empty.
        sBtnRegister.setOnClickListener {
            if (et_telephonetnum.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.phone_number_not_empty))
                return@setOnClickListener
            } else if (et_captcha.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.code_empty))
                return@setOnClickListener
            } else if (et_password.text.toString().isEmpty()) {
                ToastUtils.showShort(getString(R.string.pwd_empty))
                return@setOnClickListener

            } else if (code == "+86" && et_telephonetnum.text.toString().length != 11) {
                ToastUtils.showShort(getString(R.string.zhengque_phone))
                return@setOnClickListener
            } else if (code != "+86" && et_telephonetnum.text.toString().length != 10) {
                ToastUtils.showShort(getString(R.string.zhengque_phone))
                return@setOnClickListener
            }

            // A linked map keeps the form fields in insertion order.
            val params: MutableMap<String, String> = linkedMapOf()
            params["siteId"] = MyApplication.getLanguageChinese


            params["phone"] = et_telephonetnum.text.toString().trim()

            params["code"] = et_captcha.text.toString().trim()

            params["password"] = et_password.text.toString().trim()

            OkGo.post<String>(IPConfig.MEMBERUPDATEPASSWORD)
                .params(params)
                .execute(object : StringCallback() {

                    override fun onStart(request: Request<String, out Request<out Any, out Request<*, *>>>?) {
                        super.onStart(request)

                        loadingJDialog.show()
                    }

                    override fun onSuccess(response: Response<String>?) {
                        val httpResponse = gson.fromJson(response?.body(), HttpResponse::class.java)
                        // A response code of 1 means success and closes the screen; any other code
                        // leaves the form filled in and shows the server's message.
                        if (httpResponse.code == 1) {
                            finish()
                        } else {
                            ToastUtils.showShort(httpResponse.msg)
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()

                        loadingJDialog.dismiss()
                    }
                })

        }
    }

    private fun sendCode() {
        val params: MutableMap<String, String> = linkedMapOf()
        params["siteId"] = MyApplication.getLanguageChinese

        // The zone follows the same site-id test used to choose the dialing-code list.
        if (MyApplication.getLanguageChinese == "1002") params["zone"] = "RU" else params["zone"] = "CN"

        params["action"] = "3"

        params["phone"] = et_telephonetnum.text.toString().trim()


        OkGo.post<String>(IPConfig.SENDSMS)
            .params(params)
            .execute(object : StringCallback() {

                override fun onStart(request: Request<String, out Request<out Any, out Request<*, *>>>?) {
                    super.onStart(request)

                    loadingJDialog.show()
                }

                override fun onSuccess(response: Response<String>?) {
                    val httpResponse = gson.fromJson(response?.body(), HttpResponse::class.java)
                    if (httpResponse.code == 1) {

                        // Runs for 60000 ms with a tick every 1000 ms; the button stays
                        // unclickable until onFinish restores its text and clickability.
                        object : CountDownTimer(1000 * 60, 1000) {

                            override fun onFinish() {
                                sbtnCaptcha.isClickable = true
                                sbtnCaptcha.text = getString(R.string.send_code)
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                // Integer division truncates the remaining time, e.g. 42500 ms
                                // shows as "42s" followed by the resend text.
                                sbtnCaptcha.text = "${millisUntilFinished / 1000}s${getString(R.string.send_code_chongxin)}"
                            }
                        }.start()

                    } else {
                        // A rejected request re-enables the button at once, so the user can retry
                        // without waiting for a countdown.
                        sbtnCaptcha.isClickable = true

                        ToastUtils.showShort(httpResponse.msg)
                    }
                }

                // A network error only re-enables the button and shows no toast; onFinish still
                // dismisses the dialog.
                override fun onError(response: Response<String>?) {
                    super.onError(response)

                    sbtnCaptcha.isClickable = true
                }

                override fun onFinish() {
                    super.onFinish()

                    loadingJDialog.dismiss()
                }
            })

    }
}
