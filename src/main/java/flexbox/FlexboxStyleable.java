package flexbox;

/**
 * The styleable arrays of FlexboxLayout, from the flexbox library's resources, for the player
 * plugins' R classes.
 */
public final class FlexboxStyleable {
    public static final int[] FlexboxLayout = com.google.android.flexbox.R.styleable.FlexboxLayout;
    public static final int[] FlexboxLayout_Layout = com.google.android.flexbox.R.styleable.FlexboxLayout_Layout;

    private FlexboxStyleable() {
    }
}
