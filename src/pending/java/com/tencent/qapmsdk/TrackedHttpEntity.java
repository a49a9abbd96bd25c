/*
 * Wraps an HttpEntity and delegates to it, recording byte counts and errors in a TransactionState.
 * Until the tracker is marked as sent, content is returned through counting streams that call back
 * here when they complete. Every IO failure is recorded before being rethrown. The transaction is
 * ended only when the tracker is not already complete, so it ends at most once.
 */
package com.tencent.qapmsdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class TrackedHttpEntity implements StreamCompleteListener, HttpEntity {

    public final HttpEntity entity;
    public final TransactionState tracker;

    public TrackedHttpEntity(final HttpEntity entity, final TransactionState tracker) {
        this.entity = entity;
        this.tracker = tracker;
    }

    /**
     * Unregisters first so this stream reports once, then stores its byte count.
     */
    @Override
    public void onRequestSent(final StreamCompleteEvent event) {
        ((StreamCompleteListenerSource) event.getSource()).removeStreamCompleteListener(this);

        tracker.setBytesReceived(event.getByteCount());
    }

    @Override
    public void onResponseReceived(final StreamCompleteEvent event) {
        ((StreamCompleteListenerSource) event.getSource()).removeStreamCompleteListener(this);

        // The error is applied even when the tracker is already complete; only ending the
        // transaction and recording it are skipped.
        TransactionStateUtil.setErrorFromException(tracker, event.getException());

        if (!tracker.isComplete()) {
            tracker.setBytesReceived(event.getByteCount());

            TransactionErrorRecorder.recordError(tracker.end(), event.getException());
        }
    }

    @Override
    public void onMessage(final String message) {

    }

    @Override
    public void consumeContent() throws IOException {
        try {
            entity.consumeContent();
        } catch (final IOException e) {
            TransactionStateUtil.setErrorFromException(tracker, e);

            if (!tracker.isComplete()) {
                TransactionErrorRecorder.recordError(tracker.end(), e);
            }

            throw e;
        }
    }

    @Override
    public InputStream getContent() throws IOException, IllegalStateException {
        try {
            // The listener is attached only to a fresh counting stream; once the tracker is sent,
            // the raw content is returned untracked.
            if (!tracker.isSent()) {
                final CountingInputStream trackedContent = new CountingInputStream(entity.getContent());
                trackedContent.addStreamCompleteListener(this);
                return trackedContent;
            } else {
                return entity.getContent();
            }
        } catch (final IOException e) {
            TransactionStateUtil.setErrorFromException(tracker, e);

            if (!tracker.isComplete()) {
                TransactionErrorRecorder.recordError(tracker.end(), e);
            }

            throw e;
        } catch (final IllegalStateException e) {
            TransactionStateUtil.setErrorFromException(tracker, e);

            if (!tracker.isComplete()) {
                TransactionErrorRecorder.recordError(tracker.end(), e);
            }

            throw e;
        }
    }

    @Override
    public Header getContentEncoding() {
        return entity.getContentEncoding();
    }

    @Override
    public long getContentLength() {
        return entity.getContentLength();
    }

    @Override
    public Header getContentType() {
        return entity.getContentType();
    }

    @Override
    public boolean isChunked() {
        return entity.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        return entity.isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return entity.isStreaming();
    }

    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        try {
            // The bytes written through the counting stream are stored in the tracker after the
            // wrapped entity finishes writing.
            if (!tracker.isSent()) {
                final CountingOutputStream trackedStream = new CountingOutputStream(outputStream);
                entity.writeTo(trackedStream);
                tracker.setBytesReceived(trackedStream.getCount());
            } else {
                entity.writeTo(outputStream);
            }
        } catch (final IOException e) {
            TransactionStateUtil.setErrorFromException(tracker, e);

            if (!tracker.isComplete()) {
                TransactionErrorRecorder.recordError(tracker.end(), e);
            }

            throw e;
        }
    }
}
