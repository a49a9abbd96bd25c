/*
 * A single comment entry with nested replies: subComments holds further PagesBean entries to any
 * depth. Every property is a nullable var with a default, so an instance can be built with no
 * arguments. Being a data class, equals, hashCode and copy cover all constructor properties,
 * including the whole subComments list.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.base.BaseBean

data class PagesBean(
        var comment: String? = null,
        var createTime: String? = null,
        var id: String? = null,
        @JvmField
        var isOppose: String? = null,
        @JvmField
        var isSupport: String? = null,
        var memberId: String? = null,
        var memberName: String? = null,
        var memberThumb: String? = null,
        var oppose: String? = null,
        var replay: String? = null,
        var subComments: MutableList<PagesBean>? = null,
        var flag: String? = null,
        var reply_id: String? = null,
        var replyId: String? = null,
        var support: String? = null,
        var reply_member_id: String? = null,
        var replyMemberId: String? = null,
        var reply_member_name: String? = null,
        var replyMemberName: String? = null,
        var replyComment: String? = null

) : BaseBean()
