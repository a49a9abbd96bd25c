/*
 * The "me" tab screen shows the current user's nickname, avatar, favourite and comment counts,
 * sign-in credits and unread-message badge, and sends each tap to another screen. Whether someone
 * is signed in is judged only by MyApplication.userInfoBean being non-null; most taps open
 * LoginActivity when it is null. initView wires the click handlers, and onResume refreshes the
 * view on each return: it redraws the badge from Constants.MESSAGE_COUNT and, with a user present,
 * calls initUserData. That method fires two OkGo POSTs whose callbacks later write into the views,
 * and into the local user table.
 */
package com.drabetro.zett.fragment

import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.activity.AboutActivity
import com.drabetro.zett.activity.LoginActivity
import com.drabetro.zett.activity.MainJavaActivity
import com.drabetro.zett.activity.MessageCenterActivity
import com.drabetro.zett.activity.MyCommentActivity
import com.drabetro.zett.activity.MyFavoritesAndHistoryActivity
import com.drabetro.zett.activity.ReadLishiActivity
import com.drabetro.zett.activity.SettingActivity
import com.drabetro.zett.activity.WebViewActivity
import com.drabetro.zett.app.Constants
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseJavaFragment
import com.drabetro.zett.bean.SettingBean
import com.drabetro.zett.bean.SignBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.db.DaoDbHelper
import com.drabetro.zett.utils.BarUtils
import com.drabetro.zett.utils.PicassoUtil
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.noober.background.view.BLTextView
import org.jetbrains.anko.find
import org.jetbrains.anko.internals.AnkoInternals
import java.util.HashMap

