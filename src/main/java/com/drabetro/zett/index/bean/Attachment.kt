/*
 * Holds one attachment as a type string and a URL.
 */
package com.drabetro.zett.index.bean

data class Attachment(
    val type: String,
    val url: String
)
