/*
 * Groups a ResBean with score, subtitle and subscript text; hotScore stays a string, not a number.
 */
package com.drabetro.zett.bean

import com.drabetro.zett.index.bean.ResBean

data class HotListBean(
    val hotScore:String,
    val resInfo: ResBean,
    val subTitle:String,
    val subscript:String
)
