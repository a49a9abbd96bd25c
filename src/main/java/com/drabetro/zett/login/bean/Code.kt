/*
 * Holds a code string paired with a name, compared by both values.
 */
package com.drabetro.zett.login.bean

data class Code(val code: String, val name: String)
