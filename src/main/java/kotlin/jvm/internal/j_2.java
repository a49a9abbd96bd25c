package kotlin.jvm.internal;

import util.TextUtil;

import kotlin.jvm.internal.markers.KMutableList;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class j_2 {
    /**
     * A KMappedMarker that is not a KMutableList is rejected with ClassCastException.
     * Anything else is cast to List, and null passes through as null.
     */
    public static List asMutableList(Object value) {
        if (value instanceof KMappedMarker && !(value instanceof KMutableList)) {
            throwCce(value, "kotlin.collections.MutableList");
            // throwCce always throws, so this line never runs.
            throw null;
        } else {
            try {
                return (List)value;
            } catch (ClassCastException exception) {
                Intrinsics.sanitizeStackTrace(exception, j_2.class.getName());
                throw exception;
            }
        }
    }
    /**
     * Null passes. Anything else must have exactly the given arity, so
     * beforeCheckcastToFunctionOfArity(2, x) requires x to count as a
     * two-argument function.
     */
    public static void beforeCheckcastToFunctionOfArity(int arity, Object value) {
        if (value != null && !isFunctionOfArity(arity, value)) {
            throwCce(value, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    /**
     * Only kotlin.Function instances can match. A FunctionBase reports its own arity, which is checked before any
     * interface; otherwise the arity comes from the interface type, or -1 if none matches.
     */
    public static boolean isFunctionOfArity(int arity, Object value) {
        if (!(value instanceof kotlin.Function)) {
            return false;
        } else {
            int actualArity;
            if (value instanceof FunctionBase) {
                actualArity = ((FunctionBase)value).getArity();
            } else if (value instanceof function.Action) {
                actualArity = 0;
            } else if (value instanceof function.DialogPresenter) {
                actualArity = 1;
            } else if (value instanceof function.Function2) {
                actualArity = 2;
            } else if (value instanceof function.Function3) {
                actualArity = 3;
            } else if (value instanceof function.Function4) {
                actualArity = 4;
            } else if (value instanceof function.Function5) {
                actualArity = 5;
            } else if (value instanceof function.Function6) {
                actualArity = 6;
            } else if (value instanceof function.Function7) {
                actualArity = 7;
            } else if (value instanceof FunctionImpl) {
                actualArity = 8;
            } else if (value instanceof FunctionImpl) {
                actualArity = 9;
            } else if (value instanceof FunctionImpl) {
                actualArity = 10;
            } else if (value instanceof FunctionImpl) {
                actualArity = 11;
            } else if (value instanceof FunctionImpl) {
                actualArity = 12;
            } else if (value instanceof FunctionImpl) {
                actualArity = 13;
            } else if (value instanceof FunctionImpl) {
                actualArity = 14;
            } else if (value instanceof FunctionImpl) {
                actualArity = 15;
            } else if (value instanceof FunctionImpl) {
                actualArity = 16;
            } else if (value instanceof FunctionImpl) {
                actualArity = 17;
            } else if (value instanceof FunctionImpl) {
                actualArity = 18;
            } else if (value instanceof FunctionImpl) {
                actualArity = 19;
            } else if (value instanceof FunctionImpl) {
                actualArity = 20;
            } else if (value instanceof FunctionImpl) {
                actualArity = 21;
            } else if (value instanceof FunctionImpl) {
                actualArity = 22;
            } else {
                actualArity = -1;
            }

            return actualArity == arity;
        }
    }
    public static final ArrayIterator iterator(Object[] array) {

        // A null array throws NullPointerException here, before the ArrayIterator is built.
        array.getClass();
        return new ArrayIterator(array);
    }

    /**
     * Always throws. The message is the value's class name, or "null" for a null value, followed
     * by " cannot be cast to " and className.
     */
    public static void throwCce(Object value, String className) {


        String valClassName = value == null ? "null" :value.getClass().getName();

        String result = TextUtil.concatThree(valClassName, " cannot be cast to ", className);

        ClassCastException exception = new ClassCastException(result);
        Intrinsics.sanitizeStackTrace(exception, j_2.class.getName());
        throw exception;
    }
}
