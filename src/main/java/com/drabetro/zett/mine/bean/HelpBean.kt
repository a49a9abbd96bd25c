/*
 * Immutable title, content and updatedAt strings; updatedAt stays an unparsed String.
 */
package com.drabetro.zett.mine.bean

data class HelpBean (
    val content: String,
    val title: String,
    val updatedAt: String,
)
