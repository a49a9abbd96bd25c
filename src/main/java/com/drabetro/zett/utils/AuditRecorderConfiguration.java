package com.drabetro.zett.utils;

import android.os.Handler;

/**
 * What ExtAudioRecorder records with: its sample rate, whether it writes plain PCM (WAV), the listener
 * told of a failure and the handler that listener runs on.
 */
public class AuditRecorderConfiguration {
    /**
     * These fields are package-private so ExtAudioRecorder reads them directly.
     */
    final ExtAudioRecorder.RecorderListener listener;
    final Handler handler;
    final int rate;
    final boolean uncompressed;

    private AuditRecorderConfiguration(Builder builder) {
        listener = builder.listener;
        handler = builder.handler;
        rate = builder.rate;
        uncompressed = builder.uncompressed;
    }

    public static class Builder {
        private ExtAudioRecorder.RecorderListener listener;
        /**
         * With no handler, the failure listener runs on whichever thread failed, which may be the
         * recording thread.
         */
        private Handler handler;
        /**
         * Defaults: 16000 samples a second and uncompressed output.
         */
        private int rate = 16000;
        private boolean uncompressed = true;

        public Builder recorderListener(ExtAudioRecorder.RecorderListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder uncompressed(boolean uncompressed) {
            this.uncompressed = uncompressed;
            return this;
        }

        /**
         * Each call builds a new configuration from the values set so far.
         */
        public AuditRecorderConfiguration builder() {
            return new AuditRecorderConfiguration(this);
        }
    }
}
