/*
 * Holds one user message: its time, comment, operation, title and link.
 */
package com.drabetro.zett.mine.bean

import com.drabetro.zett.index.bean.CommentBean

data class UserMessageBean(val createdAt:String,val data:CommentBean,val operate:String,val title:String,val url:String)
