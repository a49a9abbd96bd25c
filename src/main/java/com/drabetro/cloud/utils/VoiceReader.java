package com.drabetro.cloud.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Reads a text aloud with the system's text-to-speech. Pausing stops at the current sentence and resuming reads on
 * from there.
 */
public class VoiceReader {
    private final TextToSpeech tts;
    private boolean initialized;
    /**
     * Never null: it is empty until setContent, and empty again for null content.
     */
    private String[] sentences = new String[0];
    private int next;
    private boolean speaking;

    public VoiceReader(Context context) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Until the engine reports success this stays false; speaking before then does not
                // reach the engine.
                initialized = status == TextToSpeech.SUCCESS;
                if (initialized) {
                    tts.setLanguage(Locale.CHINESE);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Each finished sentence moves on to the next one. Once pause or stop has cleared
                // speaking, speakNext goes no further.
                next++;
                speakNext();
            }

            @Override
            public void onError(String utteranceId) {
                speaking = false;
            }
        });
    }

    public void setContent(String content) {
        // The lookbehind keeps each mark with its sentence: "你好。再见！" gives "你好。" and "再见！". Text
        // without these marks stays one sentence.
        sentences = content == null ? new String[0] : content.split("(?<=[。！？.!?])");
        // New content rewinds to the first sentence but does not stop a sentence already being
        // spoken.
        next = 0;
    }

    private void speakNext() {
        if (speaking && next < sentences.length) {
            // QUEUE_FLUSH drops anything still queued. The utterance id is needed for onDone to be
            // called.
            tts.speak(sentences[next], TextToSpeech.QUEUE_FLUSH, null, "s" + next);
        } else {
            speaking = false;
        }
    }

    public void start() {
        speaking = true;
        speakNext();
    }

    /**
     * next is not moved on, so resume reads the interrupted sentence again from its start.
     */
    public void pause() {
        speaking = false;
        tts.stop();
    }

    /**
     * After the last sentence this says nothing until setContent or stop rewinds.
     */
    public void resume() {
        start();
    }

    /**
     * Unlike pause, this rewinds to the first sentence.
     */
    public void stop() {
        speaking = false;
        tts.stop();
        next = 0;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isCompleted() {
        return next >= sentences.length;
    }

    /**
     * After shutdown the engine cannot speak; a new reader is needed.
     */
    public void destroy() {
        tts.shutdown();
    }
}
