// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the SDK's settings are kept per instance id in SharedPreferences.
package com.tencent.trec.common.storage;

public class SPBase {
    static volatile String fileName = "trec_sp";

    public static void init(String instanceId) {
        fileName = "trec_sp_" + instanceId;
    }

    public static Key<Boolean> KeyTRecStatus() {
        return new Key<>("trec_status", false);
    }

    /** A stored value: its name, its default, and the value to write. */
    public static class Key<T> {
        final String name;
        final T defaultValue;
        T value;

        Key(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public Key<T> set(T value) {
            this.value = value;
            return this;
        }
    }
}
