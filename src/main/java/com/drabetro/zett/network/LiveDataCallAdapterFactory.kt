/*
 * Lets Retrofit methods return LiveData<Resp<T>>. For other return types get returns null, so
 * Retrofit tries its next factory. It rejects a LiveData whose element is not a parameterized
 * Resp. Otherwise it builds a LiveDataCallAdapter for that Resp type.
 */
package com.drabetro.zett.network

import androidx.lifecycle.LiveData
import com.drabetro.zett.base.Resp
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(type)
        if (rawType != LiveData::class.java) {
            return null
        }
        val parameterizedType = type as ParameterizedType
        // The upper bound also accepts wildcard forms such as LiveData<out Resp<T>>.
        val uppderBound = getParameterUpperBound(0, parameterizedType)
        val rawTypeInGeneric = getRawType(uppderBound)
        if (rawTypeInGeneric != Resp::class.java) {
            throw IllegalArgumentException("type must be Resp")
            return null
        }
        if (uppderBound !is ParameterizedType ) {
            throw IllegalArgumentException("resource must be parameterized")
            return null
        }
        return LiveDataCallAdapter<Any>(uppderBound)
    }
}
