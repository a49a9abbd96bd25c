/*
 * Static helpers for strings and small sums. Most build text with a StringBuilder, either a new
 * one or one the caller passes in and gets back changed. The rest log an exception message, test a
 * file path, pick a list element or a substring, or compute a short integer or float formula.
 */
package util;

import androidx.fragment.app.Fragment;

import app.callbacks.ErrorLogger;

import com.vivo.push.util.LogUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public abstract class TextUtil {

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder concatStrings(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static void logException(Exception e, StringBuilder sb, String tag) {
        // Adds the message to the caller's builder, changing it, before logging under tag; a null
        // message is appended as "null".
        sb.append(e.getMessage());
        LogUtil.e(tag, sb.toString());
    }

    public static void releaseIfNonNull(Object obj) {
        if (obj == null) {
            return;
        }
        // The argument only gates the call and is not passed on.
        ErrorLogger.log();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static float scaleAndOffset(float value, float baseline, float scale, float offset) {
        // Example: value 5, baseline 3, scale 2, offset 1 gives (5 - 3) * 2 + 1 = 5.
        return ((value - baseline) * scale) + offset;
    }

    public static int sumDifference(int a, int b, int c, int d) {
        // Example: 10, 5, 3, 2 gives 10 + 5 - 3 - 2 = 10; int overflow wraps without error.
        return a + b - c - d;
    }

    public static ClassCastException newClassCastException(Iterator it) {
        // Consumes one element, so the iterator has moved on. A null element throws
        // NullPointerException here, and an exhausted iterator throws NoSuchElementException. The
        // new exception is returned, not thrown.
        it.next().getClass();
        return new ClassCastException();
    }

    public static Object getFromEnd(int fromEnd, List list) {
        // fromEnd 1 gives the last element; 0 or a value above the size is out of range.
        return list.get(list.size() - fromEnd);
    }

    public static String substringRange(int end, int start, String source) {
        // end counts characters trimmed from the tail and comes before start: "abcdef" with start
        // 1 and end 2 gives "bcd".
        return source.substring(start, source.length() - end);
    }

    /**
     * The first int goes after prefix and the second after middle: prefix "x", first 1, middle "y",
     * second 2 gives "x1y2".
     */
    public static String concatWithInts(int first, int second, String prefix, String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String appendWithInts(int first, int second, String middle, StringBuilder sb) {
        // The returned text includes whatever the builder already held.
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        return sb.toString();
    }

    public static String concatIntWith(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendClassName(Class cls, String prefix) {
        // The class is appended through Class.toString, so it reads as "class " or "interface "
        // followed by the full name.
        return new StringBuilder(prefix).append(cls).toString();
    }

    public static String appendObject(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithFragment(String a, Fragment fragment, String c) {
        // The fragment is appended through its own toString.
        return new StringBuilder(a).append(fragment).append(c).toString();
    }

    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendBoolean(String prefix, boolean value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        // This and the next four helpers append to the caller's builder and return its whole
        // contents.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildMixed(int a, String b, int c, String d, String e) {
        // Appends in the order b, a, d, c, e: a 1, b "x", c 2, d "y", e "z" gives "x1y2z".
        return new StringBuilder(b).append(a).append(d).append(c).append(e);
    }

    public static StringBuilder buildIntPair(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildLongPair(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildQuint(String a, String b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
