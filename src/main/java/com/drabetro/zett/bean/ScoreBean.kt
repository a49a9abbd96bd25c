/*
 * Name and score pair used as elements of Resp.scoreList; score stays a string.
 */
package com.drabetro.zett.bean

data class ScoreBean(
    val name:String,
    val score:String
)
