/*
 * Immutable avatar string and name, plus an isSelect flag that can change after construction.
 */
package com.drabetro.zett.mine.bean

data class AvatarBean(
    val avatar: String,
    val name: String,
    var isSelect: Boolean,
)
