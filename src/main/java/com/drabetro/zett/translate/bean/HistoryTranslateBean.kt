/*
 * Immutable pair of a source text and its translation, with data-class equality and copy.
 */
package com.drabetro.zett.translate.bean

data class HistoryTranslateBean(
    val srcText: String,
    val targetText: String
)
