/*
 * Holds four immutable strings: session token, temporary secret id and key, and token.
 */
package com.drabetro.zett.mine.bean

data class Credentials(
    val sessionToken: String,
    val tmpSecretId: String,
    val tmpSecretKey: String,
    val token: String,
)
