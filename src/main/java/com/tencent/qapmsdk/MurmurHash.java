/*
 * Computes MurmurHash3 digests of byte arrays: hash32 gives a 32-bit value returned unsigned in a
 * long, and hash128 gives two 64-bit halves. Both read the input in little-endian blocks, fold
 * leftover bytes in through a fall-through switch, then mix in the length and run a final
 * avalanche step, which fmix64 performs for the 128-bit form. The methods keep no state, so they
 * can be called from any thread.
 */
package com.tencent.qapmsdk;

public final class MurmurHash {
    /**
     * Hashes the whole array with seed 0; a null array throws NullPointerException.
     */
    public static long hash32(byte[] data) {
        return hash32(data, data.length, 0);
    }

    /**
     * Only the first length bytes are read, so length must not exceed data.length; equal bytes,
     * length and seed always give equal results.
     */
    public static long hash32(byte[] data, int length, int seed) {
        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;
        final int r1 = 15;
        final int r2 = 13;
        final int m = 5;
        final int n = 0xe6546b64;

        int hash = seed;
        // Each block is 4 bytes; e.g. length 7 gives one block (bytes 0-3) and a 3-byte tail
        // starting at index 4.
        final int nBlocks = length >> 2;
        for (int i = 0; i < nBlocks; ++i) {
            int i4 = i << 2;
            // Assembles the block little-endian, so byte 0 becomes the lowest 8 bits.
            int k = (data[i4] & 0xff)
                    | ((data[i4 + 1] & 0xff) << 8)
                    | ((data[i4 + 2] & 0xff) << 16)
                    | ((data[i4 + 3] & 0xff) << 24);

            k *= c1;
            k = Integer.rotateLeft(k, r1);
            k *= c2;

            hash ^= k;
            hash = Integer.rotateLeft(hash, r2) * m + n;
        }
        final int tailStart = nBlocks << 2;
        int k1 = 0;
        // The cases fall through on purpose, so a 3-byte tail also adds bytes 1 and 0; a tail of 0
        // matches no case and skips the switch.
        switch (length - tailStart) {
            case 3:
                k1 ^= data[tailStart + 2] << 16;
            case 2:
                k1 ^= data[tailStart + 1] << 8;
            case 1:
                k1 ^= data[tailStart];
                k1 *= c1;
                k1 = Integer.rotateLeft(k1, r1);
                k1 *= c2;
                hash ^= k1;
        }

        // Finalization: the length and then alternating shifts and multiplies spread every input
        // bit across the result.
        hash ^= length;
        hash ^= (hash >>> 16);
        hash *= 0x85ebca6b;
        hash ^= (hash >>> 13);
        hash *= 0xc2b2ae35;
        hash ^= (hash >>> 16);

        // Masks to the low 32 bits so a negative int comes back as a long between 0 and 2^32-1.
        return hash & 0xFFFFFFFFL;
    }

    public static long[] hash128(byte[] data) {
        return hash128(data, data.length, 0);
    }


