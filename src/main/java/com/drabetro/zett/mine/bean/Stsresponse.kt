package com.drabetro.zett.mine.bean

/**
 * Temporary COS/TRec credentials with their validity window, as the STS endpoints return them.
 */
data class Stsresponse(
    val credentials: Credentials,
    val expiredTime: Long,
    val startTime: Long,
)
