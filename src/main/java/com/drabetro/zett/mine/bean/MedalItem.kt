/*
 * One medal with id, name, description, and separate image strings for attained and unattained.
 */
package com.drabetro.zett.mine.bean

data class MedalItem(
        val id: Int,
        val name: String,
        val image: String,
        val imageUnattained: String,
        val desc: String
    )
