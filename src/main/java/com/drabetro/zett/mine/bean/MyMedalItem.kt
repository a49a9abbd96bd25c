/*
 * MedalItem fields plus num, an Int isDefault and an isGet flag; only isDefault and isGet are var,
 * so both can change after construction.
 */
package com.drabetro.zett.mine.bean

data class MyMedalItem(
        val id: Int,
        val name: String,
        val image: String,
        val imageUnattained: String,
        var isDefault: Int,
        val num: Int,
        val desc: String,
        var isGet :Boolean
    )
