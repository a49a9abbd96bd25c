package playcap;

/**
 * One decoder the TV reports in its play capability ("type" of the decoder list entry).
 */
public class DecoderCap {
    public String type;
}
