package com.drabetro.zett.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * JSON for request bodies and caches; one Gson with default settings.
 */
object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJsonFromMap(map: Map<String, *>?): String = gson.toJson(map)

    @JvmStatic
    fun toJsonFromBean(bean: Any?): String = gson.toJson(bean)

    @JvmStatic
    fun toJsonFromList(list: List<*>?): String = gson.toJson(list)

    @JvmStatic
    fun <T> fromJsontoBean(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJsonToList(json: String?, clazz: Class<T>): List<T> =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type) ?: ArrayList()
}
