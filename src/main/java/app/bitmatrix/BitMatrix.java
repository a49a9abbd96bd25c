/*
 * Holds a width-by-height grid of bytes stored row-first as data[y][x], while every accessor takes
 * (x, y) and swaps the order when indexing. The text form writes each row on its own line, with
 * one two-character cell per byte.
 */
package app.bitmatrix;

import java.lang.reflect.Array;

public final class BitMatrix {
    public final int height;
    public final byte[][] data;
    public final int width;

    public BitMatrix(int width, int height) {
        // Dimensions {height, width} produce height rows of width bytes, all starting at zero.
        this.data = (byte[][]) Array.newInstance(byte.class, new int[]{height, width});
        this.width = width;
        this.height = height;
    }

    public final byte getValue(int x, int y) {
        return this.data[y][x];
    }

    public final void setValue(int x, int y, int v) {
        this.data[y][x] = (byte) v;
    }

    public final void setFlag(int x, int y, boolean flag) {
        this.data[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public final String toString() {
        int width = this.width;
        StringBuilder builder = new StringBuilder((this.height * width * 2) + 2);
        int height = this.height;
        for (int h = 0; h < height; h++) {
            byte[] row = this.data[h];
            for (int x = 0; x < width; x++) {
                byte v = row[x];
                if (v != 0) {
                    // Cells holding 0 print " 0" and cells holding 1 print " 1". Any other value
                    // prints as two spaces, so each cell always takes two characters.
                    if (v != 1) {
                        builder.append("  ");
                    } else {
                        builder.append(" 1");
                    }
                } else {
                    builder.append(" 0");
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
