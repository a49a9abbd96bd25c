/*
 * Report text paired with an isSelect flag.
 */
package com.drabetro.zett.index.bean

/**
 * isSelect is a var, so selection changes without copying the bean.
 */
data class ReportBean(val reportContent: String, var isSelect: Boolean)
