/*
 * Immutable holder for a list of Code entries, compared by value.
 */
package com.drabetro.zett.login.bean

data class AreaBean(
    val codes: List<Code>
)
