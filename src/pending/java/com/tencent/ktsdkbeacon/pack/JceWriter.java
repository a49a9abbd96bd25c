/*
 * Serializes values into a growable ByteBuffer as tagged fields, where each field is a head byte
 * of type and tag followed by its payload. writeObject dispatches on runtime type to the typed
 * writers, and containers recurse back into writeObject for their elements. Integer writers narrow
 * to the smallest width that holds the value, so the type in the head depends on the value and not
 * on the Java type. Each writer reserves room through ensureCapacity before it puts bytes.
 * toByteArray returns what has been written so far.
 */
package com.tencent.ktsdkbeacon.pack;

import com.umeng.analytics.pro.a0_2;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.callbacks.ErrorLogger;

public class JceWriter {
    public static final byte[] EMPTY_BYTES = new byte[0];
    private static final char[] EMPTY_CHARS = new char[0];
    protected String encoding = "";
    /**
     * Replaced by a larger buffer whenever ensureCapacity grows it, so references taken earlier
     * point at the old storage.
     */
    private ByteBuffer buffer;

    public JceWriter() {
        this(128);
    }

    public JceWriter(int sz) {
        this.buffer = ByteBuffer.allocate(sz);
    }

    /**
     * The new capacity is (capacity + len) * 2, so a 128-byte buffer asked for 200 more bytes
     * becomes 656. Since capacity is at least position, the new buffer always fits the written
     * bytes plus len. Only bytes up to position are copied, and the new buffer's position ends
     * after them.
     */
    public void ensureCapacity(int len) {
        if (this.buffer.remaining() < len) {
            int cap = this.buffer.capacity();
            ByteBuffer bb = ByteBuffer.allocate((cap + len) * 2);
            bb.put(this.buffer.array(), 0, this.buffer.position());
            this.buffer = bb;
        }
    }

    /**
     * A null becomes an empty string, so it is written as a type-6 string of length zero. The
     * order of checks matters: byte[] and the other primitive arrays are tested before the generic
     * isArray branch, because casting a primitive array to Object[] would fail. Map and List are
     * tested before the Collection fallback.
     */
    public void writeObject(Object obj, int tag) {
        if (obj == null) {
            obj = "";
        }
        if (obj instanceof Byte) {
            writeByte(((Byte) obj).byteValue(), tag);
        } else if (obj instanceof Boolean) {
            writeBoolean(((Boolean) obj).booleanValue(), tag);
        } else if (obj instanceof Short) {
            writeShort(((Short) obj).shortValue(), tag);
        } else if (obj instanceof Integer) {
            writeInt(((Integer) obj).intValue(), tag);
        } else if (obj instanceof Long) {
            writeLong(((Long) obj).longValue(), tag);
        } else if (obj instanceof Float) {
            writeFloat(((Float) obj).floatValue(), tag);
        } else if (obj instanceof Double) {
            writeDouble(((Double) obj).doubleValue(), tag);
        } else if (obj instanceof String) {
            writeString((String) obj, tag);
        } else if (obj instanceof Map) {
            writeMap((Map) obj, tag);
        } else if (obj instanceof List) {
            writeCollection((List) obj, tag);
        } else if (obj instanceof AbstractJceStruct) {
            writeStruct((AbstractJceStruct) obj, tag);
        } else if (obj instanceof byte[]) {
            writeByteArray((byte[]) obj, tag);
        } else if (obj instanceof boolean[]) {
            writeBooleanArray((boolean[]) obj, tag);
        } else if (obj instanceof short[]) {
            writeShortArray((short[]) obj, tag);
        } else if (obj instanceof int[]) {
            writeIntArray((int[]) obj, tag);
        } else if (obj instanceof long[]) {
            writeLongArray((long[]) obj, tag);
        } else if (obj instanceof float[]) {
            writeFloatArray((float[]) obj, tag);
        } else if (obj instanceof double[]) {
            writeDoubleArray((double[]) obj, tag);
        } else if (obj.getClass().isArray()) {
            writeObjectArray((Object[]) obj, tag);
        } else if (obj instanceof Collection) {
            writeCollection((Collection) obj, tag);
        } else {
            throw new RuntimeException("write object error: unsupport type. " + obj.getClass());
        }
    }

    /**
     * Same list layout as the primitive arrays: a type-9 head, the length as an int with tag 0,
     * then each element with tag 0.
     */
    private void writeObjectArray(Object[] array, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(array.length, 0);
        for (Object element : array) {
            writeObject(element, 0);
        }
    }

    public void writeBoolean(boolean b, int tag) {
        writeByte(b ? (byte) 1 : (byte) 0, tag);
    }

    public void writeByte(byte b, int tag) {
        // Three bytes cover a head of up to two bytes plus one payload byte.
        ensureCapacity(3);
        // Zero needs no payload; type 12 alone stands for it, so writing 0 with tag 1 emits the
        // single byte 0x1C.
        if (b == 0) {
            writeHead((byte) 12, tag);
            return;
        }
        writeHead((byte) 0, tag);
        this.buffer.put(b);
    }

    public void writeShort(short n, int tag) {
        ensureCapacity(4);
        // Values that fit in a signed byte go to writeByte. For example, 300 is written as type 1
        // followed by 0x01 0x2C.
        if (n < -128 || n > 127) {
            writeHead((byte) 1, tag);
            this.buffer.putShort(n);
            return;
        }
        writeByte((byte) n, tag);
    }

