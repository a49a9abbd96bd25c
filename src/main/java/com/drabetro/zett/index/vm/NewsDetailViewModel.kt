/*
 * Turns actions on a detail screen into network requests whose results arrive as LiveData: loading
 * the item, related and recommended items, comments and replies, posting a comment, liking and
 * favouriting. Each action has a private MutableLiveData trigger. A public method builds a request
 * map or SendCommentBean and assigns it. switchMap then serializes that value with GsonUtils into
 * a JSON body, calls the matching service and exposes the service's LiveData<Resp<...>>. Triggers
 * are assigned through value, so callers must be on the main thread, and a request only runs while
 * its public LiveData has an active observer.
 */
package com.drabetro.zett.index.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.drabetro.zett.base.Resp
import com.drabetro.zett.index.bean.Attachment
import com.drabetro.zett.index.bean.CommentBean
import com.drabetro.zett.index.bean.ResBean
import com.drabetro.zett.index.bean.ResDetail
import com.drabetro.zett.index.bean.SendCommentBean
import com.drabetro.zett.ktx.toRequestBodyJSON
import com.drabetro.zett.network.BaseViewModel
import com.drabetro.zett.network.ServiceCreator
import com.drabetro.zett.service.CollectService
import com.drabetro.zett.service.CommentService
import com.drabetro.zett.service.DetailService
import com.drabetro.zett.service.LikeService
import com.drabetro.zett.utils.FileUtils
import com.drabetro.zett.utils.GsonUtils
import java.io.Serializable
import okhttp3.ResponseBody

class NewsDetailViewModel : BaseViewModel() {
    private val TAG = this::class.java.simpleName
    private val commentService = ServiceCreator.getInstance().create(CommentService::class.java)
    private val likeService = ServiceCreator.getInstance().create(LikeService::class.java)
    private val detailService = ServiceCreator.getInstance().create(DetailService::class.java)
    private val collectService = ServiceCreator.getInstance().create(CollectService::class.java)

    /**
     * page and pageSize feed both the comment and reply requests, and nothing in this class
     * reassigns them, so every such request asks for page 1 with 20 items.
     */
    private var page = 1
    private var pageSize = 20

    /**
     * switchMap drops the previous request's LiveData as soon as a new trigger value arrives, so
     * after two quick calls observers only see the newer response; the same holds for every
     * trigger pair below.
     */
    private val _commentListLiveData = MutableLiveData<Map<String, Serializable>>()

