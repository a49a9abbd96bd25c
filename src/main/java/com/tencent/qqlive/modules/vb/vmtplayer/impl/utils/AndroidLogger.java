/*
 * Writes player logs to android.util.Log. Debug messages pass only when VMTPlayerInitConfig
 * reports a debug build; error, info and warning messages always pass, each with a suffix from
 * describeCaller built from one stack frame, while the throwable overload logs the message
 * unchanged.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.utils;

import android.util.Log;

import com.tencent.qqlive.modules.vb.vmtplayer.export.utils.IVMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

public class AndroidLogger implements IVMTPlayerLogger {

    /**
     * Private and not changed anywhere in this class, so describeCaller returns an empty suffix
     * unless this value is edited.
     */
    private static boolean verbose = false;

    @Override
    public void d(String tag, String msg) {
        if (VMTPlayerInitConfig.getIsDebug()) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        // Takes the frame at a fixed depth of 3 in the current stack; adding or removing a wrapper
        // between the caller and this method changes which frame is described.
        StackTraceElement methodNameElement = Thread.currentThread().getStackTrace()[3];
        Log.e(tag, new StringBuilder(msg).append(describeCaller(methodNameElement)).toString());
    }

    @Override
    public void i(String tag, String msg) {
        StackTraceElement methodNameElement = Thread.currentThread().getStackTrace()[3];
        Log.i(tag, new StringBuilder(msg).append(describeCaller(methodNameElement)).toString());
    }

    @Override
    public void w(String tag, String msg) {
        StackTraceElement methodNameElement = Thread.currentThread().getStackTrace()[3];
        Log.w(tag, new StringBuilder(msg).append(describeCaller(methodNameElement)).toString());
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    private static String describeCaller(StackTraceElement element) {
        // When enabled, builds a suffix such as "[ThreadId=12 & ThreadName=main & FileName=... &
        // ClassName=... & MethodName=... & LineNumber=40 ] ".
        if(verbose) {
            StringBuilder sb = new StringBuilder("[ThreadId=");
            String curThreadName = Thread.currentThread().getName();
            String fileName = element.getFileName();
            String className = element.getClassName();
            String methodName = element.getMethodName();
            StringBuilder append = sb.append(Thread.currentThread().getId());
            append
                    .append(" & ThreadName=")
                    .append(curThreadName)
                    .append(" & FileName=");
            sb
                    .append(fileName)
                    .append(" & ClassName=")
                    .append(className)
                    .append(" & MethodName=")
                    .append(methodName)
                    .append(" & LineNumber=");
            int lineNum = element.getLineNumber();
            sb.append(lineNum).append(" ] ");
            return sb.toString();
        } else {
            return "";
        }
    }
}
