/*
 * Groups an Stsresponse with the upload directory, bucket and region strings.
 */
package com.drabetro.zett.mine.bean

data class CosBean(
    val stsresponse: Stsresponse,
    val uploadDir: String,
    val bucket: String,
    val region: String,
)
