/*
 * Immutable two-part key made only through CacheKeyBuilder. The constructor turns a null or empty
 * part into "", so a key built with null and one built with "" are equal and hash alike. equals
 * and hashCode read the same two fields, which keeps them consistent for use as a hash-map key.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

final class CacheKey {
    private final String mFirst;
    private final String mSecond;

    private CacheKey(CacheKeyBuilder builder) {
        // For example, setFirst(null) gives mFirst == "", so neither field is ever null.
        mFirst = TextUtils.isEmpty(builder.first) ? "" : builder.first;
        mSecond = TextUtils.isEmpty(builder.second) ? "" : builder.second;
    }

    public static final class CacheKeyBuilder {
        private String first = "";
        private String second = "";

        public CacheKeyBuilder setFirst(String first) {
            this.first = first;
            return this;
        }

        public CacheKeyBuilder setSecond(String second) {
            this.second = second;
            return this;
        }

        public CacheKey build(){
            return new CacheKey(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheKey cacheKey = (CacheKey) o;
        return ObjectUtils.isEqual(mFirst, cacheKey.mFirst) && ObjectUtils.isEqual(mSecond, cacheKey.mSecond);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(mFirst, mSecond);
    }
}