    /**
     * Same contract as hash32, but with 16-byte blocks and two 64-bit lanes, h1 and h2, that both
     * start from the seed and feed into each other.
     */
    public static long[] hash128(byte[] data, int length, int seed) {
        final long c1 = 0x87c37b91114253d5L;
        final long c2 = 0x4cf5ad432745937fL;
        final int r1 = 31;
        final int r2 = 27;
        final int r3 = 33;
        final int m = 5;
        final int n1 = 0x52dce729;
        final int n2 = 0x38495ab5;

        long h1 = seed;
        long h2 = seed;
        // E.g. length 20 gives one block (bytes 0-15) and a 4-byte tail, which reaches only the k1
        // cases below.
        final int nBlocks = length >> 4;
        for (int i = 0; i < nBlocks; i++) {
            int i16 = i << 4;
            long k1 = (data[i16] & 0xffL)
                    | ((data[i16 + 1] & 0xffL) << 8)
                    | ((data[i16 + 2] & 0xffL) << 16)
                    | ((data[i16 + 3] & 0xffL) << 24)
                    | ((data[i16 + 4] & 0xffL) << 32)
                    | ((data[i16 + 5] & 0xffL) << 40)
                    | ((data[i16 + 6] & 0xffL) << 48)
                    | ((data[i16 + 7] & 0xffL) << 56);

            long k2 = (data[i16 + 8] & 0xffL)
                    | ((data[i16 + 9] & 0xffL) << 8)
                    | ((data[i16 + 10] & 0xffL) << 16)
                    | ((data[i16 + 11] & 0xffL) << 24)
                    | ((data[i16 + 12] & 0xffL) << 32)
                    | ((data[i16 + 13] & 0xffL) << 40)
                    | ((data[i16 + 14] & 0xffL) << 48)
                    | ((data[i16 + 15] & 0xffL) << 56);

            k1 *= c1;
            k1 = Long.rotateLeft(k1, r1);
            k1 *= c2;
            h1 ^= k1;
            h1 = Long.rotateLeft(h1, r2);
            // Adding h2 into h1, and h1 into h2 below, couples the lanes so each half of the
            // result depends on every block.
            h1 += h2;
            h1 = h1 * m + n1;

            k2 *= c2;
            k2 = Long.rotateLeft(k2, r3);
            k2 *= c1;
            h2 ^= k2;
            h2 = Long.rotateLeft(h2, r1);
            h2 += h1;
            h2 = h2 * m + n2;
        }

        long k1 = 0;
        long k2 = 0;

        final int tailStart = nBlocks << 4;
        // Tail bytes 8-14 go to k2 and bytes 0-7 to k1; with no break after the k2 cases, a tail
        // of 9 or more mixes k2 and then continues into the k1 cases.
        switch (length - tailStart) {
            case 15:
                k2 ^= (long) (data[tailStart + 14] & 0xff) << 48;
            case 14:
                k2 ^= (long) (data[tailStart + 13] & 0xff) << 40;
            case 13:
                k2 ^= (long) (data[tailStart + 12] & 0xff) << 32;
            case 12:
                k2 ^= (long) (data[tailStart + 11] & 0xff) << 24;
            case 11:
                k2 ^= (long) (data[tailStart + 10] & 0xff) << 16;
            case 10:
                k2 ^= (long) (data[tailStart + 9] & 0xff) << 8;
            case 9:
                k2 ^= (long) (data[tailStart + 8] & 0xff);
                k2 *= c2;
                k2 = Long.rotateLeft(k2, r3);
                k2 *= c1;
                h2 ^= k2;

            case 8:
                k1 ^= (long) (data[tailStart + 7] & 0xff) << 56;
            case 7:
                k1 ^= (long) (data[tailStart + 6] & 0xff) << 48;
            case 6:
                k1 ^= (long) (data[tailStart + 5] & 0xff) << 40;
            case 5:
                k1 ^= (long) (data[tailStart + 4] & 0xff) << 32;
            case 4:
                k1 ^= (long) (data[tailStart + 3] & 0xff) << 24;
            case 3:
                k1 ^= (long) (data[tailStart + 2] & 0xff) << 16;
            case 2:
                k1 ^= (long) (data[tailStart + 1] & 0xff) << 8;
            case 1:
                k1 ^= (long) (data[tailStart] & 0xff);
                k1 *= c1;
                k1 = Long.rotateLeft(k1, r1);
                k1 *= c2;
                h1 ^= k1;
        }

        h1 ^= length;
        h2 ^= length;
        // Cross-adding before and after fmix64 makes both returned halves depend on both lanes.
        h1 += h2;
        h2 += h1;

        h1 = fmix64(h1);
        h2 = fmix64(h2);

        h1 += h2;
        h2 += h1;

        // Index 0 holds h1 and index 1 holds h2.
        return new long[]{
                h1,
                h2
        };
    }

    /**
     * Final 64-bit mixer: alternating xor-shifts by 33 and multiplications spread each input bit
     * across the whole word; it is a pure function of k.
     */
    public static long fmix64(long k) {
        k ^= k >>> 33;
        k *= 0xff51afd7ed558ccdL;
        k ^= k >>> 33;
        k *= 0xc4ceb9fe1a85ec53L;
        k ^= k >>> 33;
        return k;
    }
}
