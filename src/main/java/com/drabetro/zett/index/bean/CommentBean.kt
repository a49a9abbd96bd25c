/*
 * Comment record with its author, attachments, target resource and like count; likeNum, liked,
 * replyList and expand are var and can be changed in place, and replyList may be null.
 */
package com.drabetro.zett.index.bean

import com.drabetro.zett.login.bean.UserBean

data class CommentBean(
    val attachment: List<Attachment>,
    val author: UserBean,
    val createdAt: String,
    val id: Int,
    val isHot: Boolean,
    var likeNum: Int,
    var liked: Boolean,
    val location: String,
    val message: String,
    val parentId: Int,
    val relationNum: Int,
    val resId: Int,
    val resType: String,
    val rootId: Int,
    val resInfo: ResBean,
    val shareUrl: String,
    var replyList: List<CommentBean>?,
    var expand: Boolean
)
