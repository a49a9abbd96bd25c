package com.drabetro.zett.utils;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16-bit mono PCM into a WAV file (setOutputFile, prepare, start, stop,
 * release). stop() answers the number of audio bytes written; a failure reaches the listener.
 */
public class ExtAudioRecorder {

    public interface RecorderListener {
        void recordFailed(int errorCode);
    }

    public static final int ERROR_PREPARE = 1;
    public static final int ERROR_RECORD = 2;

    private final AuditRecorderConfiguration configuration;
    private String outputFile;
    private AudioRecord audioRecord;
    private RandomAccessFile output;
    private Thread thread;
    /**
     * volatile because the reading thread polls it while stop and release clear it from another
     * thread.
     */
    private volatile boolean recording;
    /**
     * Only the reading thread adds to it. stop reads it after join, which makes the final count
     * visible.
     */
    private int written;

    public ExtAudioRecorder(AuditRecorderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    @SuppressLint("MissingPermission")
    public void prepare() {
        try {
            // A negative error code from getMinBufferSize is raised to 2048 by the max below.
            int bufferSize = AudioRecord.getMinBufferSize(configuration.rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, configuration.rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 2048));
            output = new RandomAccessFile(outputFile, "rw");
            // Truncates any earlier file, then reserves the 44 header bytes that stop fills in.
            output.setLength(0);
            output.write(new byte[44]);
            written = 0;
        } catch (Exception e) {
            fail(ERROR_PREPARE);
        }
    }

    public void start() {
        // A failed or missing prepare ends here with ERROR_RECORD, and no thread is started.
        if (audioRecord == null || output == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            fail(ERROR_RECORD);
            return;
        }
        recording = true;
        audioRecord.startRecording();
        thread = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Zero or a negative error code from read is skipped, and the loop reads again.
                if (read <= 0) continue;
                try {
                    output.write(buffer, 0, read);
                    written += read;
                } catch (IOException e) {
                    // Ends the loop. stop() then answers 0 because recording is already false.
                    recording = false;
                    fail(ERROR_RECORD);
                }
            }
        }, "ExtAudioRecorder");
        thread.start();
    }

    /** Stops recording, completes the WAV header and answers the audio bytes written (0 when none). */
    public int stop() {
        // Also 0 when start never ran or the loop stopped on a write error.
        if (!recording) return 0;
        recording = false;
        try {
            // Join first, so the last buffer is written and the header uses the final count.
            thread.join();
            audioRecord.stop();
            writeHeader();
        } catch (Exception e) {
            fail(ERROR_RECORD);
            return 0;
        }
        return written;
    }

    public void release() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (audioRecord != null) audioRecord.release();
        audioRecord = null;
        try {
            if (output != null) output.close();
        } catch (IOException ignored) {
        }
        output = null;
    }

    private void writeHeader() throws IOException {
        int rate = configuration.rate;
        output.seek(0);
        // WAV is little-endian but RandomAccessFile writes big-endian, hence every reverseBytes.
        output.writeBytes("RIFF");
        // 36 header bytes follow this field, plus the data: 32000 audio bytes give 32036.
        output.writeInt(Integer.reverseBytes(36 + written));
        output.writeBytes("WAVEfmt ");
        output.writeInt(Integer.reverseBytes(16));
        // Format 1 (PCM), then 1 channel.
        output.writeShort(Short.reverseBytes((short) 1));
        output.writeShort(Short.reverseBytes((short) 1));
        output.writeInt(Integer.reverseBytes(rate));
        // Byte rate is rate × 2 for mono 16-bit: 16000 Hz gives 32000. Block align 2 and 16 bits
        // follow.
        output.writeInt(Integer.reverseBytes(rate * 2));
        output.writeShort(Short.reverseBytes((short) 2));
        output.writeShort(Short.reverseBytes((short) 16));
        output.writeBytes("data");
        output.writeInt(Integer.reverseBytes(written));
    }

    private void fail(int errorCode) {
        RecorderListener listener = configuration.listener;
        if (listener == null) return;
        // With a handler the listener runs on the handler's thread; otherwise it runs on the
        // caller's, possibly the recording thread.
        if (configuration.handler != null) configuration.handler.post(() -> listener.recordFailed(errorCode));
        else listener.recordFailed(errorCode);
    }
}
