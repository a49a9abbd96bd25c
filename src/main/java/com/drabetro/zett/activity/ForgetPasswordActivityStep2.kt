/*
 * Holds the second password-recovery screen, styled like the first step with a white status bar, a
 * white toolbar and the same title. The confirm button only shows a short success toast and sends
 * no request, and the back arrow closes the screen through AppManager.
 */
package com.drabetro.zett.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.allen.library.SuperButton
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.utils.AppManager
import org.jetbrains.anko.backgroundColor

class ForgetPasswordActivityStep2 : BaseActivity() {
    override fun getLayoutResID(): Int {
        setStatusBarColor(R.color.colorWhite)
        return R.layout.activity_forgetpassword_step2
    }

    override fun initData() {
        val ll_toolbar_2 = findViewById<RelativeLayout>(R.id.ll_toolbar_2)
        ll_toolbar_2.backgroundColor = resources.getColor(R.color.colorWhite)

        val tv_toolbar_title = findViewById<TextView>(R.id.tv_toolbar_title)
        tv_toolbar_title.text = tv_toolbar_title.resources.getString(R.string.password_recovery)

    }

    override fun initListener() {
        super.initListener()
        // Only shows a toast; the screen stays open after confirming.
        findViewById<SuperButton>(R.id.sBtnConfirmTheChanges).setOnClickListener { ToastUtils.showShort("密码重置成功") }
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { AppManager.getAppManager().finishActivity(this@ForgetPasswordActivityStep2) }

    }
}
