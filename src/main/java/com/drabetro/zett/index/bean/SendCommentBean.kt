package com.drabetro.zett.index.bean

/**
 * @Package         com.drabetro.zett.index.bean
 * @Description:    评论发送结构
 */
data class SendCommentBean(
    val attachment: List<Attachment>,  // 图片
    val location: String,
    val message: String,
    val parentId: Int,
    val resId: Int,
    val resType: String,
)
