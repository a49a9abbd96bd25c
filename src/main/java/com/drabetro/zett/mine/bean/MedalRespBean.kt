/*
 * Splits medals into getList of MyMedalItem and notGetList of plain MedalItem.
 */
package com.drabetro.zett.mine.bean

data class MedalRespBean(
        val getList: List<MyMedalItem>,
        val notGetList: List<MedalItem>
    )
