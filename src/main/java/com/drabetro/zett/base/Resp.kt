/*
 * Wraps one typed payload with status code, success flag, message, total and a ScoreBean list.
 */
package com.drabetro.zett.base

import com.drabetro.zett.bean.ScoreBean

data class Resp<T>
    (
    val code: Int,
    val data: T,
    val success: Boolean,
    val message: String,
    val total: Int,
    val scoreList: List<ScoreBean>
)
