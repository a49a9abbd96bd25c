/*
 * Drives a phone-number sign-up screen: it builds a tappable agreement line, fills a country-code
 * spinner, validates input and posts an SMS-code request and a registration request through OkGo.
 * The spinner listener writes the chosen entry into the shared code field, and both button
 * handlers read it to decide whether the number must be 11 or 10 characters long. The captcha
 * button is made unclickable before sendCode runs and becomes clickable again only when that
 * request fails or its 60-second countdown ends. Both requests show loadingJDialog in onStart and
 * dismiss it in onFinish, so the dialog created in before must exist by then.
 */
package com.drabetro.zett.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import android.text.InputFilter
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.HttpResponse
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.dialog.LoadingJDialog
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.utils.MacUtils
import com.drabetro.zett.utils.MobileInfoUtil
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

import java.util.LinkedHashMap

import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.backgroundColor

class RegisterActivity : BaseActivity() {

    /**
     * Shared parser for both server replies; each body is read as HttpResponse, where code 1 is
     * treated as success and any other code shows msg in a toast.
     */
    val gson = Gson()
    /**
     * Last entry picked in the spinner; it stays empty until onItemSelected runs, and while empty
     * both length checks take the 10-character branch.
     */
    var code = ""
    /**
     * Assigned in before; a request callback touching it before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingJDialog: LoadingJDialog
    /**
     * Built in initData and read back in onItemSelected to turn a spinner position into its code
     * string.
     */
    var adapter: ArrayAdapter<String>?=null
    override fun getLayoutResID(): Int {
        // Sets the status bar colour as a side effect before returning the layout id.
        setStatusBarColor(R.color.colorWhite)
        return R.layout.activity_register
    }

    override fun before() {
        super.before()
        loadingJDialog = LoadingJDialog(this)
        // Builds tv_title from plain text and two clickable segments; with SpanUtils each
        // setClickSpan applies to the text appended just before it, so the dialog_info_1 and
        // dialog_info_3 pieces are the links.
        SpanUtils.with(tv_title)
                .append(getString(R.string.I_have_agreed))
                .append(getString(R.string.dialog_info_1))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                        // The URL passed to WebViewActivity depends on whether getLanguageChinese
                        // equals "1002": the _PN constant then, the _ZN constant otherwise.
                        if (MyApplication.getLanguageChinese == "1002") {
                            intent.putExtra("url", IPConfig.YONGHUFUWUXIEYI_PN)
                        } else {
                            intent.putExtra("url", IPConfig.YONGHUFUWUXIEYI_ZN)
                        }

                        startActivity(intent)
                    }

