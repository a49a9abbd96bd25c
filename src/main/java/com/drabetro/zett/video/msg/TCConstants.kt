/*
 * Shared message type codes, the like command and the image-content prefix.
 */
package com.drabetro.zett.video.msg

object TCConstants {

    // 正常消息
    const val TEXT_TYPE = 0
    // 成员进入
    const val MEMBER_ENTER = 1
    //点赞
    const val IMCMD_PRAISE = "like"
    // 文字图片群发消息
    const val IMAGE_TYPE_PREFIX = "bulletimage:"
}
