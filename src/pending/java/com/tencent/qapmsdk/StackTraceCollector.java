/*
 * Crash-report collector that turns a crash event's throwable chain into stack entries. collect
 * sends STACK_TRACE requests to collectStackTraces, which walks the cause chain; for each
 * throwable with frames, buildStackLines formats the frames, resolving symbols for native crashes
 * that carry a message, and buildStackEntry adds the exception type, message and thread details.
 * Entries are appended to the report in chain order, and the report is flagged when any throwable
 * in the chain is an OutOfMemoryError.
 */
package com.tencent.qapmsdk;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.thumbplayer.subtitle.TransitionDispatcher;

import java.util.ArrayList;
import java.util.Map;

public final class StackTraceCollector extends BaseCollector
{
    public StackTraceCollector()
    {
        super(CollectType.STACK_TRACE);
    }

    @Override
    public Prioritized.Order getOrder()
    {
        return Prioritized.Order.FIRST;
    }

    @Override
    public boolean canCollect(Context context, CrashConfig config, CollectType type, CrashEvent event) {
        // Accepts STACK_TRACE itself and defers every other type to the base class.
        return type == CollectType.STACK_TRACE || super.canCollect(context, config, type, event);
    }

    @Override
    public void collect(CollectType type, Context context, CrashConfig config, CrashEvent event) {
        CrashReport report;
        report = event.getReport();
        // Without a report there is nowhere to store entries, so nothing is done for any type.
        if (report != null) {
            switch (type) {
                case STACK_TRACE:
                    collectStackTraces(event.getThrowable(), event.getThread(), report, event.getExtras(), event.isNative());
                    break;
                case STACK_TRACE_ALL:
                    // Accepted by the switch but adds nothing here.
                    break;
                default:
                    // Any other type goes to TransitionDispatcher.throwEmptyIllegalArgument.
                    TransitionDispatcher.throwEmptyIllegalArgument();
                    break;
            }
        }
    }

    public final void collectStackTraces(Throwable t, Thread thread, CrashReport report, Map<String, String> extras, boolean isNative) {
        // A null throwable leaves the report untouched, including its outOfMemory flag.
        if(t == null) {
            return;
        }

        int i = 0;
        boolean containsOOM = false;
        // follow the cause chain, at most 11 levels deep
        while(i <= 10 && t != null) {
            // Checked before the frame test, so an OutOfMemoryError with an empty stack still sets
            // the flag.
            containsOOM |= t instanceof OutOfMemoryError;
            String message = t.getMessage();
            if (t.getStackTrace().length > 0) {
                // Symbol resolution is used only for native crashes whose message is non-empty and
                // does not start with java_stack; isEmpty runs first, so a null message never
                // reaches startsWith.
                boolean isNativeCrashAndHasMessage = (isNative && !TextUtils.isEmpty(message) && !message.startsWith("java_stack"));
                ArrayList<String> stackLineList = buildStackLines(t, isNativeCrashAndHasMessage);
                report.stackEntries.add(buildStackEntry(t, thread, extras, stackLineList, isNative));
            }
            t = t.getCause();

            i++;
        }
        // Overwrites any earlier value of the flag with this chain's result.
        report.outOfMemory = containsOOM;
    }

    /**
     * Returns formatted frames in stack order: with z set, each class name is split on spaces and
     * its second token is parsed as a NativeFrame and resolved through SymbolResolver, prefixed by
     * the full class name; otherwise the frame's toString is used.
     */
    public final ArrayList<String> buildStackLines(Throwable t, boolean z) {
        ArrayList<String> strs = new ArrayList<String>();
        StackTraceElement[] elements = t.getStackTrace();
        int length = elements.length;

        String message = "";
        for (int i = 0; i < length; i++) {
            try {
                if (z) {
                    String className = elements[i].getClassName();
                    NativeFrame mangleHash = NativeFrame.parse(className.split(" ")[1]);
                    message = className + " " + SymbolResolver.getInstance().resolve(mangleHash);
                } else {
                    message = elements[i].toString();
                }


                // frames up to the signal handler belong to the crash handling itself
                if (message.contains("InvokeUserSignalHandler") || message.contains("__kernel_rt_sigreturn")) {
                    // Clearing drops every frame before the marker and the marker itself, so only
                    // frames after the last marker remain; e.g. A, marker, B, C yields B, C.
                    strs.clear();
                } else {
                    strs.add(message);
                }
            } catch (Exception e) {
                // A frame that cannot be parsed, such as a class name with no space, falls back to
                // its plain toString instead of ending the list.
                Logger.INSTANCE.w(new String[]{"QAPM_crash_StacktraceCollector", "add stack may be error, ", e.getMessage()});
                strs.add(elements[i].toString());
            }
        }
        return strs;
    }

    /**
     * Thread details come from thread when it is present, otherwise from the THREAD_ID,
     * THREAD_NAME and THREAD_STATE extras, which default to unknown, unknown and RUNNING; map must
     * then be non-null.
     */
    public CrashReport.StackEntry buildStackEntry(Throwable t, Thread thread, Map<String, String> map, ArrayList<String> stringList, boolean z) {
        String nameThreadId;
        String name;
        String nameThreadState;

        if (thread == null) {
            nameThreadId = map.containsKey("THREAD_ID")? map.get("THREAD_ID"):"unknown";
            name = map.containsKey("THREAD_NAME")? map.get("THREAD_NAME"):"unknown";
            nameThreadState = map.containsKey("THREAD_STATE")? map.get("THREAD_STATE"):"RUNNING";
        } else {
            nameThreadId = String.valueOf(thread.getId());
            name = thread.getName();
            nameThreadState = thread.getState().name();
        }

        CrashReport.StackEntry stackEntry = new CrashReport.StackEntry();
        // Same test as in collectStackTraces: a native crash with a usable message is typed
        // native_crash, and anything else takes its exception class name.
        if (z && !TextUtils.isEmpty(t.getMessage()) && !t.getMessage().startsWith("java_stack")) {
            stackEntry.type = "native_crash";
        } else {
            stackEntry.type = t.getClass().getName();
        }
        stackEntry.message = t.getMessage();
        stackEntry.thread.id = nameThreadId;
        stackEntry.thread.name = name;
        stackEntry.thread.state = nameThreadState;
        stackEntry.thread.stack = stringList;

        return stackEntry;
    }
}
