/*
 * Holds a single image string, with data-class equality, hashing and copy support.
 */
package com.drabetro.zett.bean

data class BulletBean(
    val image:String
)
