/*
 * Parses a Lottie gradient given as a flat list of floats into a GradientColor. The first
 * colorCount groups of four are a position plus red, green and blue in 0 to 1; any floats after
 * them are position and opacity pairs. When opacity pairs exist, color and opacity positions merge
 * into one sorted set, and each stop gets a color with alpha, either by interpolating opacity at a
 * color stop or by blending colors at an opacity stop. The class also holds a stop state value and
 * returns the handler that async stops run on.
 */
package app.callbacks;

import android.graphics.Color;
import android.os.Handler;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.shape.ValueParser;
import app.dlna.AppUtils;

public final class StopState implements ValueParser {
    /**
     * Number of color stops; -1 makes parse derive it as size / 4, so 12 floats give 3. Parse
     * writes its count back here, so a later call on the same instance uses that count instead of
     * deriving it again.
     */
    public int colorCount;
    /** Where the player's stop stands: 0 done, 1 media opened, 2 an async stop is queued. */
    public int state;

    /** The handler of the thread the players' async stops run on. */
    public static Handler asyncStopHandler() {
        // Casts the target of the MultiModeCallback singleton; a target that is not a Handler
        // throws ClassCastException.
        return (Handler) MultiModeCallback.getInstance().target;
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        List<Float> rawGradientData = new ArrayList<>();

        // Without an enclosing array, values are read from the reader's current container until it
        // has no more.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            rawGradientData.add((float) reader.nextDouble());
        }
        // Example: [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6], a stop at 0
        // and a stop at 1 with the same color.
        if (rawGradientData.size() == 4 && rawGradientData.get(0) == 1) {
            rawGradientData.set(0, 0f);
            rawGradientData.add(1f);
            rawGradientData.add(rawGradientData.get(1));
            rawGradientData.add(rawGradientData.get(2));
            rawGradientData.add(rawGradientData.get(3));

            // A single stop at position 1 is expanded into two stops of the same color.
            colorCount = 2;
        }
        if (isArray) {
            reader.endArray();
        }

        if (colorCount == -1) {
            colorCount = rawGradientData.size() / 4;
        }

        float[] positions = new float[colorCount];
        int[] colors = new int[colorCount];

        int r = 0;
        int g = 0;
        int b = 0;

