/*
 * Growable sequence of bits packed into 32-bit words, least significant bit first: bit i lives in
 * word i / 32 at position i & 31. Bits are appended one at a time or as the low bits of an int,
 * and size counts how many bits are valid.
 */
package codec.bits;

import app.callbacks.ErrorLogger;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int[] bits;
    public int size;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    public void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] words = this.bits;
            int index = this.size;
            int wordIndex = index / 32;
            // Only sets bits. This relies on words past size being zero, which holds because new
            // arrays start zeroed and bits are never cleared.
            words[wordIndex] = (1 << (index & 31)) | words[wordIndex];
        }
        this.size++;
    }

    public void ensureCapacity(int capacity) {
        int[] words = this.bits;
        if (capacity > (words.length << 5)) {
            // Grows to exactly the words needed; for example, capacity 33 with one word gives two
            // words. Existing words are copied over.
            int[] grown = new int[(capacity + 31) / 32];
            System.arraycopy(words, 0, grown, 0, words.length);
            this.bits = grown;
        }
    }

    public boolean get(int index) {
        return ((1 << (index & 31)) & this.bits[index / 32]) != 0;
    }

    public int getSizeInBytes() {
        // Rounds up, so 9 bits report 2 bytes.
        return (this.size + 7) / 8;
    }

    public Object clone() {
        int[] copy = this.bits.clone();
        BitArray bitArray = new BitArray(0);
        bitArray.bits = copy;
        bitArray.size = this.size;
        return bitArray;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) obj;
        return this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits);
    }

    public int hashCode() {
        return Arrays.hashCode(this.bits) + (this.size * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder((this.size / 8) + 1 + this.size);
        for (int i = 0; i < this.size; i++) {
            if ((i & 7) == 0) {
                builder.append(' ');
            }
            builder.append(get(i) ? 'X' : '.');
        }
        return builder.toString();
    }

    public void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            ErrorLogger.throwIllegalArgument("Num bits must be between 0 and 32");
            return;
        }
        ensureCapacity(this.size + numBits);
        while (numBits > 0) {
            // Takes the low numBits of value starting from the most significant end; for example,
            // value 5 with numBits 3 appends true, false, true.
            appendBit(((value >> (numBits - 1)) & 1) == 1);
            numBits--;
        }
    }

    // Leaves the fields unset; clone() fills them in.
    public BitArray(int ignored) {
    }
}
