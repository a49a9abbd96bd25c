/*
 * Pairs a generically typed payload with an integer id and a type string.
 */
package com.drabetro.zett.bean

data class DataTypeBean<T>(
    val data:T,
    val id:Int,
    val type:String
)
