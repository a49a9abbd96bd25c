/*
 * Backs two unrelated uses with the same four fields. In the first, set up by the no-arg
 * constructor, d holds ten int values, a marks which ids have been set, and b and c carry two flag
 * bits per id. In the second, add and removeEntry treat d as a power-of-two Object array of
 * disposables with linear probing: a is the index mask, b the entry count and c the grow
 * threshold. The two roles cast d differently, so an instance works in only one of them.
 */
package io.reactivex.internal.util;

public final class b_2 {
    public int a;
    public int b;
    public int c;
    public Object d;

    public b_2() {
        // Ten value slots. With a at zero, no id counts as set.
        this.d = new int[10];
    }

    public void set(int id, int flags, int value) {
        int[] values = (int[]) this.d;
        // Ids past the array are dropped silently, so only ids 0 through 9 are ever recorded.
        if (id >= values.length) {
            return;
        }
        int bit = 1 << id;
        this.a |= bit;
        int persistValue = this.b;
        // Flag bit 1 sets or clears this id's bit in b, and flag bit 2 does the same in c. For
        // example, set(3, 1, v) sets bit 8 in a and b and clears it in c.
        if ((flags & 1) != 0) {
            this.b = persistValue | bit;
        } else {
            this.b = (~bit) & persistValue;
        }
        int persistedValue = this.c;
        if ((flags & 2) != 0) {
            this.c = persistedValue | bit;
        } else {
            this.c = (~bit) & persistedValue;
        }
        values[id] = value;
    }

    public int getInitialWindowSize() {
        // Falls back to 65536 unless id 7 was set. For example, after set(7, 0, 100) this returns
        // 100.
        return (this.a & 128) != 0 ? ((int[]) this.d)[7] : 65536;
    }

    public void add(io.reactivex.disposables.Disposable item) {
        Object[] keys = (Object[]) this.d;
        int mask = this.a;
        // Multiplicative hash spread over the open-addressing table.
        int hashCode = item.hashCode() * (-1640531527);
        // Folding the high half into the low half before masking lets small tables use all 32 hash
        // bits.
        int pos = (hashCode ^ (hashCode >>> 16)) & mask;
        Object current = keys[pos];
        // If an equal item is already present, the call returns without change, so the table never
        // holds duplicates.
        if (current != null) {
            if (current.equals(item)) {
                return;
            }
            while (true) {
                pos = (pos + 1) & mask;
                current = keys[pos];
                if (current == null) {
                    break;
                }
                if (current.equals(item)) {
                    return;
                }
            }
        }
        keys[pos] = item;
        int newSize = this.b + 1;
        this.b = newSize;
        // The table grows once the count reaches the threshold, which is kept at three quarters of
        // capacity; for example, capacity 16 gives threshold 12.
        if (newSize >= this.c) {
            // Grow the table to twice its size and reinsert every entry.
            Object[] oldKeys = (Object[]) this.d;
            int index = oldKeys.length;
            int newCapacity = oldKeys.length << 1;
            int newMask = newCapacity - 1;
            Object[] newKeys = new Object[newCapacity];
            // Moves exactly newSize entries, scanning the old array downward from its end and
            // skipping empty slots. Each entry is rehashed with the new mask and probed forward to
            // a free slot.
            while (true) {
                int remaining = newSize - 1;
                if (newSize == 0) {
                    break;
                }
                Object entry;
                do {
                    index--;
                    entry = oldKeys[index];
                } while (entry == null);
                int entryHash = entry.hashCode() * (-1640531527);
                int slot = (entryHash ^ (entryHash >>> 16)) & newMask;
                if (newKeys[slot] != null) {
                    do {
                        slot++;
                        slot &= newMask;
                    } while (newKeys[slot] != null);
                }
                newKeys[slot] = oldKeys[index];
                newSize = remaining;
            }
            this.a = newMask;
            this.c = (int) (newCapacity * 0.75f);
            this.d = newKeys;
        }
    }

    /**
     * The caller passes the slot of an entry already found, together with the current mask and
     * array.
     */
    public void removeEntry(int pos, int mask, Object[] keys) {
        this.b--;
        // Clear the slot and shift following entries of the probe chain back.
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                Object entry = keys[next];
                if (entry == null) {
                    keys[pos] = null;
                    return;
                }
                int hashCode = entry.hashCode() * (-1640531527);
                int slot = (hashCode ^ (hashCode >>> 16)) & mask;
                // Moves the later entry into the gap only when its home slot does not lie
                // cyclically within (pos, next], so it stays reachable from its home. For example,
                // with pos 2 and next 4, home 3 stays put while home 1 moves to slot 2.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    keys[pos] = entry;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    /**
     * Leaves d null and every count zero, so the table fields must be assigned before add is
     * called.
     */
    public b_2(int ignored) {
    }
}
