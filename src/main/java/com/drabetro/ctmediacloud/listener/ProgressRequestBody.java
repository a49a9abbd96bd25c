package com.drabetro.ctmediacloud.listener;

import com.drabetro.ctmediacloud.base.UploadSubscriber;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps an upload body and reports the bytes written so far to the subscriber's onLoading.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadSubscriber<?> subscriber;

    public ProgressRequestBody(RequestBody requestBody, UploadSubscriber<?> subscriber) {
        this.requestBody = requestBody;
        this.subscriber = subscriber;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // -1 when the wrapped body does not know its length; onLoading then gets -1 as total.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Cumulative count. For example, chunks of 8192 and 8192 report 16384.
                written += byteCount;
                // Once per chunk, on whatever thread writes the request.
                subscriber.onLoading(total, written);
            }
        });
        requestBody.writeTo(counting);
        // counting buffers. Without the flush, the last bytes would stay in it, unsent and
        // unreported.
        counting.flush();
    }
}
