/*
 * Holds the first password-recovery screen. It sets a white status bar and toolbar with the
 * recovery title. Its button opens the second step, and the back arrow closes the screen through
 * AppManager.
 */
package com.drabetro.zett.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.allen.library.SuperButton
import com.drabetro.zett.R
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.utils.AppManager
import org.jetbrains.anko.backgroundColor

class ForgetPasswordActivity : BaseActivity() {
    override fun getLayoutResID(): Int {
        // Sets the status bar color inside getLayoutResID, so it happens whenever the base class
        // asks for the layout.
        setStatusBarColor(R.color.colorWhite)
        return R.layout.activity_forgetpassword
    }

    override fun initData() {
        val ll_toolbar_2 = findViewById<RelativeLayout>(R.id.ll_toolbar_2)
        ll_toolbar_2.backgroundColor = ContextCompat.getColor(this, R.color.colorWhite)
        val tv_toolbar_title = findViewById<TextView>(R.id.tv_toolbar_title)
        tv_toolbar_title.text = tv_toolbar_title.resources.getString(R.string.password_recovery)

    }

    override fun initListener() {
        super.initListener()
        // This screen stays open behind step two, so going back from step two returns here.
        findViewById<SuperButton>(R.id.sBtnFind).setOnClickListener { startActivity(Intent(this@ForgetPasswordActivity, ForgetPasswordActivityStep2::class.java))  }
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener { AppManager.getAppManager().finishActivity(this@ForgetPasswordActivity) }

    }
}
