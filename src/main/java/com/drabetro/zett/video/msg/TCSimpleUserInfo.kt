/*
 * Plain mutable holder for a user's id, nickname and avatar.
 */
package com.drabetro.zett.video.msg

class TCSimpleUserInfo(userId: String, nickname: String, avatar: String) {
    var userid: String = userId
    var nickname: String = nickname
    var avatar: String = avatar
}
