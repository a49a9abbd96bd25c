/*
 * Bundles several callbacks in one class: as a Function, its apply turns its input into a result
 * chosen by the type field, and as a TVK args and state matcher it forwards to static methods of
 * TVKNestM3u8SelectAudioTrackFunction. The static helpers each build a message and raise an
 * exception. Checked IOException, EOFException and FileNotFoundException go through
 * throwException, so callers need no throws clause. The last group of helpers writes the message
 * to the Android log at error level under the tag ErrorLogger and then returns normally.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.mine.ui.func.MyTicketActivity;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8.TVKNestM3u8SelectAudioTrackFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher;

import androidx.arch.core.util.Function;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.listener.OnItemClickListener;

public final class ErrorLogger implements Function, ITVKArgsMatcher, ITVKStateMatcher, OnItemClickListener {
    /**
     * Set at construction and never changed afterwards; apply treats 10 as a database read and
     * every other value as a row-count check.
     */
    public final int type;

    public ErrorLogger(int type) {
        this.type = type;
    }

    @Override
    // app.adapter.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int current = MyTicketActivity.defaultValue;
    }

    /**
     * Both matcher overloads ignore type and return the static matcher's result unchanged, so
     * every instance matches the same way.
     */
    @Override 
    // com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher
    public boolean isMatch(TVKQQLiveAssetPlayerContext context, Object... args) {
        return TVKNestM3u8SelectAudioTrackFunction.d(context, args);
    }

    @Override 
    // com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKStateMatcher
    public boolean isMatch(ITVKPlayerState state) {
        return TVKNestM3u8SelectAudioTrackFunction.c(state);
    }

    /**
     * The input must fit the branch: a SQLiteDatabase for type 10 and a Cursor otherwise, or the
     * cast throws ClassCastException.
     */
    @Override 
    // androidx.arch.core.util.Function
    public Object apply(Object input) {
        switch (this.type) {
            case 10:
                SQLiteDatabase db = (SQLiteDatabase) input;
                // The join with events plus distinct keeps each transport context that has at
                // least one event, once; contexts without events are left out, and no rows give an
                // empty list, not null.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList<Object> contexts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        // Columns are read by index in select-list order, and the stored integer
                        // priority is mapped back through PriorityMapping.
                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                        String extras = cursor.getString(3);
                        // A null extras column stays null, and malformed text throws
                        // IllegalArgumentException.
                        byte[] decodedExtras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                        builder.setExtras(decodedExtras);
                        contexts.add(builder.build());
                    }
                    return contexts;
                } finally {
                    // Closing in finally releases the cursor also when a decode or build step
                    // throws partway through the rows.
                    cursor.close();
                }
            default:
                // Zero rows gives false and any positive count gives true; this branch neither
                // moves nor closes the cursor.
                return Boolean.valueOf(((Cursor) input).getCount() > 0);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwException(Throwable ex) throws T {
        // Generics are erased, so this cast checks nothing at run time and ex leaves unchanged;
        // call sites infer T as an unchecked type, which lets the helpers below throw IOException
        // from methods with no throws clause.
        throw (T) ex;
    }
    
    public static void throwEofException() {
        throwException(new EOFException());
    }

    /**
     * The declared length comes first in the message. Example: streamLength = 10, contentLength =
     * 12 gives "Content-Length (12) and stream length (10) disagree".
     */
    public static void throwContentLengthMismatch(int streamLength, long contentLength) {
        throwException(new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree"));
    }

    public static void throwIllegalStateWithIndex(int index, String msgPrefix) {
        // The index follows the prefix with no separator: index 3 and prefix "bad index " give
        // "bad index 3". The parameters come in the opposite order to the message, as in the
        // value-and-prefix helpers below.
        throw new IllegalStateException(new StringBuilder(msgPrefix).append(index).toString());
    }

    public static void throwIllegalArgument(Object msg) {
        // A null msg fails in toString with a NullPointerException before the
        // IllegalArgumentException is built.
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwIllegalStateAfter(Object value, String msgPrefix) {
        throw new IllegalStateException(new StringBuilder(msgPrefix).append(value).toString());
    }

    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    public static void throwIllegalArgumentWithValues(String prefix, Object arg1, Object arg2, Object arg3) {
        // The three values are appended with no separators, and a null value appears as the text
        // null.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(arg1).append(arg2).append(arg3).toString());
    }

    public static void throwIllegalArgumentFormatted(String format, Object[] args) {
        // A format that does not fit args makes String.format throw an IllegalFormatException
        // instead.
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object prefix, Object suffix) {
        // The caller's builder is changed in place before the throw, so it keeps the added text if
        // the caller catches and reuses it.
        builder.append(prefix);
        builder.append(suffix);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwRuntime(Throwable cause) {
        // The new exception's message is the cause's toString, and the cause stays attached.
        throw new RuntimeException(cause);
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwIoExceptionWithIndex(int index, String msgPrefix) {
        // Checked like the other IO helpers, yet thrown through throwException without a throws
        // clause.
        throwException(new IOException(new StringBuilder(msgPrefix).append(index).toString()));
    }

    public static void throwFileNotFound(Object value, String msgPrefix) {
        throwException(new FileNotFoundException(new StringBuilder(msgPrefix).append(value).toString()));
    }

    public static void throwIllegalState(String msg) {
        throw new IllegalStateException(msg);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgumentWithMessage(Object value, String msgPrefix) {
        throw new IllegalArgumentException(new StringBuilder(msgPrefix).append(value).toString());
    }

    public static void throwIoExceptionWithMessage(String msg) {
        throwException(new IOException(msg));
    }

    public static void throwIoExceptionWithValue(Object value, String msgPrefix) {
        throwException(new IOException(new StringBuilder(msgPrefix).append(value).toString()));
    }

    public static void throwRuntimeWithMessage(String msg) {
        throw new RuntimeException(msg);
    }

    public static void throwIoExceptionForValue(Object value, String msgPrefix) {
        throwException(new IOException(new StringBuilder(msgPrefix).append(value).toString()));
    }

    public static void throwIllegalStateForValue(Object value, String msgPrefix) {
        throw new IllegalStateException(new StringBuilder(msgPrefix).append(value).toString());
    }

    public static void throwIllegalStateWithMessage(Object value, String msgPrefix) {
        throw new IllegalStateException(new StringBuilder(msgPrefix).append(value).toString());
    }

    /**
     * Error reports that do not throw: the message goes to the log and the caller goes on.
     */
    public static void log(String msg) {
        Log.e("ErrorLogger", msg);
    }

    /** The same report with no message of its own (util.TextUtil.releaseIfNonNull). */
    public static void log() {
        Log.e("ErrorLogger", "error reported");
    }

    public static void logError(String msg) {
        Log.e("ErrorLogger", msg);
    }

    public static void report(String msg) {
        Log.e("ErrorLogger", msg);
    }

    /**
     * Like logError and report, this writes the same error-level log line as log(String) and
     * returns; nothing is thrown.
     */
    public static void fail(String msg) {
        Log.e("ErrorLogger", msg);
    }
}
