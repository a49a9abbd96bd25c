/*
 * A ByteArrayOutputStream that borrows its backing array from a ByteArrayPool and gives it back on
 * close or finalize. Both write methods call ensureCapacity first, which swaps in a larger pooled
 * array before the superclass writes.
 */
package com.lanvenex.tencent.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool byteArrayPool, int size) {
        this.pool = byteArrayPool;
        // Requests at least 256 bytes even when size is smaller or zero.
        this.buf = byteArrayPool.getBuf(Math.max(size, 256));
    }

    public void ensureCapacity(int len) {
        int required = this.count + len;
        byte[] current = this.buf;
        if (required > current.length) {
            // Requests twice the needed size so the next writes fit. Example: count 200, len 100
            // and a 256-byte buffer give required 300, so 600 is requested. Only the first count
            // bytes are copied, and the old array goes back to the pool.
            byte[] newBuf = this.pool.getBuf(required * 2);
            System.arraycopy(this.buf, 0, newBuf, 0, this.count);
            this.pool.returnBuf(this.buf);
            this.buf = newBuf;
        }
    }

    @Override // java.io.ByteArrayOutputStream
    public void close() throws IOException {
        this.pool.returnBuf(this.buf);
        this.buf = null;
        super.close();
    }

    @Override // java.lang.Object
    public void finalize() {
        this.pool.returnBuf(this.buf);
    }

    @Override // java.io.ByteArrayOutputStream
    public synchronized void write(int b) {
        // Making room here first means super.write finds enough space and does not allocate a
        // replacement array outside the pool.
        ensureCapacity(1);
        super.write(b);
    }

    @Override // java.io.ByteArrayOutputStream
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }
}