class MeFragment : BaseJavaFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    override fun initData() {}
    override fun initView(view: View?) {
        // Pushes the toolbar down by the status bar height so its content is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(requireView().find<Toolbar>(R.id.toolbar_me))
        if (MyApplication.userInfoBean != null) {
            // Only sets the nickname at view creation; onResume and the member-detail callback
            // overwrite it later with fresh or logged-out values.
            requireView().find<TextView>(R.id.tv_nickName).text = MyApplication.userInfoBean?.nickname.toString()
        } else {
            requireView().find<TextView>(R.id.tv_nickName).text = getString(R.string.no_login)
        }


        //绑定点击事件
        requireView().find<RelativeLayout>(R.id.ll_message).setOnClickListener(View.OnClickListener {
            // Same gate used by most handlers below: open the target screen when a user is set,
            // otherwise open LoginActivity.
            if (MyApplication.userInfoBean != null) {
                startActivity(Intent(activity, MessageCenterActivity::class.java))
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        // The avatar reacts only when nobody is signed in; for a signed-in user this tap does
        // nothing.
        requireView().find<RoundedImageView>(R.id.iv_head).setOnClickListener(View.OnClickListener {
            if (MyApplication.userInfoBean == null) {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        requireView().find<ImageView>(R.id.iv_setting).setOnClickListener(View.OnClickListener {
            if (MyApplication.userInfoBean != null) {
                startActivity(Intent(activity, SettingActivity::class.java))
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        requireView().find<View>(R.id.ll_yaoqing).setOnClickListener(table@ View.OnClickListener {
            // 先进行登录
            if (MyApplication.userInfoBean != null) {
                val intent = Intent(activity, WebViewActivity::class.java)
                // The URL is built by appending "&memberId=…&siteId=…", so
                // IPConfig.MEMBERINVITECODE must already carry a query string; the invite page
                // gets the user's cid and the language site id.
                intent.putExtra("url", IPConfig.MEMBERINVITECODE + "&memberId=" + MyApplication.userInfoBean!!.cid + "&siteId=" + MyApplication.getLanguageChinese)
                intent.putExtra("title", getString(R.string.yaoqing))
                startActivity(intent)
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        // Only the logged-out case is handled here; once signed in, the sign-in query callback may
        // also set this row non-clickable.
        requireView().find<View>(R.id.ll_sign).setOnClickListener(table@ View.OnClickListener {
            // 先进行登录
            if (MyApplication.userInfoBean == null) {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        // 浏览历史
        requireView().find<View>(R.id.ll_history).setOnClickListener(table@ View.OnClickListener {
            if (MyApplication.userInfoBean != null) {
                startActivity(Intent(activity, ReadLishiActivity::class.java))
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        requireView().find<View>(R.id.tv_jifen_click).setOnClickListener(table@ View.OnClickListener {
            if (MyApplication.userInfoBean != null) {
                // Unlike the invite link, "memberId=" is appended with no leading separator, so
                // IPConfig.INTEGRALMISSION must end in "?" or "&". The page opens through Anko's
                // internalStartActivity, which passes each Pair as an Intent extra under the same
                // "url" and "title" keys WebViewActivity reads above.
                val JIFENUrl = IPConfig.INTEGRALMISSION + "memberId=" + MyApplication.userInfoBean!!.cid + "&siteId=" + MyApplication.getLanguageChinese
                // 跳储转到wewView
                AnkoInternals.internalStartActivity(activity!!, WebViewActivity::class.java, arrayOf<Pair<String, String>>(Pair<String, String>("url", JIFENUrl), Pair<String, String>("title", getString(R.string.integral))))
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        })
        // 关于页面
        requireView().find<View>(R.id.ll_about).setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }
        requireView().find<View>(R.id.ll_update).setOnClickListener {
            //检测版本号
            (activity as MainJavaActivity).initVersionData(1)
        }
        requireView().find<TextView>(R.id.tv_comment).setOnClickListener {
            if (MyApplication.userInfoBean != null) {
                startActivity(Intent(activity, MyCommentActivity::class.java))
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
        requireView().find<TextView>(R.id.tv_collect).setOnClickListener {
            if (MyApplication.userInfoBean != null) {
                startActivity(Intent(activity, MyFavoritesAndHistoryActivity::class.java))
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
        requireView().find<View>(R.id.ll_cache).setOnClickListener { ToastUtils.showShort(getString(R.string.clear_cache)) }
    }

    /**
     * Shared by both response callbacks in initUserData to parse the JSON bodies.
     */
    val gson = Gson()

    /**
     * 获取个人信息
     */
    private fun initUserData() {
        // The sign-in status query is sent only for a signed-in user, keyed by the user's cid.
        if (MyApplication.userInfoBean != null) {
            val map = HashMap<String, String>()
            map["memberId"] = MyApplication.userInfoBean?.cid.toString()
            OkGo.post<String>(IPConfig.SIGNINQUERY).params(map).execute(object : StringCallback() {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(response: Response<String>?) {
                    // Responses can arrive after the view is destroyed; without this check
                    // requireView would throw IllegalStateException.
                    if (this@MeFragment.view == null) return
                    val bean = gson.fromJson(response?.body(), SignBean::class.java)
                    // The view is changed only when both code and flag are "1". Then the sign row
                    // stops being clickable and both labels show the credits, e.g. credits 20
                    // gives the jifen string plus " 20" and the jifen string plus "：20".
                    if (bean.code == "1") {
                        if (bean.result.flag == "1") {
                            requireView().find<LinearLayout>(R.id.ll_sign).isClickable = false
                            requireView().find<TextView>(R.id.tv_qiandaotxt).text = getString(R.string.jifen) + " " + bean.result.credits
                            requireView().find<TextView>(R.id.tv_jifen).text = getString(R.string.jifen) + "：" + bean.result.credits
                        }

                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                }
            })
        }
        // This member-detail request sits outside the null check above; its only caller, onResume,
        // calls it only with a user set.
        val map = mutableMapOf<String, String>()
        map["id"] = MyApplication.userInfoBean?.cid.toString()
        map["siteId"] = MyApplication.getLanguageChinese
        OkGo.post<String>(IPConfig.MEMBERDETAIL).params(map).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // A null response is ignored, so the views keep whatever they showed before.
                if (null != response) {
                    val bean = gson.fromJson(response.body(), SettingBean::class.java)
                    // The cached user object is updated in memory first, so other screens reading
                    // MyApplication.userInfoBean see the new thumb and nickname even if the view
                    // is gone.
                    if (bean.code == "1") {
                        // 更新指定数据
                        MyApplication.userInfoBean?.thumb = bean.results.member.thumb
                        MyApplication.userInfoBean?.nickname = bean.results.member.nickname
                        //删除该表中所有数据
                        DaoDbHelper.getInstance().getSession().getUserInfoBeanDao().deleteAll()
                        DaoDbHelper.getInstance().getSession().getUserInfoBeanDao().insertOrReplace(MyApplication.userInfoBean)
                        // The check comes after the database write, so the updated user is stored
                        // even when the response arrives after the view is destroyed.
                        if (this@MeFragment.view == null) return
                        requireView().find<TextView>(R.id.tv_nickName).text = MyApplication.userInfoBean?.nickname.toString()
                        PicassoUtil.setPiscassoLoadImage(activity, MyApplication.userInfoBean?.thumb.toString(),
                                R.mipmap.defult_head, requireView().find<RoundedImageView>(R.id.iv_head))
                        // The counts show as number, newline, label; e.g. collectionCount 3 gives
                        // "3", a line break, then the collection string.
                        requireView().find<TextView>(R.id.tv_collect).text = bean.results.member.collectionCount.toString() + "\n" + getString(R.string.collection)
                        requireView().find<TextView>(R.id.tv_comment).text = bean.results.member.commentCount.toString() + "\n" + getString(R.string.comment)
                    }
                }
            }
        })
    }

    /**
     * 角标和数字的显示
     */
    private fun messageCountBage() {
        if (MyApplication.userInfoBean != null) {
            // Counts from 1 to 99 show as the number, anything above 99 shows "99+", and 0 or a
            // negative count hides the badge; e.g. 5 shows "5" and 150 shows "99+".
            if (Constants.MESSAGE_COUNT > 0 && Constants.MESSAGE_COUNT <= 99) {
                requireView().find<BLTextView>(R.id.tv_message_count_bage).visibility = View.VISIBLE
                requireView().find<BLTextView>(R.id.tv_message_count_bage).text = Constants.MESSAGE_COUNT.toString()
            } else if (Constants.MESSAGE_COUNT > 99) {
                requireView().find<BLTextView>(R.id.tv_message_count_bage).visibility = View.VISIBLE
                requireView().find<BLTextView>(R.id.tv_message_count_bage).text = "99+"
            } else {
                requireView().find<BLTextView>(R.id.tv_message_count_bage).visibility = View.GONE
            }
        } else {
            // With no user signed in the badge is hidden whatever the count holds.
            requireView().find<BLTextView>(R.id.tv_message_count_bage).visibility = View.GONE
        }
    }

    /**
     * 每次回到该页面的时候，刷新个人信息
     */
    override fun onResume() {
        super.onResume()
        // The badge is refreshed on every resume because Constants.MESSAGE_COUNT can change while
        // another screen is in front.
        messageCountBage()
        if (MyApplication.userInfoBean != null) {
            initUserData()
            // The integral row and its divider are made visible only when getLanguageChinese
            // equals "1001"; for other values this branch leaves their visibility as it was.
            if (MyApplication.getLanguageChinese == "1001") {
                requireView().find<LinearLayoutCompat>(R.id.ll_integral).visibility = View.VISIBLE
                requireView().find<View>(R.id.v_integral).visibility = View.VISIBLE
            }
        } else {
            // Resets every field that earlier callbacks may have filled, since text and images set
            // while a user was signed in stay in the views after logout until overwritten.
            requireView().find<RoundedImageView>(R.id.iv_head).setImageResource(R.mipmap.no_login_head)
            requireView().find<TextView>(R.id.tv_collect).text = getString(R.string.collection)
            requireView().find<TextView>(R.id.tv_comment).text = getString(R.string.comment)
            requireView().find<TextView>(R.id.tv_nickName).text = getString(R.string.no_login)
            requireView().find<TextView>(R.id.tv_qiandaotxt).text = getString(R.string.fragment_me_sign)
            requireView().find<TextView>(R.id.tv_jifen).text = getString(R.string.jifen)
            // When logged out, the integral row still depends on the "1001" check, but its divider
            // is hidden in both cases.
            if (MyApplication.getLanguageChinese == "1001") {
                requireView().find<LinearLayoutCompat>(R.id.ll_integral).visibility = View.VISIBLE
            } else {
                requireView().find<LinearLayoutCompat>(R.id.ll_integral).visibility = View.GONE
            }
            requireView().find<View>(R.id.v_integral).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its state comes from MyApplication and
         * Constants when it is shown.
         */
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }
}
