/*
 * Shows a full-screen, swipeable gallery for one content item and lets the user share, collect,
 * like or comment on it. initData reads the item's fields from the launching Intent, then
 * getContentGallery fetches the gallery asynchronously and builds the pager once the response
 * arrives. The pager shows one photo page per item plus a final grid page of related pictures, and
 * swiping to that grid hides the caption bar and the bottom navigation. Collect, like and comment
 * actions each post to the server only when a user is logged in; otherwise they open
 * LoginActivity. A login started from the comment box reloads the gallery on return.
 */
package com.drabetro.zett.activity

import android.annotation.SuppressLint
import android.content.Intent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.drabetro.zett.R
import com.drabetro.zett.adapter.ImagePicAdapter
import com.drabetro.zett.app.MyApplication
import com.drabetro.zett.base.BaseActivity
import com.drabetro.zett.bean.CollectionBean
import com.drabetro.zett.bean.CommentPutBean
import com.drabetro.zett.bean.ContentGalleryBean
import com.drabetro.zett.config.IPConfig
import com.drabetro.zett.emoji.EmojiCommentDialog
import com.drabetro.zett.utils.AppManager
import com.drabetro.zett.weight.FloatViewPager
import com.github.chrisbanes.photoview.PhotoView
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.squareup.picasso.Picasso

import ezy.ui.layout.LoadingLayout

import java.net.URLEncoder
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.math.min

import kotlinx.android.synthetic.main.activity_images.*

