/*
 * Account fields implement Serializable, so instances can go through Java serialization.
 */
package com.drabetro.zett.bean

import java.io.Serializable

data class MediaAccountBean (
    val avatar:String,
    val cerName:String,
    val id:Int,
    val name:String ):Serializable
