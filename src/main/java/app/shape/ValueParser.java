package app.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one animation value from the JSON of a Lottie composition, scaled to the screen.
 */
public interface ValueParser {
    /**
     * scale is applied to the value read; a malformed value surfaces as IOException.
     */
    Object parse(JsonReader reader, float scale) throws IOException;
}
