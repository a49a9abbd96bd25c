/*
 * Immutable user profile with a nested Level, an integer score and every other field held as a
 * string.
 */
package com.drabetro.zett.login.bean

data class UserBean(
    val avatar: String,
    val birthday: String,
    val gender: String,
    val inviteCode: String,
    val level: Level,
    val name: String,
    val phone: String,
    val score: Int,
    val uuid: String
)