    public void writeInt(int n, int tag) {
        ensureCapacity(6);
        // Narrowing cascades: 100 passes to writeShort and then to writeByte and ends as type 0
        // plus one byte, while 0 ends as a lone type-12 head.
        if (n < -32768 || n > 32767) {
            writeHead((byte) 2, tag);
            this.buffer.putInt(n);
            return;
        }
        writeShort((short) n, tag);
    }

    public void writeLong(long n, int tag) {
        ensureCapacity(10);
        // Only values outside the int range keep the full 8-byte type-3 form; all others cascade
        // down through writeInt.
        if (n < -2147483648L || n > 2147483647L) {
            writeHead((byte) 3, tag);
            this.buffer.putLong(n);
            return;
        }
        writeInt((int) n, tag);
    }

    public void writeFloat(float n, int tag) {
        ensureCapacity(6);
        writeHead((byte) 4, tag);
        this.buffer.putFloat(n);
    }

    public void writeDouble(double n, int tag) {
        ensureCapacity(10);
        writeHead((byte) 5, tag);
        this.buffer.putDouble(n);
    }

    public void writeString(String s, int tag) {
        byte[] bytes;
        try {
            // If the named encoding is not supported, UTF-8 is used.
            bytes = s.getBytes(this.encoding);
        } catch (UnsupportedEncodingException e) {
            bytes = s.getBytes(Charset.forName("UTF-8"));
        }
        // Ten spare bytes cover the two head bytes and the four-byte length on top of the string
        // bytes.
        ensureCapacity(bytes.length + 10);
        // Up to 255 bytes fit the one-byte length of type 6; a 300-byte string uses type 7 with a
        // four-byte length.
        if (bytes.length > 255) {
            writeHead((byte) 7, tag);
            this.buffer.putInt(bytes.length);
            this.buffer.put(bytes);
            return;
        }
        writeHead((byte) 6, tag);
        this.buffer.put((byte) bytes.length);
        this.buffer.put(bytes);
    }

    /**
     * A null map is written as an empty one: the type-8 head and a count of 0. Each key is written
     * with tag 0 and each value with tag 1.
     */
    public <K, V> void writeMap(Map<K, V> m, int tag) {
        ensureCapacity(8);
        writeHead((byte) 8, tag);
        writeInt(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> entry : m.entrySet()) {
                writeObject(entry.getKey(), 0);
                writeObject(entry.getValue(), 1);
            }
        }
    }

    public void writeBooleanArray(boolean[] l, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(l.length, 0);
        for (boolean b : l) {
            writeBoolean(b, 0);
        }
    }

    /**
     * Layout is a type-13 head, a fixed 0x00 byte (type 0, tag 0), the length as a narrowed int,
     * then the raw bytes. For example, {1,2,3} with tag 1 gives 0x1D 0x00 0x00 0x03 0x01 0x02
     * 0x03.
     */
    public void writeByteArray(byte[] l, int tag) {
        ensureCapacity(l.length + 8);
        writeHead((byte) 13, tag);
        writeHead((byte) 0, 0);
        writeInt(l.length, 0);
        this.buffer.put(l);
    }

    public void writeShortArray(short[] l, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(l.length, 0);
        for (short sh : l) {
            writeShort(sh, 0);
        }
    }

    public void writeIntArray(int[] l, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(l.length, 0);
        for (int i : l) {
            writeInt(i, 0);
        }
    }

    public void writeLongArray(long[] l, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(l.length, 0);
        for (long j : l) {
            writeLong(j, 0);
        }
    }

    public void writeFloatArray(float[] l, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(l.length, 0);
        for (float f : l) {
            writeFloat(f, 0);
        }
    }

    public void writeDoubleArray(double[] l, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(l.length, 0);
        for (double d : l) {
            writeDouble(d, 0);
        }
    }

    /**
     * A null collection is written with a count of 0 and no elements.
     */
    public <T> void writeCollection(Collection<T> c, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(c == null ? 0 : c.size(), 0);
        if (c != null) {
            for (T t : c) {
                writeObject(t, 0);
            }
        }
    }

    /**
     * The struct writes its own fields into this same writer between a type-10 head and a type-11
     * end head. Capacity is reserved again for the end head because the struct's writes may have
     * filled the buffer.
     */
    public void writeStruct(AbstractJceStruct struct, int tag) {
        ensureCapacity(2);
        writeHead((byte) 10, tag);
        struct.writeTo(this);
        ensureCapacity(2);
        writeHead((byte) 11, 0);
    }

    /**
     * Tags below 15 share one byte with the type, with the tag in the high nibble: tag 3 with type
     * 2 gives 0x32. Tags from 15 to 255 take two bytes, 0xF0 | type and then the tag, so tag 20
     * with type 6 gives 0xF6 0x14. Larger tags are passed to ErrorLogger with a message and
     * nothing is written.
     */
    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            this.buffer.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            this.buffer.put((byte) (type | 240));
            this.buffer.put((byte) tag);
        } else {
            ErrorLogger.throwRuntimeWithMessage(a0_2.c(tag, "tag is too large: "));
        }
    }

    /**
     * Copies only the written bytes up to position; the writer stays usable, and later writes
     * append after them.
     */
    public byte[] toByteArray() {
        byte[] bs = new byte[this.buffer.position()];
        System.arraycopy(this.buffer.array(), 0, bs, 0, this.buffer.position());
        return bs;
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    /**
     * Always returns 0.
     */
    public int setEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }
}
