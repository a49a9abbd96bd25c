/*
 * Defines ranked priorities that carry a strict flag, and covers decides whether one priority
 * reaches another. VALUES lists twelve entries in rank order, with index matching rank except for
 * the last two, which both have rank 10.
 */
package flags;

public final class Priority2 {
    public final int rank;
    public final boolean strict;

    public Priority2(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    /**
     * A lower rank always covers. An equal rank covers unless this is strict, and HUGE is exempt
     * only by identity. So SMALL covers (2, strict), but (3, strict) does not cover itself, while
     * HUGE covers HUGE.
     */
    public final boolean covers(Priority2 t) {
        int rank2 = t.rank;
        int i = this.rank;
        return i < rank2 || ((!this.strict || HUGE == this) && i == rank2);
    }

    public static final Priority2 SMALL = new Priority2(2, false);
    public static final Priority2 MEDIUM = new Priority2(4, false);
    public static final Priority2 LARGE = new Priority2(6, false);
    public static final Priority2 HUGE = new Priority2(9, true);
    public static final Priority2 NONE = new Priority2(0, false);
    public static final Priority2[] VALUES =
            new Priority2[]{
                    NONE, new Priority2(1, true),
                    SMALL, new Priority2(3, true),
                    MEDIUM, new Priority2(5, true),
                    LARGE, new Priority2(7, true),
                    new Priority2(8, false), HUGE,
                    new Priority2(10, false), new Priority2(10, true)
            };
}
