/*
 * Contract for attaching MetaInfo to an object and reading it back.
 */
package com.tencent.qapmsdk;

public interface MetaStore {
    MetaInfo getMeta(Object obj);

    void putMeta(Object obj, MetaInfo metaInfo);
}
