/*
 * Keeps a static registry from classes to the mutex group names they belong to, filled through put
 * and pruned through the remove methods. A class may be registered with a null list, so contains
 * reports it as known while isMutex reports that it has no group. getMutexGroup returns the stored
 * list itself, not a copy.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.mutexgroup;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class VMTMutexGroupIndex {
    private static final HashMap<Class<?>, List<String>> MUTEX_GROUP = new HashMap<>(); // 互斥分组
    private static final HashMap<Class<?>, List<String>> MUTEX_GROUP_CAN_EXIST_WITH = new HashMap<>(); // 同屏分组

    private static final String MUTEX_GROUP_PACKAGE = "com.tencent.qqlive.modules.vb.vmtplayer.impl.mutexgroup";
    private static final String MUTEX_GROUP_CLASS_PREFIX = "VMTMutexGroupIndex$$";

    public static boolean contains(Class<?> clazz) {
        return MUTEX_GROUP.containsKey(clazz);
    }

    public static boolean isMutex(Class<?> clazz) {
        return MUTEX_GROUP.get(clazz) != null;
    }

    public static List<String> getMutexGroup(Class<?> clazz) {
        return MUTEX_GROUP.get(clazz);
    }

    /**
     * A null or empty name only records the class with a null entry, and only if the class is
     * absent, so an existing list survives. A repeated name is not added twice.
     */
    public static void put(Class<?> clazz, String mutexGroups) {
        if (mutexGroups != null && !mutexGroups.equals("")) {
            List<String> mutexGroupsList = MUTEX_GROUP.get(clazz);
            if (mutexGroupsList == null) {
                mutexGroupsList = new ArrayList<>();
                MUTEX_GROUP.put(clazz, mutexGroupsList);
            }

            if (!mutexGroupsList.contains(mutexGroups)) {
                mutexGroupsList.add(mutexGroups);
            }
        } else {
            if (!MUTEX_GROUP.containsKey(clazz)) {
                MUTEX_GROUP.put(clazz, null);
            }
        }
    }

    public static void remove(Class<?> clazz) {
        MUTEX_GROUP.remove(clazz);
    }

    /**
     * Once the last name is removed, the class is dropped entirely, so contains then returns false
     * as well.
     */
    public static void remove(Class<?> clazz, String mutexGroup) {
        List<String> mutexGroupsList = MUTEX_GROUP.get(clazz);
        if (mutexGroupsList != null) {
            mutexGroupsList.remove(mutexGroup);
            if (mutexGroupsList.size() == 0) {
                MUTEX_GROUP.remove(clazz);
            }
        }
    }

    public static void removeAll() {
        MUTEX_GROUP.clear();
    }

    public static void init() {
    }
}
