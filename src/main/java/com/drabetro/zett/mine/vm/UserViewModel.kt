/*
 * Turns the screen's calls for user, comment, message and medal data into network requests and
 * publishes each reply as LiveData. Every request has a private MutableLiveData trigger and a
 * public LiveData built with switchMap, so writing to the trigger is what starts the service call.
 * Only the LiveData returned for the latest trigger value is observed. Paged lists keep their own
 * page counter next to refresh and load-more helpers, and all of them share one page size.
 * Requests that take no parameters fire again by writing the trigger's current value back to it.
 */
package com.drabetro.zett.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.login.bean.UserBean
import com.drabetro.zett.mine.bean.AvatarBean
import com.drabetro.zett.mine.bean.MedalRespBean
import com.drabetro.zett.mine.bean.SystemMessageBean
import com.drabetro.zett.mine.bean.UnreadBean
import com.drabetro.zett.mine.bean.UserMessageBean
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.CommentService
import com.drabetro.zett.service.UserService
import com.drabetro.zett.utils.GsonUtils

import okhttp3.ResponseBody

class UserViewModel : BaseViewModel() {
    private val TAG = javaClass.simpleName
    private val userService = ServiceCreator.getInstance().create(UserService::class.java)
    private val commentService = ServiceCreator.getInstance().create(CommentService::class.java)

    /**
     * One page size is used by all four paged lists. Comment and favourite requests send it under
     * "pageSize"; both message requests send it under "size".
     */
    private val mPageSize = 10
    val pageSize: Int get() = mPageSize

    /////出现会员评论
    private var mCommentPage = 1
    val commentPage: Int get() = mCommentPage

