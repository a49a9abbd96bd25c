/*
 * Bundles a token string with a UserBean in one immutable value.
 */
package com.drabetro.zett.login.bean

data class LoginBean(
    val token: String,
    val user: UserBean
)
