/*
 * Serializable open base class with no members, extended by the bean types.
 */
package com.drabetro.zett.base

import java.io.Serializable

open class BaseBean : Serializable {

}