    private val _myCommentLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Each new parameter map is serialized to a JSON request body. switchMap then drops the source
     * from the previous request, so a page reply that arrives after a newer request has been made
     * no longer reaches observers.
     */
    val myCommentLiveData: LiveData<Resp<List<CommentBean>>> = _myCommentLiveData.switchMap {
        userService.myComment(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    /**
     * With no argument, the current counter is re-sent, so the page already reached is requested
     * again. "sort" is always sent empty.
     */
    fun myComment(page: Int = mCommentPage) {
        _myCommentLiveData.value = mapOf("page" to page, "pageSize" to mPageSize, "sort" to "")
    }

    /**
     * The apply block resets the counter as a side effect and then passes 1 on. For example, after
     * two load-mores the counter is 3; refresh sets it to 1 and requests page 1.
     */
    fun refreshMyComment() = myComment(1.apply { mCommentPage = 1 })
    /**
     * The pre-increment moves the counter before the request is sent, and a failed reply does not
     * move it back. After a failure, myCollect-style calls with no argument, here myComment(),
     * re-request the advanced page.
     */
    fun loadMoreMyComment() = myComment(++mCommentPage)


    /////////////////会员收藏
    private var mFavPage = 1
    val favPage: Int get() = mFavPage

    private val _myCollectLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Works like the comment list, but returns resource items and keeps its own counter, mFavPage.
     */
    val myCollectLiveData: LiveData<Resp<List<ResBean>>> = _myCollectLiveData.switchMap {
        userService.myCollect(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    fun myCollect(page: Int = mFavPage) {
        _myCollectLiveData.value = mapOf("page" to page, "pageSize" to mPageSize, "sort" to "")
    }

    /**
     * Resets mFavPage to 1 and requests page 1, just as the comment refresh does.
     */
    fun refreshMyCollect() = myCollect(1.apply { mFavPage = 1 })
    fun loadMoreMyCollect() = myCollect(++mFavPage)

    //////////////////////////user sig
    private val _userSigLiveData = MutableLiveData<Any>()
    /**
     * The trigger's value is never read by the transform. Any write, even a null one, only serves
     * to call userSig again.
     */
    val userSigLiveData: LiveData<Resp<String>> = _userSigLiveData.switchMap {
        userService.userSig()
    }

    fun userSign() {
        // Assigning the trigger's own value back to it, even a null one, still counts as a change.
        // That change makes switchMap call the service again.
        _userSigLiveData.value = _userSigLiveData.value
    }


    /////////////////////////user info
    private val _userInfoLiveData = MutableLiveData<Any>()
    val userInfoLiveData: LiveData<Resp<UserBean>> = _userInfoLiveData.switchMap {
        userService.userInfo()
    }

    fun userInfo() {
        _userInfoLiveData.value = _userInfoLiveData.value
    }

    /////////////////////////user info scope
    private val _userInfoScopeLiveData = MutableLiveData<Any>()
    /**
     * Calls the same userInfo endpoint as userInfoLiveData but has its own trigger. A call to
     * userInfoScope therefore does not fire observers of userInfoLiveData, and the other way
     * round.
     */
    val userInfoScopeLiveData: LiveData<Resp<UserBean>> = _userInfoScopeLiveData.switchMap {
        userService.userInfo()
    }

    fun userInfoScope() {
        _userInfoScopeLiveData.value = _userInfoScopeLiveData.value
    }

    fun userInfoUpdate(
        avatar: String,
        birthday: String,
        gender: String,
        name: String
    ) {
        _userInfoUpdateLiveData.value =
            mapOf("avatar" to avatar, "birthday" to birthday, "gender" to gender, "name" to name)
    }

    /**
     * This field is declared after userInfoUpdate, which uses it. That order is harmless because
     * the function can only run once the constructor has finished every initializer.
     */
    private val _userInfoUpdateLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Unlike the message and delete requests, this one serializes its map with toJsonFromBean.
     */
    val userInfoUpdateLiveData: LiveData<Resp<UserBean>> = _userInfoUpdateLiveData.switchMap {
        userService.userInfoUpdate(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    ///////////////////////logoff
    private val _userLogOffLiveData = MutableLiveData<Any>()
    val userLogOffLiveData: LiveData<Resp<ResponseBody>> = _userLogOffLiveData.switchMap {
        userService.userLogoff()
    }

    fun userLogOff() {
        _userLogOffLiveData.value = _userLogOffLiveData.value
    }

    /////logout
    private val _logoutLiveData = MutableLiveData<Any>()
    val logoutLiveData: LiveData<Resp<ResponseBody>> = _logoutLiveData.switchMap {
        userService.logout()
    }

    fun logout() {
        _logoutLiveData.value = _logoutLiveData.value
    }

    //////////////////user avatar
    private val _userAvatarLiveData = MutableLiveData<Any>()
    val userAvatarLiveData: LiveData<Resp<List<AvatarBean>>> = _userAvatarLiveData.switchMap {
        userService.userAvatar()
    }

    fun userAvatar() {
        _userAvatarLiveData.value = _userAvatarLiveData.value
    }

    ////////////////////用户绑定手机号
    private val _bindPhoneLiveData = MutableLiveData<Map<String, String>>()
    val bindPhoneLiveData: LiveData<Resp<ResponseBody>> = _bindPhoneLiveData.switchMap {
        // The trigger holds only String values: the phone number and its verification code.
        userService.phoneBind(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun bindPhone(phone: String, validCode: String) {
        _bindPhoneLiveData.value = mapOf("phone" to phone, "validCode" to validCode)
    }


    ////获取用户消息/////
    val userMessagePage: Int get() = mUserMessagePage
    /**
     * The public getter above reads this field when it is called, so declaring the getter first
     * has no effect on its value.
     */
    private var mUserMessagePage = 1

    private val _userMessageLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Both message lists use one endpoint shape. The "type" value in the map, USER here and SYSTEM
     * below, picks which list comes back.
     */
    val userMessageLiveData: LiveData<Resp<List<UserMessageBean>>> = _userMessageLiveData.switchMap {
        userService.userMessage(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun getUserMessage(page: Int = mUserMessagePage) {
        _userMessageLiveData.value =
            mapOf("page" to page, "size" to mPageSize, "sort" to "", "type" to "USER")
    }

    /**
     * Same reset pattern as refreshMyComment, applied to the user-message counter.
     */
    fun refreshUserMessage() = getUserMessage(1.apply { mUserMessagePage = 1 })
    fun loadMoreUserMessage() = getUserMessage(++mUserMessagePage)

    ////获取系统消息/////
    val systemMessagePage: Int get() = mSystemMessagePage
    private var mSystemMessagePage = 1

    private val _systemMessageLiveData = MutableLiveData<Map<String, Any>>()

    val systemMessageLiveData: LiveData<Resp<List<SystemMessageBean>>> = _systemMessageLiveData.switchMap {
        userService.systemMessage(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun getSystemMessage(page: Int = mSystemMessagePage) {
        _systemMessageLiveData.value =
            mapOf("page" to page, "size" to mPageSize, "sort" to "", "type" to "SYSTEM")
    }

    /**
     * Resets only the system-message counter; the user-message counter is left alone.
     */
    fun refreshSystemMessage() = getSystemMessage(1.apply { mSystemMessagePage = 1 })
    fun loadMoreSystemMessage() = getSystemMessage(++mSystemMessagePage)

    ////unread message
    private val _messageUnreadLiveData = MutableLiveData<Any>()

    val messageUnreadLiveData: LiveData<Resp<UnreadBean>> = _messageUnreadLiveData.switchMap {
        userService.userMessageUnread()
    }

    fun getMessageUnread() {
        _messageUnreadLiveData.value = _messageUnreadLiveData.value
    }

    /**deleteComment*/
    private val _deleteCommentLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * This is the only request sent through commentService; every other request goes through
     * userService.
     */
    val deleteCommentLiveData: LiveData<Resp<Any>> = _deleteCommentLiveData.switchMap {
        commentService.commentDelete(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    /**
     * Each call deletes one comment by id. A second call made before the first reply arrives
     * replaces the source being observed.
     */
    fun deleteComment(id: Int) {
        _deleteCommentLiveData.value = mapOf("id" to id)
    }

    //scoreHomepage
    private val _scoreHomepageLiveData = MutableLiveData<Any>()

    val scoreHomepageLiveData: LiveData<Resp<String>> = _scoreHomepageLiveData.switchMap {
        userService.userScoreHomepage()
    }

    fun getScoreHomepage() {
        _scoreHomepageLiveData.value = _scoreHomepageLiveData.value
    }

    //clientRegister
    private val _clientRegisterLiveData = MutableLiveData<Any>()
    val clientRegisterLiveData: LiveData<Resp<String>> = _clientRegisterLiveData.switchMap {
        userService.clientRegister()
    }

    fun clientRegister() {
        _clientRegisterLiveData.value = _clientRegisterLiveData.value
    }

    private val _medalRespLiveData = MutableLiveData<Any>()
    /**
     * Fetches the medal list with no parameters, fired in the same way as the other parameterless
     * requests.
     */
    val medalRespLiveData: LiveData<Resp<MedalRespBean>> = _medalRespLiveData.switchMap {
        userService.medalList()
    }

    fun medalList() {
        _medalRespLiveData.value = _medalRespLiveData.value
    }

    private val _medalDefaultLiveData = MutableLiveData<Map<String, Any>>()
    val medalDefaultLiveData: LiveData<Resp<ResponseBody>> = _medalDefaultLiveData.switchMap {
        userService.medalDefault(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    /**
     * Sends the medal id and an integer isDefault flag, unchanged, as the JSON body.
     */
    fun medalDefault(id: Int, isDefault: Int) {
        _medalDefaultLiveData.value = mapOf("id" to id, "isDefault" to isDefault)
    }
}
