/*
 * Holds a cached response's request and response times, whether it had a handshake, and its
 * headers. It is built either from a live OkHttp Response or from the line format that writeTo
 * produces. The stream constructor and writeTo must keep the same field order. Cache-Control and
 * Content-Type are parsed only when first needed, through LazyHeaderParser.
 */
package app.network.cache;

import app.callbacks.ErrorLogger;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;

public final class CacheEntry {
    public final Object cacheControl;
    public final Object contentType;
    public final long sentRequestAtMillis;

    public final long receivedResponseAtMillis;
    public final boolean hasHandshake;
    public final Headers headers;

    /**
     * Reads four numeric lines (sent time, received time, handshake flag, header count) and then
     * that many header lines. A stream that ends early or a malformed number throws, so a corrupt
     * entry never yields a partial object.
     */
    public CacheEntry(BufferedSource source) throws java.io.IOException {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // These lazies exist before headers is assigned, which works because LazyHeaderParser
        // reads entry.headers only when first evaluated. Mode NONE does no locking.
        this.cacheControl = LazyKt.lazy(mode, new LazyHeaderParser(this, 0));
        this.contentType = LazyKt.lazy(mode, new LazyHeaderParser(this, 1));
        
        this.sentRequestAtMillis = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
        this.receivedResponseAtMillis = Long.parseLong(source.readUtf8LineStrict(Long.MAX_VALUE));
        
        // Any positive value counts as true, and writeTo writes only 1 or 0.
        this.hasHandshake = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE)) > 0;
        
        int headerCount = Integer.parseInt(source.readUtf8LineStrict(Long.MAX_VALUE));
        Headers.Builder builder = new Headers.Builder();
        
        for (int i = 0; i < headerCount; i++) {
            String line = source.readUtf8LineStrict(Long.MAX_VALUE);
            
            // The line is split at the first colon, so "X-Key: a:b" gives the name "X-Key" and the
            // value " a:b". A line without a colon ends construction with an exception.
            int separatorIndex = line.indexOf(':');
            if (separatorIndex == -1) {
                ErrorLogger.fail("Unexpected header: ".concat(line));
                throw null; // Unreachable
            }
            
            String name = line.substring(0, separatorIndex).trim();
            builder.addUnsafeNonAscii(name, line.substring(separatorIndex + 1));
        }
        
        this.headers = builder.build();
    }

    /**
     * Each item ends with byte 10, a newline. For example, sent 100, received 250, a handshake and
     * one header give the lines "100", "250", "1", "1" and "Age: 0".
     */
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        sink.writeDecimalLong(this.sentRequestAtMillis);
        sink.writeByte(10);
        
        sink.writeDecimalLong(this.receivedResponseAtMillis);
        sink.writeByte(10);
        
        sink.writeDecimalLong(this.hasHandshake ? 1L : 0L);
        sink.writeByte(10);
        
        Headers headers = this.headers;
        sink.writeDecimalLong(headers.size());
        sink.writeByte(10);
        
        for (int i = 0; i < headers.size(); i++) {
            sink.writeUtf8(headers.name(i));
            sink.writeUtf8(": ");
            sink.writeUtf8(headers.value(i));
            sink.writeByte(10);
        }
    }

    public CacheEntry(Response response) {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.cacheControl = LazyKt.lazy(mode, new LazyHeaderParser(this, 0));
        this.contentType = LazyKt.lazy(mode, new LazyHeaderParser(this, 1));
        
        this.sentRequestAtMillis = response.sentRequestAtMillis();
        this.receivedResponseAtMillis = response.receivedResponseAtMillis();
        this.hasHandshake = response.handshake() != null;
        this.headers = response.headers();
    }
}