    //评论列表
    val commentListLiveData: LiveData<Resp<List<CommentBean>>> = _commentListLiveData.switchMap {
        commentService.commentList(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }


    private val _commentReplyListLiveData = MutableLiveData<Map<String, Serializable>>()

    //评论回复列表
    val commentReplyListLiveData: LiveData<Resp<List<CommentBean>>> = _commentReplyListLiveData.switchMap {
        commentService.commentListChild(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    private val _commentSendLiveData = MutableLiveData<SendCommentBean>()

    //发表评论
    val commentSendLiveData: LiveData<Resp<ResponseBody>> = _commentSendLiveData.switchMap {
        commentService.commentAdd(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    /**
     * Comment likes and resource likes hit the same likeAdd and likeDelete endpoints but use
     * separate triggers, so a screen can tell which kind of like a response belongs to.
     */
    private val _commentLikeAddLiveData = MutableLiveData<Map<String, Any>>()

    //评论点赞添加
    val commentLikeAddLiveData: LiveData<Resp<Any>> = _commentLikeAddLiveData.switchMap {
        likeService.likeAdd(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    private val _commentLikeDelLiveData = MutableLiveData<Map<String, Any>>()

    //评论点赞取消
    val commentLikeDelLiveData: LiveData<Resp<Any>> = _commentLikeDelLiveData.switchMap {
        likeService.likeDelete(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    private val _resLikeAddLiveData = MutableLiveData<Map<String, Any>>()

    //文件点赞添加
    val resLikeAddLiveData: LiveData<Resp<Any>> = _resLikeAddLiveData.switchMap {
        likeService.likeAdd(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    private val _resLikeDelLiveData = MutableLiveData<Map<String, Any>>()

    //文件点赞取消
    val resLikeDelLiveData: LiveData<Resp<Any>> = _resLikeDelLiveData.switchMap {
        likeService.likeDelete(GsonUtils.toJsonFromBean(it).toRequestBodyJSON())
    }

    /**
     * Unlike the comment and like pairs above, the detail, relation, favourite and recommend
     * triggers are serialized with toJsonFromMap rather than toJsonFromBean.
     */
    private val _detailArticleLiveData = MutableLiveData<Map<String, Int>>()

    //文章详情
    val detailArticleLiveData: LiveData<Resp<ResBean>> = _detailArticleLiveData.switchMap {
        detailService.detailArticle(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }


    private val _detailSubjectRelationLiveData = MutableLiveData<Map<String, Any>>()

    //关联内容
    val detailSubjectRelationLiveData: LiveData<Resp<List<ResDetail>>> = _detailSubjectRelationLiveData.switchMap {
        detailService.detailSubjectRelation(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }
    //收藏添加
    private val _collectAddLiveData = MutableLiveData<Map<String, Any>>()
    val collectAddLiveData: LiveData<Resp<Any>> = _collectAddLiveData.switchMap {
        collectService.favoriteAdd(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    //收藏删除
    private val _collectDeleteLiveData = MutableLiveData<Map<String, Any>>()
    val collectDeleteLiveData: LiveData<Resp<Any>> = _collectDeleteLiveData.switchMap {
        collectService.favoriteDelete(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    //获取评论
    fun getCommentList(resId: Int, resType: String) {
        // For example, resId 7 and resType "article" produce {page:1, resId:7, resType:"article",
        // size:20, sort:""}.
        val commentBean = mapOf(
            "page" to page,
            "resId" to resId,
            "resType" to resType,
            "size" to pageSize,
            "sort" to ""
        )
        _commentListLiveData.value = commentBean
    }

    //获取评论回复
    fun getCommentReplyList(id: Int) {
        // This uses the same paging fields as the comment list but is keyed by id alone, with no
        // resType.
        val commentReplyBean = mapOf("page" to page, "id" to id, "size" to pageSize, "sort" to "")
        _commentReplyListLiveData.value = commentReplyBean
    }

    //发表评论
    fun sendComment(
        resId: Int,
        resType: String,
        content: String,
        attachmentServerUrl: String,
        parentId: Int = 0
    ) {
        // An empty attachmentServerUrl yields an empty attachment list; otherwise exactly one
        // Attachment is sent.
        val attachMentLists = if (attachmentServerUrl.length > 0) {
            // 获取文件后缀
            val suffix = FileUtils.getFileSuffix(attachmentServerUrl)
            // Suffixes that uppercase to JPG, JPEG, PNG or GIF are images. Any other suffix is a
            // video only if FileUtils.isVideoFile accepts it, and every remaining suffix falls
            // back to image, so the type is always either image or video.
            val attachmentType = when {
                suffix.uppercase() in listOf("JPG", "JPEG", "PNG", "GIF") -> "image"
                FileUtils.isVideoFile(suffix) -> "video"
                else -> "image"
            }
            listOf(
                Attachment(
                    attachmentType,
                    attachmentServerUrl
                )
            )
        } else {
            emptyList()
        }
        // parentId is 0 unless the caller passes one.
        _commentSendLiveData.value = SendCommentBean(attachMentLists, "", content, parentId, resId, resType)
    }

    fun commentLikeAdd(resId: Int, resType: String) {
        val commentLikeBean = mapOf("resId" to resId, "resType" to resType)
        _commentLikeAddLiveData.value = commentLikeBean
    }


    fun commentLikeDel(resId: Int, resType: String) {
        // Deletion wraps the target in an items list, while likeAdd receives a flat resId/resType
        // object; resLikeDel and collectDelete build the same wrapped shape.
        val commentLikeBean = mapOf("items" to listOf(mapOf("resId" to resId, "resType" to resType)))
        _commentLikeDelLiveData.value = commentLikeBean
    }

    fun resLikeAdd(resId: Int, resType: String) {
        val commentLikeBean = mapOf("resId" to resId, "resType" to resType)
        _resLikeAddLiveData.value = commentLikeBean
    }


    fun resLikeDel(resId: Int, resType: String) {
        val commentLikeBean = mapOf("items" to listOf(mapOf("resId" to resId, "resType" to resType)))
        _resLikeDelLiveData.value = commentLikeBean
    }

    /**
     * 文章详情
     */
    fun detailArticle(id: Int) {
        val detailArticleBean = mapOf("id" to id)
        _detailArticleLiveData.value = detailArticleBean
    }


    /**
     * This request keys the id as resId, whereas detailArticle and recommendDetailArticle send it
     * as id.
     */
    fun detailSubjectRelation(id: Int, resType: String) {
        val detailSubjectBean = mapOf("resId" to id, "resType" to resType)
        _detailSubjectRelationLiveData.value = detailSubjectBean
    }

    // 收藏
    fun collectAdd(resId: Int, resType: String) {
        _collectAddLiveData.value = mapOf("resId" to resId, "resType" to resType)
    }

    //取消收藏
    fun collectDelete(resId: Int, resType: String) {
        _collectDeleteLiveData.value = mapOf("items" to listOf(mapOf("resId" to resId, "resType" to resType)))
    }

    /**
     * This shares the collectDelete trigger, so single and batch removals both report through
     * collectDeleteLiveData. Each ResBean becomes one entry built from its id and type, and an
     * empty list sends items as an empty array.
     */
    fun collectDeleteByList(list: List<ResBean>) {
        val items = mutableListOf<Map<String, Any>>()
        list.forEach { res ->
            items.add(
                mapOf(
                    "resId" to res.id,
                    "resType" to res.type,
                )
            )
        }
        _collectDeleteLiveData.value = mapOf("items" to items)
    }

    private val _recommendDetailArticle = MutableLiveData<Map<String, Any>>()
    val recommendDetailArticle: LiveData<Resp<List<ResBean>>> = _recommendDetailArticle.switchMap {
        detailService.recommendDetailArticle(GsonUtils.toJsonFromMap(it).toRequestBodyJSON())
    }

    fun recommendDetailArticle(resId: Int) {
        _recommendDetailArticle.value =
            mapOf("id" to resId)
    }

}
