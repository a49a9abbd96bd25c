/*
 * Mutable holder pairing a text string with its size.
 */
package app.lottie.layer;

public final class TextProps {
    public String text;
    public float size;
}
