/*
 * Holds five fixed categories whose VALUES index equals each entry's rank, from 0 to 4. Only the
 * rank-1 entry is hidden, and only SECOND is disabled.
 */
package flags;

public final class Category {
    public final int rank;
    public final boolean enabled;
    public final boolean hidden;

    public Category(int rank, boolean enabled, boolean hidden) {
        this.rank = rank;
        this.enabled = enabled;
        this.hidden = hidden;
    }

    public static final Category NONE = new Category(0, true, false);
    public static final Category SECOND = new Category(2, false, false);
    public static final Category THIRD = new Category(3, true, false);
    public static final Category FOURTH = new Category(4, true, false);
    /**
     * The rank-1 category exists only inside this array and has no named constant.
     */
    public static final Category[] VALUES = new Category[]{NONE, new Category(1, true, true), SECOND, THIRD, FOURTH};
}
