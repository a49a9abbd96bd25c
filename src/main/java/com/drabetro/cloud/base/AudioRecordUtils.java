package com.drabetro.cloud.base;

import android.app.Activity;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AAC file in the app's audio folder; pausing and resuming continue the same file.
 */
public class AudioRecordUtils {
    public File bestFile;
    private MediaRecorder recorder;
    private boolean paused;

    public AudioRecordUtils(Activity activity) {
        File dir = new File(AppConfig.AUDIO_FLODER_PATH);
        // Creates the audio folder and any missing parents.
        dir.mkdirs();
        // The name is fixed at construction, so calling start() again writes over the same file.
        bestFile = new File(dir, System.currentTimeMillis() + ".aac");
    }

    public void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(bestFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            paused = false;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }

    /** Pauses a running recording, or resumes a paused one. */
    public void onPause() {
        if (recorder == null) {
            return;
        }
        if (paused) {
            // MediaRecorder pause and resume need Android 7.0 (API 24) and a recording that has
            // started.
            recorder.resume();
        } else {
            recorder.pause();
        }
        // Flipped only after the call returns; if the call throws, the flag keeps its old value.
        paused = !paused;
    }

    /** Pauses the recording to play it back; the file so far. */
    public File onPauseToPlay() {
        if (recorder != null && !paused) {
            recorder.pause();
            paused = true;
        }
        return bestFile;
    }

    public void stop() {
        if (recorder != null) {
            try {
                // stop() throws when nothing was recorded yet. Catching it lets release() still
                // run.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    public void onDestroy() {
        stop();
    }
}
