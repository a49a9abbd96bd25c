/*
 * Holds one chat message (the sender's nickname, its text and a numeric type) with value equality,
 * so two entities match when all three fields match, nulls included.
 */
package com.drabetro.zett.video.msg

class TCChatEntity(
    var grpSendName: String?,//发送者昵称
    var content: String?,//消息文字内容
    var type: Int
) {
    /**
     * A null field equals only a null field, so an entity with no name never equals one that has a
     * name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TCChatEntity) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (grpSendName != null) {
            if (grpSendName != other.grpSendName) {
                return false
            }
        } else if (other.grpSendName != null) {
            return false
        }
        if (content != null) {
            if (content != other.content) {
                return false
            }
        } else if (other.content != null) {
            return false
        }
        return true
    }

    /**
     * Combines the fields with the multiplier 31 and uses 0 for a null, so equal entities always
     * hash the same.
     */
    override fun hashCode(): Int {
        var result: Int = if (grpSendName != null) grpSendName?.hashCode()!! else 0
        result = 31 * result + if (content != null) content?.hashCode()!! else 0
        result = 31 * result + type
        return result
    }

}
