package com.drabetro.zett.utils

/**
 * Paging of a list: the page last asked for (prepage), the page size and the total the server
 * reports; asking for the next page moves prepage on to it.
 */
class PageUtils(val pageSize: Int) {
    var prepage = 1
    var sumCount = 0
    val nextpage: Int
        get() = ++prepage
}
