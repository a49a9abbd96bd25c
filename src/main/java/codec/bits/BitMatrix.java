/*
 * Fixed-size two-dimensional bit grid stored row by row, with each row taking rowSize 32-bit
 * words; cell (x, y) is bit x & 31 of word y * rowSize + x / 32. It supports cloning, value
 * equality and a text rendering.
 */
package codec.bits;

import app.callbacks.ErrorLogger;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
    public final int[] bits;
    public final int height;
    public final int rowSize;
    public final int width;

    /**
     * Adopts the given array and dimensions as they are, with no check that the array is large
     * enough for them.
     */
    public BitMatrix(int width, int height, int[] bits, int rowSize) {
        this.width = width;
        this.height = height;
        this.rowSize = rowSize;
        this.bits = bits;
    }

    public Object clone() {
        int[] copy = this.bits.clone();
        return new BitMatrix(this.width, this.height, copy, this.rowSize);
    }

    public boolean equals(Object obj) {
        if (obj instanceof BitMatrix) {
            BitMatrix bitMatrix = (BitMatrix) obj;
            if (this.width == bitMatrix.width && this.height == bitMatrix.height && this.rowSize == bitMatrix.rowSize) {
                return Arrays.equals(this.bits, bitMatrix.bits);
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(this.bits) + (((((((this.width * 31) + this.width) * 31) + this.height) * 31) + this.rowSize) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder((this.width + 1) * this.height);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                // Each cell renders as two characters, X and a space when set, and each row ends
                // with a newline.
                builder.append(((this.bits[(this.rowSize * y) + (x / 32)] >>> (x & 31)) & 1) != 0 ? "X " : "  ");
            }
            builder.append("\n");
        }
        return builder.toString();
    }

    public BitMatrix(int width, int height) {
        if (width <= 0 || height <= 0) {
            ErrorLogger.throwIllegalArgument("Both dimensions must be greater than 0");
            throw null;
        }
        this.width = width;
        this.height = height;
        // Rows round up to whole words, so width 33 uses 2 words per row and height 3 allocates 6
        // ints.
        int words = (width + 31) / 32;
        this.rowSize = words;
        this.bits = new int[words * height];
    }
}
