package com.drabetro.zett.index.bean

/**
 * @Package         com.drabetro.zett.index.bean
 */
data class ShareFuncBean (
    var res: Int,
    var text: String,
    val type: ShareType,
)
