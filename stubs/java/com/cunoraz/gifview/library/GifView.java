// Stand-in for GifView (com.cunoraz.gifview, not served by Maven Central): a view that plays or pauses;
// it draws no movie.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private boolean playing;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }
}
