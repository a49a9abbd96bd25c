/*
 * Serves as a transition listener whose kind field routes one callback to one of five target
 * notifications, and as a not-authorized callback that passes the context on to a shared handler.
 * The rest are static helpers that each build a message, mostly by StringBuilder concatenation,
 * and throw one exception. None of them returns normally. Three of them pass checked exceptions
 * through sneakyThrow, so their callers need not declare them.
 */
package com.tencent.thumbplayer.subtitle;

import android.content.Context;

import androidx.transition.Transition;

import com.drabetro.zett.player.HandleNotAuthorized;
import com.tencent.qqlive.svpplayer.NotAuthorizedCallback;
import com.tencent.thumbplayer.api.exception.TPLoadLibraryException;
import com.umeng.analytics.pro.bw;
import com.umeng.analytics.pro.ee_2;
import com.xiaomi.mipush.sdk.m_2;
import com.xiaomi.push.ek;
import com.xiaomi.push.hb_2;
import com.xiaomi.push.hc_2;
import com.xiaomi.push.ic_2;

import transition.TransitionTarget;
import transition.TransitionListener;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.net.ProtocolException;
import java.util.NoSuchElementException;

import org.json.JSONException;

public final class TransitionDispatcher implements TransitionListener, NotAuthorizedCallback {
    /**
     * Read only by onTransitionCancel; notAuthorized ignores it.
     */
    public final int kind;

    public TransitionDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public void onTransitionCancel(TransitionTarget target, Transition transition) {
        // The target method depends on kind, not on the callback name: kind 12 calls
        // onTransitionCanceled, while kind 10 calls onTransitionStarted. Values below 10 or above
        // 13 reach onResumed.
        switch (this.kind) {
            case 10:
                target.onTransitionStarted(transition);
                return;
            case 11:
                target.onTransitionEnded(transition);
                return;
            case 12:
                target.onTransitionCanceled(transition);
                return;
            case 13:
                target.onPaused();
                return;
            default:
                target.onResumed();
                return;
        }
    }

    @Override
    public void notAuthorized(Context context) {
        HandleNotAuthorized.handleNotAuthorized(context);
    }

    /**
     * Although declared void, it always throws, so code after a call never runs.
     */
    public static void throwAssertionError(Object obj) {
        throw new AssertionError(obj);
    }

    public static void throwAssertionMessage(String str, Object obj, Object obj2, Object obj3) {
        // Concatenation follows String.valueOf, so null arguments print as "null". For example,
        // ("x=", 1, null, 2) gives "x=1null2".
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new AssertionError(sb.toString());
    }

    public static void throwDataMessageException(String str, bw dataMessage) throws ee_2 {
        StringBuilder sb = new StringBuilder(str);
        // toString is called directly, so a null message raises NullPointerException instead of
        // ee_2.
        sb.append(dataMessage.toString());
        throw new ee_2(sb.toString());
    }

    public static void throwConfigMessageException(String str, ek configMessage) throws ic_2 {
        StringBuilder sb = new StringBuilder(str);
        sb.append(configMessage.toString());
        throw new ic_2(sb.toString());
    }

    public static void throwEmptyIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwFormatted(String str, Object[] objArr) {
        // If the format does not match objArr, String.format throws first and the intended
        // exception is never built.
        throw new m_2.a_2(String.format(str, objArr));
    }

    public static void throwPushMessageException(String str, hb_2 pushMessage) throws ic_2 {
        StringBuilder sb = new StringBuilder(str);
        sb.append(pushMessage.toString());
        throw new ic_2(sb.toString());
    }

    public static void throwPushCommandException(String str, hc_2 pushCommand) throws ic_2 {
        StringBuilder sb = new StringBuilder(str);
        sb.append(pushCommand.toString());
        throw new ic_2(sb.toString());
    }

    public static void throwInvalidObject(int i, String str) throws InvalidObjectException {
        StringBuilder sb = new StringBuilder(str);
        // For example, (3, "bad tag ") gives "bad tag 3.", with the period always appended.
        sb.append(i);
        sb.append('.');
        throw new InvalidObjectException(sb.toString());
    }

    public static void throwIo(Throwable th) throws IOException {
        // The given throwable becomes the cause, and IOException takes its message from
        // th.toString().
        throw new IOException(th);
    }

    public static void throwIllegalArgument(Object obj, String str, Object obj2) {
        // The parameter order differs from the message order. The text is str, then obj, then
        // obj2.
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentMessage(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStateMessage(int i, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateObject(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwJsonException(Object obj, Object obj2, Throwable th) {
        // The message starts with the fixed prefix, followed by obj and obj2. For example, ("a",
        // "b") gives "JSONObject[ab". th becomes the cause.
        StringBuilder sb = new StringBuilder("JSONObject[");
        sb.append(obj);
        sb.append(obj2);
        // JSONException is checked. sneakyThrow throws it without a throws clause here, and its
        // RuntimeException return type only lets the throw statement compile.
        throw sneakyThrow(new JSONException(sb.toString(), th));
    }

    public static void throwJsonMessage(Object obj, String str, Object obj2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw sneakyThrow(new JSONException(sb.toString()));
    }

    public static void throwLoadLibraryError(String str) throws TPLoadLibraryException {
        throw new TPLoadLibraryException(str);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwParseException(Object obj, String str) throws ee_2 {
        StringBuilder sb = new StringBuilder(str);
        // A null obj raises NullPointerException here instead of ee_2.
        sb.append(obj.toString());
        throw new ee_2(sb.toString());
    }

    public static void throwProtocol(String str) {
        // ProtocolException is a checked IOException that escapes undeclared through sneakyThrow.
        throw sneakyThrow(new ProtocolException(str));
    }

    public static void throwRuntime(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new RuntimeException(sb.toString());
    }

    public static void throwRuntimeMessage(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new RuntimeException(sb.toString());
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails. The same throwable propagates
        // unchanged, and no value is ever returned.
        throw (T) thrown;
    }
}
