package playcap;

import androidx.annotation.Keep;

/**
 * One decoder a TV reports: its type and the highest capability it decodes.
 */
@Keep
public class DecoderCap {
    public String type;
    public int maxCap;
}
