/*
 * Represents a filesystem path held as raw bytes and implements its navigation: splitting into
 * segments, finding the parent, building a relative path and appending a child. Equality, hashing
 * and ordering all use the byte content alone, and toString decodes it as UTF-8. Root detection
 * and separator lookup go through c_2, with c_2.a(path) giving an index or -1 for none. c() builds
 * on a(), and both c() and d() hand a j_2 buffer to c_2.d to turn it back into a path.
 */
package okio

import java.io.File
import okio.internal.c_2
import paths.ListenerRegistry

class a0_2(@JvmField val b: ByteString) : Comparable<a0_2> {

    /**
     * Segments start after the index returned by c_2.a(this), or at 0 when it is -1, and a
     * backslash at that index is skipped. Both '/' and '\\' split, so consecutive separators yield
     * an empty segment, while a trailing separator adds none. For "a//b/" starting at 0, the
     * result is ["a", "", "b"].
     */
    fun a(): ArrayList<ByteString> {
        val result = ArrayList<ByteString>()
        var segmentStart = c_2.a(this)
        if (segmentStart == -1) {
            segmentStart = 0
        } else if (segmentStart < b.size && b[segmentStart] == '\\'.code.toByte()) {
            segmentStart++
        }
        var i = segmentStart
        while (i < b.size) {
            val byte = b[i]
            if (byte == '/'.code.toByte() || byte == '\\'.code.toByte()) {
                result.add(b.substring(segmentStart, i))
                segmentStart = i + 1
            }
            i++
        }
        if (segmentStart < b.size) {
            result.add(b.substring(segmentStart, b.size))
        }
        return result
    }

    /**
     * Returns null when b equals c_2.d, c_2.a or c_2.b, or when it ends with c_2.e and is two
     * bytes long or has the first byte of c_2.a or c_2.b three bytes from the end. Otherwise it
     * returns the parent.
     */
    fun b(): a0_2? = when {
        b == c_2.d || b == c_2.a ||
                b == c_2.b || b.endsWith(c_2.e) && (
                b.size == 2 ||
                        b.rangeEquals(b.size - 3, c_2.a, 0, 1) ||
                        b.rangeEquals(b.size - 3, c_2.b, 0, 1)
                ) -> {
            // This path has no parent.
            null
        }
        else -> {
            // The last separator is looked up with c_2.a first, and with c_2.b only when c_2.a is
            // absent.
            var lastSlash = b.lastIndexOf(c_2.a)
            if (lastSlash == -1) {
                lastSlash = b.lastIndexOf(c_2.b)
            }
            when {
                // e() is null whenever c_2.a occurs, so this case only follows a c_2.b match at
                // index 2, just after a drive letter and colon.
                lastSlash == 2 && e() != null -> {
                    // Keeps the volume prefix and its separator, unless that is the whole path.
                    if (b.size == 3) {
                        null
                    } else {
                        a0_2(b.substring(0, 3))
                    }
                }
                lastSlash == 1 && b.startsWith(c_2.b) -> {
                    null
                }
                // For "C:x" with no separator, the parent is "C:", while "C:" itself has none.
                lastSlash == -1 && e() != null -> {
                    // Keeps the volume prefix, unless that is the whole path.
                    if (b.size == 2) {
                        null
                    } else {
                        a0_2(b.substring(0, 2))
                    }
                }
                lastSlash == -1 -> {
                    a0_2(c_2.d)
                }
                // A separator at index 0 leaves that single byte as the parent.
                lastSlash == 0 -> {
                    a0_2(b.substring(0, 1))
                }
                else -> {
                    // Drops the last separator and everything after it. With the separator at
                    // index 3, the parent is bytes 0 to 2.
                    a0_2(b.substring(0, lastSlash))
                }
            }
        }
    }

    /**
     * Builds the path that leads from other to this one. Both paths must share the same prefix up
     * to their c_2.a index, or both have none, otherwise require throws IllegalArgumentException.
     */
    fun c(other: a0_2): a0_2 {
        val otherBytes = other.b
        require(c_2.a(this).let { if (it == -1) null else a0_2(b.substring(0, it)) } ==
                (c_2.a(other).let { if (it == -1) null else a0_2(otherBytes.substring(0, it)) })) {
            "Paths of different roots cannot be relative to each other: $this and $other"
        }

        val baseSegments = this.a()
        val targetSegments = other.a()
        // Counts the leading segments that match in both lists, stopping at the shorter list's
        // length.
        val commonPrefixSize = minOf(baseSegments.size, targetSegments.size)
        var commonPrefixSegmentsSize = 0
        while (commonPrefixSegmentsSize < commonPrefixSize) {
            if (baseSegments[commonPrefixSegmentsSize] != targetSegments[commonPrefixSegmentsSize]) {
                break
            }
            commonPrefixSegmentsSize++
        }

        // Equal byte length with a full common prefix is treated as the same path. A prefix
        // relationship with different lengths falls through to the else branch.
        if (commonPrefixSegmentsSize == commonPrefixSize &&
                b.size == otherBytes.size) {
            // Same path: the result is ".".
            return ListenerRegistry.toPath(".", false)
        } else {
            // A c_2.e segment left in other's unmatched tail cannot be undone by stepping up, so
            // require throws.
            val doubleDotsFound = targetSegments.subList(commonPrefixSegmentsSize, targetSegments.size)
                    .indexOf(c_2.e) != -1

            require(!doubleDotsFound) { "Impossible relative path to resolve: $this and $other" }

            // One ".." for each remaining segment of other, then the remaining segments of this path.
            val result = j_2().apply {
                // The separator is taken from other, then from this path, and finally from the
                // platform separator in c.
                val slash = c_2.c(other)
                        ?: c_2.c(this@a0_2)
                        ?: c_2.f(a0_2.c)
                for (i in commonPrefixSegmentsSize until targetSegments.size) {
                    c0(c_2.e)
                    c0(slash)
                }
                for (i in commonPrefixSegmentsSize until baseSegments.size) {
                    c0(baseSegments[i])
                    c0(slash)
                }
            }
            return c_2.d(result, false)
        }
    }

    override fun compareTo(other: a0_2) = b.compareTo(other.b)

    /**
     * Wraps child in a buffer, converts it with c_2.d as c() does, and joins the result onto this
     * path through c_2.b.
     */
    fun d(child: String): a0_2 {
        val result = j_2().apply { l0(child) }

        return c_2.b(this, c_2.d(result, false), false)
    }

    /**
     * Returns the first byte as a letter only for paths of two or more bytes that have ':' second,
     * contain no c_2.a anywhere and start with an ASCII letter, for example 'C' for "C:x". Every
     * other path gives null.
     */
    fun e(): Char? {
        if (b.indexOf(c_2.a) != -1) return null
        if (b.size < 2) return null
        if (b[1] != ':'.code.toByte()) return null

        val c = b[0].toInt().toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') return c

        return null
    }

    /**
     * Compares bytes only, consistent with hashCode and compareTo, so paths that differ only in
     * separator style are unequal.
     */
    override fun equals(other: Any?) = other is a0_2 && other.b == this.b

    override fun hashCode() = b.hashCode()

    override fun toString() = b.utf8()

    /**
     * Builds the File from the UTF-8 text of the bytes.
     */
    fun toFile() = File(toString())

    companion object {
        // Platform separator, which c() uses only when neither path supplies one.
        @JvmField
        val c: String = File.separator
    }
}