import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class ImagesActivity: BaseActivity() {
    /**
     * Filled by the gallery response and read by the page listener in initListener, which ignores
     * page changes until this is non-null.
     */
    var info: ContentGalleryBean? = null
    /**
     * Assigned in initData before any request is sent; every request and every share or
     * comment-list Intent sends it.
     */
    lateinit var contentId: String
    var img: String? = null
    /**
     * Renamed for the JVM because a String property named title would otherwise generate a
     * getTitle() that clashes with Activity.getTitle().
     */
    @get:JvmName("getTitle_2")
    var title: String? =  null
    var content: String? =  null
    var contentUrl: String? = null
    /**
     * Holds the last page position reported by the pager's selection listener.
     */
    private var mSellectIndex = 0
    /**
     * Records whether the page instantiated most recently was the grid. ViewPager also
     * instantiates neighbouring pages, so this need not match the visible page.
     */
    private var isOne = false
    private val gson = Gson()
    /**
     * The initial true is always overwritten in initData, which falls back to false when the extra
     * is missing.
     */
    var isCollection = true
    var isDigg = false
    override fun before() {
        super.before()
        // Wraps the activity's content in a loading view; showSuccess in the gallery callback
        // removes it.
        showLoading(LoadingLayout.wrap(this))
        // Lets a long caption scroll inside its TextView instead of being cut off.
        tv_gallery_content.movementMethod= ScrollingMovementMethod.getInstance()
    }
    override fun initData() {
        tv_toolbar_title.text = getString(R.string.app_name)
        // Each extra follows the same pattern: a missing or empty value becomes "" (or false for
        // the two flags), so later code never handles null.
        img = if (intent.getStringExtra("img").isNullOrEmpty()) "" else intent.getStringExtra("img")
        title = if (intent.getStringExtra("title").isNullOrEmpty()) "" else intent.getStringExtra("title")
        content = if (intent.getStringExtra("content").isNullOrEmpty()) "" else intent.getStringExtra("content")
        contentUrl = if (intent.getStringExtra("contentUrl").isNullOrEmpty()) "" else intent.getStringExtra("contentUrl")
        contentId = if (intent.getStringExtra("contentId").isNullOrEmpty()) "" else intent.getStringExtra("contentId")!!
        // String.toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
        // "yes" or "1" give false.
        isDigg = if (intent.getStringExtra("isDigg").isNullOrEmpty()) false else intent.getStringExtra("isDigg")!!.toBoolean()
        isCollection = if (intent.getStringExtra("isCollection").isNullOrEmpty()) false else intent.getStringExtra("isCollection")!!.toBoolean()
        // The request is asynchronous, so the selection states below are applied before any
        // gallery data arrives.
        getContentGallery()

        iv_bottom_navigation_praise.isSelected = isDigg //是否点赞
        iv_bottom_navigation_collection.isSelected = isCollection //是否收藏
    }

    @SuppressLint("SetTextI18n")
    private fun getContentGallery(){
        val map = HashMap<String, String>()
        map["siteId"] = MyApplication.getLanguageChinese
        map["contentId"] = contentId
        OkGo.post<String>(IPConfig.CONTENT_GALLERY) .params(map)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Gson returns null for a null body, and then the elvis return below skips
                        // building the pager.
                        info = gson.fromJson(response?.body(), ContentGalleryBean::class.java)
                        showSuccess()
                        val items = info?.result?.items ?: return
                        // Shows the first item's caption, or none when the items list is empty.
                        tv_gallery_content.text = items.firstOrNull()?.description
                        // The counter starts at the first photo, e.g. "1/5" for five items; the
                        // extra grid page is not counted.
                        tv_gallery_num.text = "1/" + items.size
                        yf_bottom_layout.visibility = View.VISIBLE
                        // With three items the pager has pages 0 to 2 for photos and page 3 for
                        // the grid.
                        viewPager.adapter = object : PagerAdapter() {
                            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                                // Both layouts are inflated on every call, but only the one
                                // matching the position is added to the container.
                                var view = LayoutInflater.from(this@ImagesActivity).inflate(R.layout.item_image, null)
                                var gridPage = LayoutInflater.from(this@ImagesActivity).inflate(R.layout.item_image2, null)
                                if (position == items.size) {
                                    var pic = gridPage.findViewById<RecyclerView>(R.id.rv_pic_list)
                                    pic.layoutManager = GridLayoutManager(this@ImagesActivity,2)
                                    // If picItems is null the grid gets no adapter and stays
                                    // empty.
                                    pic.adapter = info?.result?.picItems?.let { ImagePicAdapter(it) }
                                    container.addView(gridPage)
                                    view = gridPage
                                    isOne = true
                                }else{
                                    val photoView = view.findViewById<PhotoView>(R.id.image)
                                    // Here position is always below items.size, so the modulo
                                    // leaves it unchanged, e.g. position 2 of 3 stays 2. A null
                                    // thumb leaves the PhotoView without an image.
                                    items[position % items.size].thumb?.let {
                                        Picasso.get().load(it).placeholder(R.mipmap.icon_1000).error(R.mipmap.icon66).into(photoView)
                                    }
                                    photoView.tag = position
                                    container.addView(view)
                                    isOne = false
                                }
                                return view
                            }
                            // One page more than there are items, to make room for the trailing
                            // grid page.
                            override fun getCount() = items.size + 1
                            // Pages are keyed by their root view, which instantiateItem returns as
                            // the page object.
                            override fun isViewFromObject(view: View, `object`: Any) = view == `object`
                            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
                            // POSITION_NONE makes any notifyDataSetChanged call recreate every
                            // page rather than keep existing ones.
                            override fun getItemPosition(`object`: Any): Int = POSITION_NONE
                        }
                        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(position: Int) {
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            // On the grid page the caption bar becomes INVISIBLE and keeps its
                            // space. On a photo page the caption and counter are updated, e.g.
                            // position 2 of 5 shows "3/5".
                            override fun onPageSelected(position: Int) {
                                mSellectIndex = position
                                if (position == items.size){
                                    yf_bottom_layout.visibility = View.INVISIBLE
                                }else{
                                    yf_bottom_layout.visibility = View.VISIBLE
                                    tv_gallery_content.text = items[position].description
                                    tv_gallery_num.text = """${position + 1}/${items.size}"""
                                }
                            }

                        })
                        viewPager.setPositionListener(object: FloatViewPager.OnPositionChangeListener {
                            override fun onPositionChange(position: Int, count: Int, positionOffset: Float) {
                                // The bar fades quickly as the pager is dragged: an offset of 0
                                // gives alpha 1, 0.1 gives 0.5, and 0.2 or more gives 0.
                                val alpha = 1 - min(1f, positionOffset * 5)
                                yf_bottom_layout.alpha = alpha
                            }

                            override fun onFlingOutFinish() {
                                // A fling that carries the page off screen closes the activity
                                // through the app's activity manager.
                                AppManager.getAppManager().finishActivity(this@ImagesActivity)
                            }
                        })
                        //拦截子View的onTouch
                        viewPager.setDisallowInterruptHandler(FloatViewPager.DisallowInterruptHandler { true })
                    }
                })
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_images
    }

    @SuppressLint("NewApi")
    override fun initListener() {
        super.initListener()
        //ViewPage选择监听
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            @SuppressLint("NewApi")
            override fun onPageSelected(position: Int) {
                if (info == null) return
                // When there are items, the bottom navigation is removed from layout (GONE) on the
                // grid page and shown on every photo page.
                if (info?.result?.items?.size!! > 0) {
                    if (position == info?.result?.items?.size){
                        ll_bottom_navigation.visibility = View.GONE
                    }else{
                        ll_bottom_navigation.visibility = View.VISIBLE
                    }
                }
            }
        })

        //分享上方
        iv_toolbar_right.setOnClickListener {
            // Both share buttons send the same extras. Note the lowercase key "contentid" here,
            // unlike the "contentId" key used for the comment list.
            val intent = Intent(this, ShareActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("url", contentUrl)
            intent.putExtra("img", img)
            intent.putExtra("contentid", contentId)
            startActivity(intent)
        }

        //点击左上方的返回按钮
        iv_toolbar_left.setOnClickListener {
            AppManager.getAppManager().finishActivity(this)
        }

        //底部三个图标（分享，收藏，点赞）
        //分享
        iv_bottom_navigation_share.setOnClickListener {
            val intent = Intent(this, ShareActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("url", contentUrl)
            intent.putExtra("img", img)
            intent.putExtra("contentid", contentId)
            startActivity(intent)
        }

        //收藏
        iv_bottom_navigation_collection.setOnClickListener {
            // Collect and like both require a logged-in user; without one they open LoginActivity
            // and do not resume the action afterwards.
            if (MyApplication.userInfoBean != null)
                collect()
            else
                startActivity(Intent(this, LoginActivity::class.java))
        }

        //点赞
        iv_bottom_navigation_praise.setOnClickListener {
            if (MyApplication.userInfoBean != null)
                digg()
            else
                startActivity(Intent(this, LoginActivity::class.java))
        }

        iv_bottom_navigation_comment_list.setOnClickListener {//评论列表
            val intent = Intent(this, CommenActivity::class.java)
            intent.putExtra("contentId", contentId)
            startActivity(intent)
        }
        tv_bottom_navigation_comment.setOnClickListener {
            if(MyApplication.userInfoBean != null) {
                val dialog = EmojiCommentDialog(this)
                dialog.setBtnConmentListener(object : EmojiCommentDialog.BtnConmentListener {
                    override fun onBtnConment(callback: String?) {
                        // The comment text is URL-encoded as UTF-8 before posting, e.g. a space
                        // becomes "+".
                        funComment(URLEncoder.encode(callback!!, "utf-8"))
                    }
                })
                dialog.show()
            } else {
                // Request code 1235 ties this login to onActivityResult, which reloads the gallery
                // after a successful login.
                startActivityForResult(Intent(this, LoginActivity::class.java),1235)
            }
        }
    }
    /**
     * The server's result decides the collected state: "true" marks the item collected and "false"
     * marks it not collected. Any other result leaves the icon and flag unchanged.
     */
    private fun collect(){
        val map = LinkedHashMap<String, String>()
        // collect is reached only after the listener's non-null user check, so cid comes from a
        // present user.
        map["memberId"] = MyApplication.userInfoBean?.cid.toString()
        map["siteId"] = MyApplication.getLanguageChinese
        map["contentId"] = contentId
        // LinkedHashMap keeps the parameters in insertion order when they are sent.
        map["device"] = "android"

        OkGo.post<String>(IPConfig.COLLECTION_COLLECT).params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val result =
                        gson.fromJson(response?.body(), CollectionBean::class.java)?.result?.toBoolean()
                    if (result == true) {
                        iv_bottom_navigation_collection.isSelected = true
                        isCollection = true
                        ToastUtils.showShort(getString(R.string.succeed_shoucang))
                    } else if (result == false) {
                        iv_bottom_navigation_collection.isSelected = false
                        isCollection = false
                        ToastUtils.showShort(getString(R.string.cancel_shoucang))
                    }
                    // Posted after every successful response, even one with an unrecognised
                    // result, as ["shoucang", contentId, "true" or "false"] using the current
                    // flag.
                    EventBus.getDefault().post(arrayOf<Any>("shoucang", contentId, isCollection.toString()))
                }

                // On a request failure the icon is cleared and the cancel message is shown,
                // whatever the state was before.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    iv_bottom_navigation_collection.isSelected = false
                    isCollection = false
                    ToastUtils.showShort(getString(R.string.cancel_shoucang))
                }
            })
    }
    /**
     * Works like collect but against the like endpoint, updating the praise icon and isDigg and
     * posting a "dianzan" event.
     */
    private fun digg(){
        val map = LinkedHashMap<String, String>()
        map["memberId"] = MyApplication.userInfoBean?.cid.toString()
        map["siteId"] = MyApplication.getLanguageChinese
        map["contentId"] = contentId
        map["device"] = "android"

        OkGo.post<String>(IPConfig.DIGG_USER_CONTENT).params(map)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val result =
                            gson.fromJson(response?.body(), CollectionBean::class.java)?.result?.toBoolean()
                        if (result == true) {
                            iv_bottom_navigation_praise .isSelected = true
                            isDigg = true
                            ToastUtils.showShort(getString(R.string.succeed_dianzan))
                        } else if (result == false) {
                            iv_bottom_navigation_praise .isSelected = false
                            isDigg = false
                            ToastUtils.showShort(getString(R.string.cancel_dianzan))
                        }
                        EventBus.getDefault().post(arrayOf<Any>("dianzan", contentId, isDigg.toString()))
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        iv_bottom_navigation_praise .isSelected = false
                        isDigg = false
                        ToastUtils.showShort(getString(R.string.cancel_dianzan))
                    }
                })
    }

    /**
     * Expects text that is already URL-encoded; only the success response is handled here, by
     * showing the server's message.
     */
    fun funComment(callback: String) {
        val map = LinkedHashMap<String, String>()
        map["memberId"] = MyApplication.userInfoBean?.cid.toString()
        map["siteId"] = MyApplication.getLanguageChinese
        map["contentId"] = contentId
        map["commentContent"] = callback
        OkGo.post<String>(IPConfig.COMMENT_PUT).params(map)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val bean = gson.fromJson(response?.body(), CommentPutBean::class.java)
                        ToastUtils.showShort(bean.msg)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the gallery only for the comment-box login request when LoginActivity reports
        // result code 10000.
        if (requestCode == 1235 && resultCode == 10000){
            getContentGallery()
        }
    }
}