                    // Recolours the link text with a fixed hex colour and removes the underline
                    // ClickableSpan draws by default.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#acc9ea")
                        ds.isUnderlineText = false
                    }
                })
                .append(getString(R.string.dialog_info_2))
                .append(getString(R.string.dialog_info_3))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)

                        // Same "1002" check as the first link, choosing between the two
                        // YINSIZHENGCE constants.
                        if (MyApplication.getLanguageChinese == "1002") {
                            intent.putExtra("url", IPConfig.YINSIZHENGCE_PN)
                        } else {
                            intent.putExtra("url", IPConfig.YINSIZHENGCE_ZN)
                        }


                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#acc9ea")

                        ds.isUnderlineText = false
                    }
                })
                .create()
        // Without LinkMovementMethod the spans would draw but taps would not reach onClick; the
        // highlight colour sets how a pressed link is tinted.
        tv_title.movementMethod = LinkMovementMethod.getInstance()
        tv_title.highlightColor = Color.parseColor("#ffffff")

    }

    override fun initData() {
        ll_toolbar_2.backgroundColor = ContextCompat.getColor(this, R.color.colorWhite)
        tv_toolbar_title.text = tv_toolbar_title.resources.getString(R.string.sign_up)
        iv_toolbar_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppManager.appManager.finishActivity(this@RegisterActivity)
            }
        })

        // The spinner list comes from one of two string arrays, chosen by the same "1002" check
        // used for the links and the request zone.
        val phoneCodes: Array<String>
        if (MyApplication.getLanguageChinese == "1002") {
            phoneCodes = this.resources.getStringArray(R.array.phone_code_ru)
        } else {
            phoneCodes = this.resources.getStringArray(R.array.phone_code)

        }
        // bg_spinner styles the closed spinner, while the platform dropdown item styles the open
        // list.
        adapter =  ArrayAdapter(this, R.layout.bg_spinner,
                phoneCodes)
        adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_phone_code.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        spinner_phone_code.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Each selection stores the code and replaces the phone field's filters with one
            // length limit: "+86" allows 11 characters, any other entry 10. Text already typed
            // past a new limit is not cut, so the click handlers still check length.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedCode = adapter?.getItem(position)
                code = selectedCode!!
                if (selectedCode == "+86") {
                    et_telephonetnum.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                } else {
                    et_telephonetnum.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                }
            }

        }
        // Rejects an empty number or a length that does not fit the chosen code, then makes the
        // button unclickable before sending so repeated taps cannot start a second request.
        sbtnCaptcha.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (et_telephonetnum.text.toString().length == 0) {
                    ToastUtils.showShort(getString(R.string.phone_number_not_empty))
                    return
                }
                if (code == "+86") {
                    if (et_telephonetnum.text!!.toString().length != 11) {
                        ToastUtils.showShort(getString(R.string.zhengque_phone))
                        return
                    }
                } else {
                    if (et_telephonetnum.text!!.toString().length != 10) {
                        ToastUtils.showShort(getString(R.string.zhengque_phone))
                        return
                    }
                }
                sbtnCaptcha.isClickable = false
                sendCode()
            }

        })
        // Checks run in order: empty phone, empty captcha, empty password, unticked agreement,
        // then number length for the chosen code; the first failure shows its toast and stops the
        // click.
        sBtnRegister.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (et_telephonetnum.text.toString().length == 0) {
                    ToastUtils.showShort(getString(R.string.phone_number_not_empty))
                    return
                }
                if (et_captcha.text.toString().length == 0) {
                    ToastUtils.showShort(getString(R.string.code_empty))
                    return
                }
                if (et_password.text.toString().length == 0) {
                    ToastUtils.showShort(getString(R.string.pwd_empty))
                    return
                }

                if (!cb_agreement.isChecked) {
                    ToastUtils.showShort(getString(R.string.xieyi_empty))
                    return
                }
                if (code == "+86") {
                    if (et_telephonetnum.text!!.toString().length != 11) {
                        ToastUtils.showShort(getString(R.string.zhengque_phone))
                        return
                    }
                } else {
                    if (et_telephonetnum.text!!.toString().length != 10) {
                        ToastUtils.showShort(getString(R.string.zhengque_phone))
                        return
                    }
                }


                // LinkedHashMap keeps the form fields in insertion order. siteId carries the raw
                // language value, and zone is "RU" when that value is "1002", "CN" for anything
                // else.
                val map = LinkedHashMap<String, String>()
                map["siteId"] = MyApplication.getLanguageChinese
                if (MyApplication.getLanguageChinese == "1002") {
                    map["zone"] = "RU"
                } else {
                    map["zone"] = "CN"
                }
                // Phone, captcha and password are trimmed here, after the emptiness checks above
                // ran on untrimmed text.
                map["phone"] = et_telephonetnum.text!!.toString().trim()
                map["code"] = et_captcha.text!!.toString().trim()
                map["password"] = et_password.text!!.toString().trim()
                // Device fields are the fixed "ANDROID" marker plus values returned by
                // MobileInfoUtil and MacUtils.
                map["device"] = "ANDROID"
                map["imei"] = MobileInfoUtil.getIMEI(this@RegisterActivity)
                map["mac"] = MacUtils.getMobileMAC(this@RegisterActivity)
                OkGo.post<String>(IPConfig.MEMBER_REGIST)
                        .params(map)
                        .execute(object : StringCallback() {
                            override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                                super.onStart(request)
                                loadingJDialog.show()
                            }

                            // Code 1 closes the screen through AppManager; any other code keeps
                            // the user here and shows the server's msg.
                            override fun onSuccess(response: Response<String>?) {
                                val httpResponse: HttpResponse = gson.fromJson<HttpResponse>(response?.body(), HttpResponse::class.java)
                                if (httpResponse.code == 1) {

                                    AppManager.appManager.finishActivity(this@RegisterActivity)
                                } else {
                                    ToastUtils.showShort(httpResponse.msg)
                                }
                            }

                            // Runs after the request ends either way, so the loading dialog opened
                            // in onStart is always closed.
                            override fun onFinish() {
                                super.onFinish()
                                loadingJDialog.dismiss()
                            }
                        })
            }
        })
    }

    /**
     * Requests an SMS code for the trimmed number with action "1" and the same siteId and zone
     * rule as registration. The caller has already made sbtnCaptcha unclickable, and every path
     * here that does not start a countdown makes it clickable again.
     */
    private fun sendCode() {
        val map = LinkedHashMap<String, String>()
        map["siteId"] = MyApplication.getLanguageChinese
        if (MyApplication.getLanguageChinese == "1002") {
            map["zone"] = "RU"
        } else {
            map["zone"] = "CN"
        }
        map["action"] = "1"
        map["phone"] = et_telephonetnum.text!!.toString().trim()
        OkGo.post<String>(IPConfig.SENDSMS)
                .params(map)
                .execute(object : StringCallback() {
                    override fun onStart(request: Request<String, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        loadingJDialog.show()
                    }
                    override fun onSuccess(response: Response<String>?) {
                        val httpResponse: HttpResponse = gson.fromJson<HttpResponse>(response?.body(), HttpResponse::class.java)
                        if (httpResponse.code == 1) {
                            // Counts 60 s in 1 s ticks and shows whole seconds left, e.g. 59999 ms
                            // gives 59999 / 1000 = 59, so the label reads "59s" followed by
                            // send_code_chongxin; onFinish restores the button and its original
                            // label.
                            object : CountDownTimer(60000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    sbtnCaptcha.text = (millisUntilFinished / 1000).toString() + "s" + getString(R.string.send_code_chongxin)
                                }

                                override fun onFinish() {
                                    sbtnCaptcha.isClickable = true
                                    sbtnCaptcha.text = getString(R.string.send_code)
                                }
                            }.start()

                        } else {
                            // A refused request re-enables the button at once so the user can
                            // correct the number and retry.
                            sbtnCaptcha.isClickable = true
                            ToastUtils.showShort(httpResponse.msg)
                        }
                    }

                    // A failed transport also re-enables the button, since no countdown was
                    // started.
                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        sbtnCaptcha.isClickable = true
                    }

                    // Shared by success and error paths to close the dialog opened in onStart.
                    override fun onFinish() {
                        super.onFinish()
                        loadingJDialog.dismiss()
                    }
                })
    }

}
