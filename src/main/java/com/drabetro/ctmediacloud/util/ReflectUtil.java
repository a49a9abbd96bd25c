package com.drabetro.ctmediacloud.util;

import java.lang.reflect.Field;

/**
 * Reads a field by name, as the answer parser picks the module's field of "data".
 */
public class ReflectUtil {

    public static Object getValue(Object target, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        // Only fields declared on the target's own class. An inherited field throws
        // NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