        // r, g and b persist across iterations, and the color is written only on the blue value;
        // channels scale from 0..1 and truncate, so 0.5 becomes 127.
        for (int i = 0; i < colorCount * 4; i++) {
            int colorIndex = i / 4;
            double value = rawGradientData.get(i);

            switch (i % 4) {
                case 0:
                    // Example: a previous position of 0.5 followed by 0.5 is stored as 0.51.
                    if (colorIndex > 0 && positions[colorIndex - 1] >= value) {
                        // Keep all stops monotonically increasing.
                        positions[colorIndex] = (float) value + 0.01f;
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
                    break;
            }
        }
        GradientColor ret = new GradientColor(positions, colors);

        if (rawGradientData.size() <= colorCount * 4) {
            // No opacity stops follow the color stops.
            return ret;
        }

        int xIndex = colorCount * 4;
        // Example: 2 color stops take 8 floats, and 4 more floats give 2 opacity stops.
        int opacityPointCount = (rawGradientData.size() - xIndex) / 2;

        float[] opacityStops = new float[opacityPointCount];
        float[] opacities = new float[opacityPointCount];
        int p = 0;
        for (int i = xIndex; i < rawGradientData.size(); i++) {
            // xIndex is a multiple of four, so even indices hold positions and odd ones hold the
            // opacity that closes a pair.
            if (i % 2 == 0) {
                opacityStops[p] = rawGradientData.get(i);
            } else {
                opacities[p] = rawGradientData.get(i);
                p++;
            }
        }

        float[] opacityStopsFromColors = ret.getPositions();
        float[] allStops = mergeStops(opacityStopsFromColors, opacityStops);
        int[] colorWithOpacityStops = new int[allStops.length];
        for (int i = 0; i < allStops.length; i++) {
            float stop = allStops[i];
            // binarySearch needs sorted arrays and returns a negative insertion marker for a stop
            // it does not find.
            int gradientIndex = Arrays.binarySearch(positions, stop);
            int opacityIndex = Arrays.binarySearch(opacityStops, stop);

            // A color stop at the same position as the first opacity stop (index 0) also takes
            // this branch.
            if (gradientIndex >= 0 && opacityIndex <= 0) {
                // The stop is a color stop; its opacity is interpolated from the opacity stops.
                int baseColor = colors[gradientIndex];
                float opacity;
                // Before the first opacity stop, or with a single one, the first opacity applies;
                // past the last, the last one applies. Between neighbors it interpolates: opacity
                // stops 0 at 1.0 and 1 at 0.0 give 0.75 at a color stop of 0.25, which is alpha
                // 191.
                interpolate:
                if (opacityPointCount < 2 || stop <= opacityStops[0]) {
                    opacity = opacities[0];
                } else {
                    for (int j = 1; j < opacityPointCount; j++) {
                        float endPoint = opacityStops[j];
                        if (endPoint < stop && j != opacityPointCount - 1) {
                            continue;
                        }
                        if (endPoint <= stop) {
                            opacity = opacities[j];
                        } else {
                            float startPoint = opacityStops[j - 1];
                            float fraction = (stop - startPoint) / (endPoint - startPoint);
                            opacity = MiscUtils.lerp(opacities[j - 1], opacities[j], fraction);
                        }
                        break interpolate;
                    }
                    Logger.warning("Unreachable code.");
                    return null;
                }
                colorWithOpacityStops[i] = getColorWithOpacity(baseColor, opacity);
            } else {
                // The stop is an opacity stop; its color is blended between the neighboring color stops.
                float opacity = opacityIndex >= 0 ? opacities[opacityIndex] : opacities[-(opacityIndex + 1)];

                int color;
                // Finds the first color stop at or after this stop and blends from the one before
                // it; at or past the last color stop, that color takes the opacity directly.
                // Example: color stops at 0 and 1 and an opacity stop at 0.25 pass a fraction of
                // 0.25 to blendColors.
                blend:
                if (colorCount < 2 || stop == positions[0]) {
                    color = colors[0];
                } else {
                    for (int j = 1; j < colorCount; j++) {
                        float startPoint = positions[j - 1];
                        float endPoint = positions[j];
                        if (endPoint < stop && j != colorCount - 1) {
                            continue;
                        }
                        if (j == colorCount - 1 && stop >= endPoint) {
                            color = getColorWithOpacity(colors[j], opacity);
                            break blend;
                        }
                        float fraction = (stop - startPoint) / (endPoint - startPoint);
                        int blended = AppUtils.blendColors(colors[j - 1], fraction, colors[j]);
                        color = getColorWithOpacity(blended, opacity);
                        break blend;
                    }
                    Logger.warning("Unreachable code.");
                    return null;
                }
                colorWithOpacityStops[i] = color;
            }
        }
        return new GradientColor(allStops, colorWithOpacityStops);
    }

    /**
     * Merges two sorted stop arrays; when one side is empty, the other array itself is returned
     * without copying.
     */
    private static float[] mergeStops(float[] stops1, float[] stops2) {
        if (stops1.length == 0) {
            return stops2;
        }
        if (stops2.length == 0) {
            return stops1;
        }
        // Both sets of stops are sorted, so the merged result stays sorted.
        int stopCount = stops1.length + stops2.length;
        float[] result = new float[stopCount];
        int i = 0;
        int j = 0;
        int k = 0;
        // Each match uses up one value from both inputs, so the last k slots get NaN and are then
        // cut off. Example: [0, 0.5, 1] and [0, 1] give k = 2 and five slots, trimmed to [0, 0.5,
        // 1].
        for (int count = 0; count < stopCount; count++) {
            float stop1 = i < stops1.length ? stops1[i] : Float.NaN;
            float stop2 = j < stops2.length ? stops2[j] : Float.NaN;
            // Comparisons with NaN are false, so once one input runs out, the other is taken until
            // both are spent.
            if (Float.isNaN(stop2) || stop1 < stop2) {
                result[count] = stop1;
                i++;
            } else if (Float.isNaN(stop1) || stop2 < stop1) {
                result[count] = stop2;
                j++;
            } else {
                result[count] = stop1;
                i++;
                j++;

                // Equal stops are kept only once.
                k++;
            }
        }
        if (k != 0) {
            result = Arrays.copyOf(result, stopCount - k);
        }
        return result;
    }

    private static int getColorWithOpacity(int baseColor, float opacity) {
        // The base alpha is dropped: opacity 0.5 gives alpha 127, and values outside 0..1 are not
        // clamped here.
        int alpha = (int) (opacity * 255);
        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        return Color.argb(alpha, red, green, blue);
    }

}
