/*
 * Immutable value pairing an integer level with its name and icon strings.
 */
package com.drabetro.zett.login.bean

data class Level(
    val icon: String,
    val level: Int,
    val name: String
)
