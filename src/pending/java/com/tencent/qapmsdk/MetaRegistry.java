/*
 * Attaches MetaInfo to arbitrary objects in a weak-keyed map, so an entry disappears once its key
 * object is garbage collected.
 */
package com.tencent.qapmsdk;

import java.util.WeakHashMap;

public class MetaRegistry {
    public static final WeakHashMap<Object, MetaInfo> metaMap = new WeakHashMap<>();

    public static MetaInfo getMeta(Object obj) {
        return MetaRegistry.metaMap.get(obj);
    }

    public static void putMeta(Object obj, MetaInfo metaInfo) {
        MetaRegistry.metaMap.put(obj, metaInfo);
    }

}
