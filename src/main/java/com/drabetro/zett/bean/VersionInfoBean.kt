/*
 * Describes a version with its description, url and a forced flag, all immutable.
 */
package com.drabetro.zett.bean

data class VersionInfoBean(
    val desc:String,
    val forced:Boolean,
    val url:String,
    val version:String
)
