/*
 * Carries one video item's text, image and link URLs, author account, publish time and engagement
 * counters as a serializable data class.
 */
package com.drabetro.zett.bean

import java.io.Serializable

data class VideoBean(
        val commentDisabled: Boolean,
        val commentImageDisabled: Boolean,
        var commentNum: Int,
        val commentVideoDisabled: Boolean,
        val content: String,
        val id: Int,
        val image: String,
        val isFav: Boolean,
        var isLiked: Boolean,
        val likeDisabled: Boolean,
        var likeNum: Int,
        val mediaAccount: MediaAccountBean,
        val publishedAt: String,
        val shareDisabled: Boolean,
        val shareNum: Int,
        val source: String,
        val subTitle: String,
        val subscript: String,
        val time: String,
        val title: String,
        val url: String,
        val viewNum: Int
) : Serializable
