package flexbox;

/**
 * The styleable arrays of FlexboxLayout, from the flexbox library's resources, for the player
 * plugins' R classes.
 */
public final class FlexboxStyleable {
    /**
     * These are references to the library's own arrays, not copies; a write through any alias
     * below changes them all.
     */
    public static final int[] FlexboxLayout = com.google.android.flexbox.R.styleable.FlexboxLayout;
    public static final int[] FlexboxLayout_Layout = com.google.android.flexbox.R.styleable.FlexboxLayout_Layout;

    // The same two arrays under the names the plugins' R classes give them.
    public static final int[] FLEXBOX_LAYOUT = FlexboxLayout;
    public static final int[] FLEXBOX_LAYOUT_ATTRS = FlexboxLayout;
    public static final int[] flexboxLayoutAttrs = FlexboxLayout;
    public static final int[] flexboxLayoutIds = FlexboxLayout;
    public static final int[] attrs = FlexboxLayout;
    public static final int[] FLEXBOX_LAYOUT_LAYOUT = FlexboxLayout_Layout;
    public static final int[] FLEXBOX_LAYOUT_CHILD_ATTRS = FlexboxLayout_Layout;
    public static final int[] FLEXBOX_LAYOUT_LAYOUT_ATTRS = FlexboxLayout_Layout;
    public static final int[] flexboxLayoutChildAttrs = FlexboxLayout_Layout;
    public static final int[] flexboxLayoutLayoutIds = FlexboxLayout_Layout;
    public static final int[] layoutAttrs = FlexboxLayout_Layout;

    // The spacing attributes of the double-tap toast (its R's commonspace).
    public static final int[] commonspace = {
            com.tencent.qqlive.qmtplayer.plugin.videodoubletap.R.attr.spacedp_15,
            com.tencent.qqlive.qmtplayer.plugin.videodoubletap.R.attr.spacedp_20};

    /**
     * Holds only static arrays and is never instantiated.
     */
    private FlexboxStyleable() {
    }
}
