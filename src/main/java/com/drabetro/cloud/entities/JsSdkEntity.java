package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * The answer of a JS SDK call sent back to the page: the method it answers and its data.
 */
public class JsSdkEntity<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String method;
    /**
     * T is erased at runtime; serializing fails unless the actual data object is Serializable.
     */
    private T data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
